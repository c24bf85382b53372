/*
 * Volley error listener for the register screen: every network error, whatever its kind, shows the
 * same register network-error toast and does nothing else.
 */
package com.sylavan.ecoach.ui.login;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sylavan.ecoach.R;
import com.sylavan.ecoach.util.ToastUtil;

class NetworkErrorListener implements Response.ErrorListener {
	final RegisterActivity activity;

	NetworkErrorListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtil.show(activity, R.string.str_register_err_network);

	}

}
