/*
 * Shows the update-failed retry message when the combo update request errors out. The activity is
 * reached through the save listener and stays open.
 */
package com.sylavan.ecoach.ui.recruit;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sylavan.ecoach.util.ToastUtil;

class ComboUpdateErrorListener implements Response.ErrorListener {

	final SaveComboClickListener saveListener;

	ComboUpdateErrorListener(SaveComboClickListener listener) {
		this.saveListener = listener;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtil.show(saveListener.activity, "修改失败，请重试");
	}

}
