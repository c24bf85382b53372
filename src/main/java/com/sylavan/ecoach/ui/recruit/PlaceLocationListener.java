/*
 * Receives the geocoding result for the typed address. On success it stores the coordinates, title
 * and address in params, then submits through addSite when mode is 1 and through editSite
 * otherwise.
 */
package com.sylavan.ecoach.ui.recruit;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.sylavan.ecoach.util.ToastUtil;

class PlaceLocationListener implements OnGetGeoCoderResultListener {

	final AddPlaceactivity activity;

	PlaceLocationListener(AddPlaceactivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		System.out.println();
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// These three steps run for every result, failed or not, so the OK button is re-enabled
		// and the locator is restarted before the outcome is checked.
		ToastUtil.show(activity, "定位完成");
		activity.okButton.setEnabled(true);
		activity.locator.init(activity);
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			ToastUtil.show(activity, "抱歉，未能找到结果,请输入更完整的地址");
		} else {
			activity.placeAddress.setText(result.getAddress());
			// Coordinates are stored longitude first, joined by a bar, in the same form
			// LocateClickListener writes.
			activity.params.put("GPSAddress", new StringBuilder().append(result.getLocation().longitude).append("|")
					.append(result.getLocation().latitude).toString());
			// The title and address are read after setText, so the address sent is the geocoded
			// one, not the text that was typed.
			activity.params.put("title", activity.placeName.getText().toString());
			activity.params.put("address", activity.placeAddress.getText().toString());
			if (activity.mode == 1) {
				activity.addSite();
			} else {
				activity.editSite();
			}
		}

	}

}
