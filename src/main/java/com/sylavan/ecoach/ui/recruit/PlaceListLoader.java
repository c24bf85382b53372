/*
 * Rebuilds activity.grounds from the rows array of a place-list reply. It then sends message 0 to
 * the activity's handler, which redraws the list on that handler's thread.
 */
package com.sylavan.ecoach.ui.recruit;

import com.sylavan.ecoach.net.HttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PlaceListLoader extends HttpResponseHandler {

	final AtTrainingGroundActivity activity;

	PlaceListLoader(AtTrainingGroundActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(String response) {
		try {
			JSONObject jsonResults = new JSONObject(response);
			// grounds is cleared before "rows" is read. If "rows" is missing the list stays empty;
			// the refresh below is sent either way.
			activity.grounds.clear();
			JSONArray list = jsonResults.getJSONArray("rows");
			for (int i = 0; i < list.length(); i++) {
				RecruitInfo ground = new RecruitInfo();
				JSONObject row = list.getJSONObject(i);
				// Missing fields default to empty strings and a campusId of 0, so a partial row is
				// still added.
				ground.address = row.optString("address", "");
				ground.campusId = row.optInt("campusId", 0);
				ground.gpsAddress = row.optString("GPSAddress", "");
				ground.name = row.optString("title", "");
				activity.grounds.add(ground);
			}
		} catch (JSONException e) {
			// A row that is not an object stops the loop there, and the rows read before it stay
			// in grounds.
			e.printStackTrace();
		}
		activity.handler.sendEmptyMessage(0);
	}

	@Override
	protected void onFailure(int statusCode, String msg) {
		System.out.println();
	}

}
