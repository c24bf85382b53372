/*
 * Shows the add-failed retry message when the combo add request errors out. The activity is
 * reached through the save listener and stays open.
 */
package com.sylavan.ecoach.ui.recruit;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sylavan.ecoach.util.ToastUtil;

class ComboAddErrorListener implements Response.ErrorListener {

	final SaveComboClickListener saveListener;

	ComboAddErrorListener(SaveComboClickListener listener) {
		this.saveListener = listener;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtil.show(saveListener.activity, "添加失败，请重试");
	}

}
