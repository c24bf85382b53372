package com.sylavan.ecoach.ui.order;

import com.baidu.mapapi.b.b.b;
import com.baidu.mapapi.b.b.c;
import com.baidu.mapapi.b.b.f;
import com.baidu.mapapi.b.b.h;
import com.baidu.mapapi.b.b.i;
import com.sylavan.ecoach.util.LogUtil;
import com.sylavan.ecoach.util.ToastUtil;

/**
 * 百度地图地址反查监听.
 */
class GeoCoderResultListener implements f {
    final RealtimeSnapupActivity activity;
    private final c geoCoder;

    GeoCoderResultListener(RealtimeSnapupActivity activity, c geoCoder) {
        this.activity = activity;
        this.geoCoder = geoCoder;
    }

    /**
     * This overload ignores its result.
     */
    @Override
    public void a(b result) {

    }

    @Override
    public void a(h result) {
        LogUtil.log("RealtimeSnapupActivity", "revert geo:result received");
        // A null result, or any status other than NO_ERROR, only shows a toast and leaves the
        // views unchanged.
        if (null == result || result.a != com.baidu.mapapi.b.a.c.NO_ERROR) {
            ToastUtil.show(activity, "位置查询失败");
        } else {// 检索地址信息
            i geoCodeAddr = result.b();
            activity.locationView.setText(geoCodeAddr.d + " " + geoCodeAddr.c);
            activity.address = result.a();
            activity.addressView.setText(activity.address);
        }
        // geoCoder.b() runs on both the failure and the success path.
        geoCoder.b();
    }
}
