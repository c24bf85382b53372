/*
 * Handles the reply to a phone verification request: on success it stores the response's
 * mobileFlag in preferences and moves the register activity on with the mobile and password given
 * at construction.
 */
package com.sylavan.ecoach.ui.login;

import com.sylavan.ecoach.net.HttpResponseHandler;
import com.sylavan.ecoach.net.JsonHelper;
import com.sylavan.ecoach.util.LogUtil;
import com.sylavan.ecoach.util.PrefUtil;

class VerifyPhoneCallback extends HttpResponseHandler{
	
	final RegisterActivity activity;
	
	private final String mobile;
	private final String password;
	
	VerifyPhoneCallback(RegisterActivity registerActivity, String mobile, String password){
		activity = registerActivity;
		this.mobile = mobile;
		this.password = password;
	}

	/**
	 * A failure does nothing, so onPhoneVerified is not called and no mobileFlag is stored.
	 */
	@Override
	protected void onFailure(int statusCode, String errorMsg) {
		
	}

	@Override
	protected void onSuccess(String response) {
		
		String mobileFlag = JsonHelper.getString(response, "mobileFlag");
		PrefUtil.put(activity, "mobileFlag", mobileFlag);
		
		LogUtil.debug("RegisterActivity", "mobial flag -------> " + mobileFlag);
		
		LogUtil.debug("RegisterActivity", "Step verify-phone completed.");
		activity.onPhoneVerified(mobile, password);
	}
}
