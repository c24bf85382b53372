/*
 * Checks the register screen's password fields when the watched field loses focus. If the password
 * is empty, or the two entries differ, it toasts a message and clears the confirmation field.
 */
package com.sylavan.ecoach.ui.login;

import android.view.View;
import android.widget.Toast;

import com.sylavan.ecoach.R;

class PasswordFocusListener implements View.OnFocusChangeListener {
	final RegisterActivity activity;

	PasswordFocusListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			if (activity.passwordEdit.length() <= 0) {
				Toast.makeText(
						activity,
						activity.getResources().getString(
								R.string.str_register_err_pwd_firstempty),
						Toast.LENGTH_SHORT).show();

				activity.confirmInput.setText("");

			} else if (activity.confirmInput.length() > 0
					&& !activity.passwordsMatch()) {
				Toast.makeText(
						activity,
						activity.getResources().getString(
								R.string.str_register_err_pwd_nequal),
						Toast.LENGTH_SHORT).show();

				activity.confirmInput.setText("");
			}
		}

	}

}
