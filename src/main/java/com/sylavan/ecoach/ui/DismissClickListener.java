/*
 * Dialog button handler that only dismisses the dialog it was given; the stored main activity is
 * kept but not used here.
 */
package com.sylavan.ecoach.ui;

import android.app.AlertDialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	
	/** Parent activity. */
	final MainActivity activity;
	private final AlertDialog dialog;

	DismissClickListener(MainActivity parent, AlertDialog dialog) {
		this.activity= parent;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
