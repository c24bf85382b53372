/*
 * Handles the server reply to a login request made from RegisterActivity. On success it parses the
 * coach through LoginActivity.callParseUserInfo and sets it on MainApp. It then stores the
 * account, the password and an auto-login flag in preferences, resets the activity, opens
 * MainActivity and finishes the register screen. Failure codes 1 and 2 map to toasts.
 */
package com.sylavan.ecoach.ui.login;

import android.content.Intent;

import com.sylavan.ecoach.MainApp;
import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.HttpResponseHandler;
import com.sylavan.ecoach.util.PrefUtil;
import com.sylavan.ecoach.util.ToastUtil;
import com.sylavan.ecoach.ui.MainActivity;

class LoginSuccessHandler extends HttpResponseHandler {
	final RegisterActivity activity;
	private final String account;
	private final String password;

	LoginSuccessHandler(RegisterActivity registerActivity, String account, String pwd) {
		this.activity = registerActivity;
		this.account = account;
		this.password = pwd;
	}

	@Override
	protected void onFailure(int errCode, String jsonResult) {
		// Any code other than 1 or 2 shows nothing to the user.
		switch (errCode) {
		case 1:
			ToastUtil.show(activity, R.string.str_login_err_wrongpwd);
			break;

		case 2:
			ToastUtil.show(activity, R.string.str_login_err_account_forbidden);
			break;
		}

	}

	@Override
	protected void onSuccess(String jsonResult) {
		MainApp.getInstance().setCoach(LoginActivity.callParseUserInfo(activity, jsonResult));
		PrefUtil.save(activity, "lastLogin", account);
		PrefUtil.save(activity, "lastLoginpwd", password);
		PrefUtil.save(activity, "autologin", true);

		RegisterActivity.resetState(activity);
		if (activity.getIntent().getIntExtra("isout", 0) == 5) {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.APP_OUT");
			intent.putExtra("isout", false);
			activity.sendBroadcast(intent);
		}
		activity.startActivity(MainActivity.newIntent(activity));
		// Finishing drops the register screen from the back stack, so Back from MainActivity does
		// not return to it.
		activity.finish();

	}

}
