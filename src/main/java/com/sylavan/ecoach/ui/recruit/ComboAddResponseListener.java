/*
 * Handles the reply to the combo add request. A status of 1 shows a success message and closes the
 * combo screen.
 */
package com.sylavan.ecoach.ui.recruit;

import com.android.volley.Response;
import com.sylavan.ecoach.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ComboAddResponseListener implements Response.Listener<String> {

	final SaveComboClickListener saveListener;

	ComboAddResponseListener(SaveComboClickListener saveListener) {
		this.saveListener = saveListener;
	}

	@Override
	public void onResponse(String response) {
		onAddResponse(response);
	}

	public void onAddResponse(String response) {
		try {
			JSONObject object = new JSONObject(response);
			// optInt gives 0 when status is absent, so that reply, or any status other than 1,
			// shows nothing and leaves the screen open.
			int status = object.optInt("status");
			if (status == 1) {
				ToastUtil.show(saveListener.activity, "添加成功");
				saveListener.activity.finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.show(saveListener.activity, "添加失败，请重试");
		}
	}

}
