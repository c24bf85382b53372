/*
 * Keeps the evaluate screen's reply button in step with its input field, enabling it only when the
 * text holds something besides whitespace.
 */
package com.sylavan.ecoach.ui.recruit;

import android.text.Editable;
import android.text.TextWatcher;

class ReplyTextWatcher implements TextWatcher {
	final EvaluateActivity activity;

	ReplyTextWatcher(EvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs after every edit, so "  " leaves the button disabled and "ok" enables it.
		activity.replyButton.setEnabled(s.toString().trim().length() > 0);
	}
}
