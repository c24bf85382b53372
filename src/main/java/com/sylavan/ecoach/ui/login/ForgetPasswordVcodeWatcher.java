package com.sylavan.ecoach.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 验证码输入后才可点击重置按钮
 */
class ForgetPasswordVcodeWatcher implements TextWatcher {

	final ForgetPasswordActivity owner;

	ForgetPasswordVcodeWatcher(ForgetPasswordActivity owner) {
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
		owner.confirmButton.setEnabled(s.length() > 0);
	}
}
