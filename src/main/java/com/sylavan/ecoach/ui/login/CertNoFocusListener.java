/*
 * Saves the certificate number field of ProfileFragment to preferences under key certno each time
 * that field loses focus.
 */
package com.sylavan.ecoach.ui.login;

import android.view.View;

import com.sylavan.ecoach.util.PrefUtil;

/**
 * 教练证号输入框焦点变化监听
 * 
 */
class CertNoFocusListener implements View.OnFocusChangeListener {

	final ProfileFragment owner;
	CertNoFocusListener(ProfileFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// 失去焦点时把用户输入的资料保存到本地
		if (!hasFocus) {
			// Trimmed like the other profile fields, so what is stored never carries surrounding
			// whitespace.
			PrefUtil.put(owner.getActivity(), "certno", owner.certNoEdit.getText().toString().trim());
		}
	}
}
