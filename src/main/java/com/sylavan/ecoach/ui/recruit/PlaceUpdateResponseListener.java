/*
 * Handles the reply to the update-place request. A code of 0 shows success and closes the screen,
 * and any other code shows a failure message.
 */
package com.sylavan.ecoach.ui.recruit;

import com.android.volley.Response;
import com.sylavan.ecoach.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class PlaceUpdateResponseListener implements Response.Listener<String> {

	final AddPlaceactivity activity;

	PlaceUpdateResponseListener(AddPlaceactivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		onUpdatePlaceResponse(response);
	}

	public void onUpdatePlaceResponse(String response) {
		try {
			JSONObject object = new JSONObject(response);
			// getInt throws when code is missing, so that case lands in the catch and shows the
			// same failure message as a nonzero code.
			int code = object.getInt("code");
			if (code == 0) {
				ToastUtil.show(activity, "修改成功");
				activity.finish();
			} else {
				ToastUtil.show(activity, "修改失败");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.show(activity, "修改失败");
		}
	}

}
