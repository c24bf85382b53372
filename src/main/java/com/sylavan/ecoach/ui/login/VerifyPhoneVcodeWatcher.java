/*
 * Enables VerifyPhoneActivity's start button only while the code field holds at least one
 * character; the other two TextWatcher callbacks do nothing.
 */
package com.sylavan.ecoach.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 验证码输入后才可点击开始按钮
 */
class VerifyPhoneVcodeWatcher implements TextWatcher {

	final VerifyPhoneActivity owner;

	VerifyPhoneVcodeWatcher(VerifyPhoneActivity owner) {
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
		owner.startButton.setEnabled(s.length() > 0);
	}
}
