/*
 * Completes the splash screen's automatic login. A failure opens the login screen. A success
 * stores the parsed login info, remembers the credentials and opens the main screen. Both paths
 * finish the splash activity so Back does not return to it.
 */
package com.sylavan.ecoach.ui;

import com.sylavan.ecoach.MainApp;
import com.sylavan.ecoach.net.HttpResponseHandler;
import com.sylavan.ecoach.util.PrefUtil;
import com.sylavan.ecoach.ui.login.LoginActivity;

final class AutoLoginCallback extends HttpResponseHandler {
	
	/** Parent activity. */
	final SplashActivity activity;
	private final String account;
	private final String password;
	
	AutoLoginCallback(SplashActivity parent, String account, String password) {
		this.activity = parent;
		this.account = account;
		this.password = password;
	}
	
	@Override
	protected void onFailure(int statusCode, String description) {
		// Just go to LoginActivity 
    	activity.startActivity(LoginActivity.newIntent(activity));
    	activity.finish();
	}

	@Override
	protected void onSuccess(String responseText) {
		MainApp.getInstance().setLoginInfo(activity.parseLoginInfo(responseText));
		// The account and password are stored only after the server has accepted them.
		PrefUtil.put(activity, "lastLogin", account);
		PrefUtil.put(activity, "lastLoginpwd", password);
		PrefUtil.put(activity, "autologin", true);
		activity.startActivity(MainActivity.newIntent(activity));
		activity.finish();
	}

}
