/*
 * Acts on the delete button of AddComboActivity: in mode 1 the screen just closes, otherwise the
 * combo id is posted to the delete endpoint with separate result and error handlers.
 */
package com.sylavan.ecoach.ui.recruit;

import android.view.View;
import android.view.View.OnClickListener;

import com.sylavan.ecoach.net.ApiClient;

import java.util.HashMap;
import java.util.Map;

class DeleteBillClickListener implements OnClickListener {

	final AddComboActivity activity;

	DeleteBillClickListener(AddComboActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.mode == 1) {
			activity.finish();
		} else {
			Map params = new HashMap();
			// The id is sent as its decimal string, e.g. 42 becomes "42".
			params.put("id", activity.comboId + "");
			ApiClient.requestWithErrorListener("/cohMobile/delServiceBill", params, new DeleteCallback(this),
					new DeleteErrorListener(this));
		}
	}

}
