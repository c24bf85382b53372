/*
 * Receives a reverse geocoding result for RealtimeSnapupActivity and fills its location and
 * address views, while forward geocoding results are ignored. The GeoCoder is passed in so that
 * the listener can release it once the reverse result has arrived. It does this whether the lookup
 * succeeded or failed.
 */
package com.sylavan.ecoach.ui.order;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.sylavan.ecoach.util.LogUtil;
import com.sylavan.ecoach.util.ToastUtil;

/**
 * 百度地图地址反查监听.
 */
class GeoCoderResultListener implements OnGetGeoCoderResultListener {
    final RealtimeSnapupActivity activity;
    private final GeoCoder geoCoder;

    GeoCoderResultListener(RealtimeSnapupActivity activity, GeoCoder geoCoder) {
        this.activity = activity;
        this.geoCoder = geoCoder;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        LogUtil.log("RealtimeSnapupActivity", "revert geo:result received");
        // A null result and any error code are treated alike: only a toast is shown, and the views
        // and activity.address keep their previous values.
        if (null == result || result.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtil.show(activity, "位置查询失败");
        } else {// 检索地址信息
            ReverseGeoCodeResult.AddressComponent geoCodeAddr = result.getAddressDetail();
            // City and district are joined by one space, e.g. city X and district Y show as "X Y".
            activity.locationView.setText(geoCodeAddr.city + " " + geoCodeAddr.district);
            // The full address is kept on the activity. SnapupResponseHandler later passes it to
            // SnapSuccessActivity.
            activity.address = result.getAddress();
            activity.addressView.setText(activity.address);
        }
        // geoCoder.destroy() runs on both the failure and the success path.
        geoCoder.destroy();
    }
}
