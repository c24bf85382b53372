package com.sylavan.ecoach.ui.recruit;

import android.view.View;

import com.sylavan.ecoach.net.ApiClient;

import java.util.HashMap;
import java.util.Map;

class DeleteSiteClickListener implements View.OnClickListener {

	final AddPlaceactivity activity;

	DeleteSiteClickListener(AddPlaceactivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Map<String, String> map = new HashMap<String, String>();
		// place.campusId holds the campusId read by PlaceListLoader. It is 0 when the row lacked one.
		map.put("campusId", activity.place.campusId + "");
		ApiClient.request("/cohMobile/delSite", map, new DeleteSiteResponseListener(this),
				new DeleteSiteErrorListener(this));
	}

}
