/*
 * When the account field loses focus after being edited, enables the send-code button for a
 * valid-looking phone number, and otherwise disables it and toasts a fixed message.
 */
package com.sylavan.ecoach.ui.login;

import android.view.View;

import com.sylavan.ecoach.util.ToastUtil;

class PhoneFocusListener implements View.OnFocusChangeListener {
	final RegisterActivity activity;

	PhoneFocusListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus && activity.phoneEdited) {
			String phoneNo = activity.accountInput.getText().toString().trim();

			// Needs exactly eleven digits starting with 1: 12345678901 passes, while 1234567890
			// (ten digits) fails.
			if (phoneNo.matches("1\\d{10}")) {
				activity.sendCodeButton.setEnabled(true);
				return;
			}
			activity.sendCodeButton.setEnabled(false);

			ToastUtil.show(activity, "\u624b\u673a\u53f7\u7801\u8f93\u5165\u6709\u8bef");
		}

	}
}
