/*
 * Validates the register screen's account field when it loses focus: AccountValidator checks the
 * text and, if it rejects it, its message is toasted and the field is cleared.
 */
package com.sylavan.ecoach.ui.login;

import android.view.View;
import android.widget.Toast;

import com.sylavan.ecoach.validation.AccountValidator;
import com.sylavan.ecoach.validation.ValidationResult;

class AccountFocusListener implements View.OnFocusChangeListener {
	final RegisterActivity activity;

	AccountFocusListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Runs only on focus loss, so typing in the field is never interrupted.
		if (!hasFocus) {
			ValidationResult result = AccountValidator.validate(activity,
					activity.accountInput.getText().toString());
			if (!result.valid) {
				Toast.makeText(activity, result.message, Toast.LENGTH_SHORT)
						.show();
				activity.accountInput.setText("");
			}
		}

	}

}
