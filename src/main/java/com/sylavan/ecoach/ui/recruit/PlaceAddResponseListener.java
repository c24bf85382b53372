/*
 * Handles the reply to the add-place request. A code of 0 shows success and closes the screen, and
 * any other code shows a failure message.
 */
package com.sylavan.ecoach.ui.recruit;

import com.android.volley.Response;
import com.sylavan.ecoach.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class PlaceAddResponseListener implements Response.Listener<String> {

	final AddPlaceactivity activity;

	PlaceAddResponseListener(AddPlaceactivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		onAddPlaceResponse(response);
	}

	public void onAddPlaceResponse(String response) {
		try {
			JSONObject object = new JSONObject(response);
			// getInt throws when code is missing, so that case lands in the catch and shows the
			// same failure message.
			int code = object.getInt("code");
			if (code == 0) {
				ToastUtil.show(activity, "添加成功");
				activity.finish();
			} else {
				ToastUtil.show(activity, "添加失败");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.show(activity, "添加失败");
		}
	}

}
