package com.sylavan.ecoach.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 手机号码格式正确时才可获取验证码
 */
class ForgetPasswordPhoneWatcher implements TextWatcher {

	final ForgetPasswordActivity owner;

	ForgetPasswordPhoneWatcher(ForgetPasswordActivity owner) {
		this.owner = owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		owner.verifyButton.setEnabled(s.toString().trim().matches("1\\d{10}"));
	}
}
