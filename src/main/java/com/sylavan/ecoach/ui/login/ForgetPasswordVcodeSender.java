/*
 * Adapts SmsCodeSender to the forgot-password flow. It supplies the request path, the name of the
 * phone parameter and a response callback, and the request itself is made by SmsCodeSender.
 */
package com.sylavan.ecoach.ui.login;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import com.sylavan.ecoach.net.HttpResponseHandler;

/**
 * 发送验证码（短信验证码）处理类
 * 
 */
class ForgetPasswordVcodeSender extends SmsCodeSender {
	/**
	 * Kept so ForgetPasswordVcodeCallback can reach the activity through this sender.
	 */
	final ForgetPasswordActivity owner;

	ForgetPasswordVcodeSender(ForgetPasswordActivity owner, Context context, EditText phoneView, Button verifyButton,
			EditText vcodeEdit) {
		super(context, phoneView, verifyButton, vcodeEdit);
		this.owner = owner;
	}

	@Override
	protected String getRequestPath() {
		return "/cohMobile/vMobVcode";
	}

	@Override
	protected String getPhoneParamName() {
		return "mob";
	}

	@Override
	protected HttpResponseHandler createResponseCallback() {
		// Returns a new callback on every call, bound to this sender.
		return new ForgetPasswordVcodeCallback(this);
	}
}
