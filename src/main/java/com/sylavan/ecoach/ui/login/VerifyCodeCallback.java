/*
 * Response handler for an SMS code request from SmsCodeSender. Success does nothing, and failure
 * only writes a debug log, so the sender is never touched.
 */
package com.sylavan.ecoach.ui.login;

import com.sylavan.ecoach.net.HttpResponseHandler;
import com.sylavan.ecoach.util.LogUtil;

/**
 * 短信验证码获取回调
 *
 */
class VerifyCodeCallback extends HttpResponseHandler {
	
	final SmsCodeSender owner;
	
	VerifyCodeCallback(SmsCodeSender owner) {
		this.owner = owner;
	}
	
	@Override
	protected void onSuccess(String result) {
	}

	@Override
	protected void onFailure(int errCode, String errMsg) {
		LogUtil.debug("VerifyButtonClickListener", "Fail to send verify code.");
	}
}
