/*
 * Makes a span of text clickable; a click is logged and forwarded to the register activity's
 * onLinkClicked handler.
 */
package com.sylavan.ecoach.ui.login;

import android.text.style.ClickableSpan;
import android.view.View;

import com.sylavan.ecoach.util.LogUtil;

class RegisterLinkSpan extends ClickableSpan {
	
	final RegisterActivity activity;

	RegisterLinkSpan(RegisterActivity registerActivity) {
		activity = registerActivity;
	}

	@Override
	public void onClick(View widget) {
		LogUtil.debug("", "clicked.");
		activity.onLinkClicked();
	}
}
