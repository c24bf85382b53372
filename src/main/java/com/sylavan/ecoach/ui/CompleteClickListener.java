/*
 * Dialog button handler on the main screen that opens CompleteActivity, passing 2 to its intent
 * factory, then dismisses the dialog it was built with.
 */
package com.sylavan.ecoach.ui;

import android.app.AlertDialog;
import android.view.View;

import com.sylavan.ecoach.ui.login.CompleteActivity;

final class CompleteClickListener implements View.OnClickListener {

	/** Parent activity. */
	final MainActivity activity;
	private final AlertDialog dialog;
	
	CompleteClickListener(MainActivity parent, AlertDialog dialog) {
		this.activity= parent;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		activity.startActivity(CompleteActivity.newIntent(activity, 2));
		dialog.dismiss();
	}

}
