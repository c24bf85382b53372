/*
 * Turns a save click on the combo screen into a request. Once validateInput passes, the trimmed
 * fields go to the add endpoint when mode is 1 and to the update endpoint otherwise. The listeners
 * passed with each request report back through this object's activity.
 */
package com.sylavan.ecoach.ui.recruit;

import android.view.View;

import com.sylavan.ecoach.MainApp;
import com.sylavan.ecoach.net.ApiClient;
import com.sylavan.ecoach.ui.login.Coach;

import java.util.HashMap;
import java.util.Map;

class SaveComboClickListener implements View.OnClickListener {

	final AddComboActivity activity;

	SaveComboClickListener(AddComboActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.validateInput()) {
			return;
		}

		// Both branches send the same six fields. The add request identifies its owner by the
		// logged-in coach's id, while the update request identifies the record by comboId.
		if (activity.mode == 1) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("title", activity.comboName.getText().toString().trim());
			map.put("classType", activity.banType.getText().toString().trim());

			// licenseType is read from comboType and classType from banType, so the keys do not
			// follow the view names.
			map.put("licenseType", activity.comboType.getText().toString().trim());
			map.put("cash", activity.comboCash.getText().toString().trim());
			map.put("carTypeContent", activity.carType.getText().toString().trim());
			map.put("content", activity.comboContent.getText().toString().trim());
			Coach coach = MainApp.getInstance().getCoach();
			// A null coach from getCoach would throw NullPointerException here, before any request
			// is sent.
			map.put("coachId", coach.getId() + "");
			ApiClient.request("/cohMobile/addCurrCohServiceBill", map, new ComboAddResponseListener(this),
					new ComboAddErrorListener(this));
		} else {
			Map<String, String> map = new HashMap<String, String>();
			map.put("title", activity.comboName.getText().toString().trim());
			map.put("classType", activity.banType.getText().toString().trim());

			map.put("licenseType", activity.comboType.getText().toString().trim());
			map.put("cash", activity.comboCash.getText().toString().trim());
			map.put("carTypeContent", activity.carType.getText().toString().trim());
			map.put("content", activity.comboContent.getText().toString().trim());
			map.put("id", activity.comboId + "");
			ApiClient.request("/cohMobile/updateServiceBill", map, new ComboUpdateResponseListener(this),
					new ComboUpdateErrorListener(this));
		}
	}

}
