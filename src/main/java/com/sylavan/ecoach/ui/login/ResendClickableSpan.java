/*
 * Clickable text span for VerifyPhoneActivity; tapping it calls showProtocolMessage on the
 * activity.
 */
package com.sylavan.ecoach.ui.login;

import android.text.style.ClickableSpan;
import android.view.View;

import com.sylavan.ecoach.util.LogUtil;

/**
 * 文本上的可点击区域
 *
 */
class ResendClickableSpan extends ClickableSpan {
	
	final VerifyPhoneActivity owner;
	ResendClickableSpan(VerifyPhoneActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View widget) {
		LogUtil.debug("", "clicked.");
		owner.showProtocolMessage();
	}
}
