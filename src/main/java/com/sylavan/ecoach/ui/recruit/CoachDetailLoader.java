/*
 * Parses the coach-detail reply and copies coachAge, shuttleAddress and content into the
 * activity's fields and its three edit boxes, then marks the activity as holding existing info.
 */
package com.sylavan.ecoach.ui.recruit;

import com.sylavan.ecoach.net.HttpResponseHandler;
import com.sylavan.ecoach.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class CoachDetailLoader extends HttpResponseHandler {

	final CoachDetailActivity activity;

	CoachDetailLoader(CoachDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(String response) {
		try {
			JSONObject res = new JSONObject(response);
			// Only a code of 0 fills the fields and sets state to 2. Any other code leaves state
			// and the boxes untouched.
			if (res.getInt("code") == 0) {
				JSONObject coachInfo = res.getJSONObject("info");
				activity.coachAge = coachInfo.getInt("coachAge");
				activity.shuttleAddress = coachInfo.getString("shuttleAddress");
				activity.content = coachInfo.getString("content");
				activity.ageEdit.setText(activity.coachAge + "");
				activity.shuttleEdit.setText(activity.shuttleAddress);
				activity.specialtyEdit.setText(activity.content);
				activity.state = 2;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// A malformed reply or a missing key sets state to 1, so the save button then saves
			// without checking for changes.
			activity.state = 1;
		}
	}

	@Override
	protected void onFailure(int code, String response) {
		LogUtil.d("CoachDetail", "requestDate fail + code =" + code);
	}

}
