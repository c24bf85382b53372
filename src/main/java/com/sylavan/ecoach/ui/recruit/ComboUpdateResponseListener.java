/*
 * Handles the reply to the combo update request. A status of 1 shows a success message and closes
 * the combo screen.
 */
package com.sylavan.ecoach.ui.recruit;

import com.android.volley.Response;
import com.sylavan.ecoach.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ComboUpdateResponseListener implements Response.Listener<String> {

	final SaveComboClickListener saveListener;

	ComboUpdateResponseListener(SaveComboClickListener listener) {
		this.saveListener = listener;
	}

	@Override
	public void onResponse(String response) {
		onUpdateResponse(response);
	}

	public void onUpdateResponse(String response) {
		try {
			JSONObject object = new JSONObject(response);
			// optInt gives 0 when status is absent, so that reply, or any status other than 1,
			// shows nothing and leaves the screen open.
			int status = object.optInt("status");
			if (status == 1) {
				ToastUtil.show(saveListener.activity, "修改成功");
				saveListener.activity.finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.show(saveListener.activity, "修改失败，请重试");
		}
	}

}
