package com.sylavan.ecoach.ui.recruit;

import com.sylavan.ecoach.util.ToastUtil;

class PlaceLocationListener implements com.baidu.mapapi.b.b.f {

	final AddPlaceactivity activity;

	PlaceLocationListener(AddPlaceactivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(com.baidu.mapapi.b.b.h result) {
		// This callback does nothing beyond printing an empty line.
		System.out.println();
	}

	@Override
	public void a(com.baidu.mapapi.b.b.b location) {
		ToastUtil.show(activity, "定位完成");
		// The button is re-enabled before the result check, so it works again after either
		// outcome.
		activity.okButton.setEnabled(true);
		activity.locator.init(activity);
		// On null or an error status nothing is sent, only a hint to enter a fuller address.
		if (location == null || location.a != com.baidu.mapapi.b.a.c.NO_ERROR) {
			ToastUtil.show(activity, "抱歉，未能找到结果,请输入更完整的地址");
		} else {
			activity.placeAddress.setText(location.b());
			activity.params.put("GPSAddress", new StringBuilder().append(location.a().b).append("|")
					.append(location.a().a).toString());
			activity.params.put("title", activity.placeName.getText().toString());
			// This reads the field just set, so "address" carries the located text.
			activity.params.put("address", activity.placeAddress.getText().toString());
			if (activity.mode == 1) {
				activity.addSite();
			} else {
				activity.editSite();
			}
		}

	}

}
