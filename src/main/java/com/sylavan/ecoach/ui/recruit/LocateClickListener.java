/*
 * Fills the place address from the locator's current fix and stores that fix's coordinates in
 * params under GPSAddress.
 */
package com.sylavan.ecoach.ui.recruit;

import android.view.View;

import com.baidu.location.BDLocation;

class LocateClickListener implements View.OnClickListener {

	final AddPlaceactivity activity;

	LocateClickListener(AddPlaceactivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BDLocation loc = activity.locator.getLocation();
		activity.placeAddress.setText(loc.getAddrStr());
		// Longitude comes first, joined by a bar, so 116.4 and 39.9 give "116.4|39.9".
		activity.params.put("GPSAddress", new StringBuilder().append(loc.getLongitude()).append("|").append(
				loc.getLatitude()).toString());
	}

}
