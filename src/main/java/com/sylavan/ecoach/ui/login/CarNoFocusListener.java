/*
 * Saves the car number field of ProfileFragment to preferences under key carno each time that
 * field loses focus, so the value is stored before the user moves on.
 */
package com.sylavan.ecoach.ui.login;

import android.view.View;

import com.sylavan.ecoach.util.PrefUtil;

/**
 * 车牌输入框焦点改变时，保存输入内容到本地
 * 
 * @see View.OnFocusChangeListener
 */
class CarNoFocusListener implements View.OnFocusChangeListener {

	final ProfileFragment owner;
	CarNoFocusListener(ProfileFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// 失去焦点时记录当前编辑的控件文字到本地
		if (!hasFocus) {
			// The text is trimmed first, so leading and trailing spaces are never stored; an empty
			// field writes an empty string over any earlier value.
			PrefUtil.put(owner.getActivity(), "carno", owner.carNoEdit.getText().toString().trim());
		}
	}
}
