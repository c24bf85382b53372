/*
 * Handles the later button of the update dialog. For a required update it closes the splash
 * activity; otherwise it sends message 2 so startup continues as if the version check had passed.
 */
package com.sylavan.ecoach.ui;

import android.content.DialogInterface;

final class UpdateCancelListener implements DialogInterface.OnClickListener {
	
	/** Parent callback. */
	final VersionCheckCallback parent;
	private final boolean requiredUpdate;
	
	UpdateCancelListener(VersionCheckCallback parent, boolean requiredUpdate) {
		this.parent = parent;
		this.requiredUpdate = requiredUpdate;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (requiredUpdate) {
			dialog.dismiss();
			parent.activity.finish();
		} else {
			dialog.dismiss();
			parent.activity.handler.sendEmptyMessage(2);
		}

	}

}
