/*
 * Click listener that finishes the SystemMessageDetail activity it was built with, closing the
 * message detail screen.
 */
package com.sylavan.ecoach.ui.msg;

import android.view.View;

class CloseButtonListener implements View.OnClickListener {
	final SystemMessageDetail detail;

	CloseButtonListener(SystemMessageDetail detail) {
		this.detail = detail;

	}

	@Override
	public void onClick(View v) {
		detail.finish();

	}

}
