/*
 * Register-screen variant of SmsCodeSender: it supplies the request path, the mobile parameter
 * name and a SendCodeHandler for replies. It keeps the RegisterActivity so that the handler can
 * toast on it.
 */
package com.sylavan.ecoach.ui.login;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import com.sylavan.ecoach.net.HttpResponseHandler;

class SendCodeTask extends SmsCodeSender {
	final RegisterActivity registerActivity;

	SendCodeTask(RegisterActivity activity, Context context, EditText phoneInput, Button codeButton, EditText codeInput) {
		super(context, phoneInput, codeButton, codeInput);
		this.registerActivity = activity;
	}

	@Override
	protected String getRequestPath() {
		return "/cohMobile/sendCohVCode";
	}

	@Override
	protected String getPhoneParamName() {
		return "mobile";
	}

	/**
	 * Each call returns a new handler bound to this task.
	 */
	@Override
	protected HttpResponseHandler createResponseCallback() {
		return new SendCodeHandler(this);
	}
}
