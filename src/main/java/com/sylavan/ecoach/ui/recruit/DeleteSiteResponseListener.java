/*
 * Handles the reply to the site delete request. A code of 0 shows a success message and closes the
 * place screen.
 */
package com.sylavan.ecoach.ui.recruit;

import com.android.volley.Response;
import com.sylavan.ecoach.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteSiteResponseListener implements Response.Listener<String> {

	final DeleteSiteClickListener listener;

	DeleteSiteResponseListener(DeleteSiteClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onResponse(String response) {
		onDeleteResponse(response);
	}

	public void onDeleteResponse(String response) {
		try {
			JSONObject object = new JSONObject(response);
			// optInt also gives 0 when code is missing, so a reply without a code is treated as a
			// successful delete.
			int code = object.optInt("code");
			if (code == 0) {
				ToastUtil.show(listener.activity, "删除成功");
				listener.activity.finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.show(listener.activity, "删除失败，请稍后重试");
		}
	}
}
