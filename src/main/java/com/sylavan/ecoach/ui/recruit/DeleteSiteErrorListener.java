/*
 * Shows a try-later message on the place screen when the site delete request errors out. The
 * screen is reached through the click listener and stays open.
 */
package com.sylavan.ecoach.ui.recruit;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sylavan.ecoach.util.ToastUtil;

class DeleteSiteErrorListener implements Response.ErrorListener {

	final DeleteSiteClickListener listener;

	DeleteSiteErrorListener(DeleteSiteClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtil.show(listener.activity, "删除失败，请稍后重试");
	}

}
