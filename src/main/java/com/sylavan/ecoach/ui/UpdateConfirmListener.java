/*
 * Handles the update-now button by passing the update JSON's path field to the splash activity's
 * APK download. optString is used so a missing field does not throw.
 */
package com.sylavan.ecoach.ui;

import android.content.DialogInterface;

import org.json.JSONObject;

final class UpdateConfirmListener implements DialogInterface.OnClickListener {

	/** Parent callback. */
	final VersionCheckCallback parent;
	private final JSONObject updateInfo;
	
	UpdateConfirmListener(VersionCheckCallback parent, JSONObject updateInfo) {
		this.parent = parent;
		this.updateInfo = updateInfo;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.downloadApk(updateInfo.optString("path"));
	}

}
