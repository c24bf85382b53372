/*
 * Switches the service info page when a radio button is checked: one button loads the clause page,
 * the other the policy page, both as server URLs built by ApiClient.
 */
package com.sylavan.ecoach.ui.login;

import android.widget.RadioGroup;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.ApiClient;

class ServiceInfoRadioListener implements RadioGroup.OnCheckedChangeListener {
	
	final ServiceInfoActivity activity;
	
	ServiceInfoRadioListener(ServiceInfoActivity serviceInfoActivity){
		activity = serviceInfoActivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other checked id loads nothing.
		switch (checkedId) {
		case R.id.service_info_se:
			activity.loadPage(ApiClient.buildUrl("/static/services/clause.html"));
			break;

		case R.id.service_info_pri:
			activity.loadPage(ApiClient.buildUrl("/static/services/policy.html"));
			break;
		}
	}
	
}
