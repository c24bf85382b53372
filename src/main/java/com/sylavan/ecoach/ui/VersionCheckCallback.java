/*
 * Compares the server's version number with the installed version code on the splash screen. When
 * no newer version exists, or the reply cannot be parsed, it sends message 2 so startup continues.
 * When a newer one exists, it cancels the timeout and shows an update dialog that cannot be
 * dismissed without choosing a button.
 */
package com.sylavan.ecoach.ui;

import android.app.AlertDialog;

import com.android.volley.Response;
import com.sylavan.ecoach.R;
import com.sylavan.ecoach.util.AppUtil;
import com.sylavan.ecoach.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class VersionCheckCallback implements Response.Listener<String> {
	
	/** Parent activity. */
	final SplashActivity activity;
	
	VersionCheckCallback(SplashActivity parent) {
		this.activity = parent;
	}
	
	@Override
	public void onResponse(String result) {
		// A cleared weak reference means the timeout or a failed request has already moved on, so
		// a late reply is dropped.
		if (activity.handler.activityRef.get() == null) {
			return; // 最长等待时间已过，已进入下一步
		}
		checkVersion(result);
	}

	public void checkVersion(String result) {
		try {
			JSONObject json = new JSONObject(result);
			int serverVersion = json.getInt("version");
			int localVersion = AppUtil.getVersionCode(activity);
			LogUtil.info("SplashActivity", "server=" + serverVersion
					+ ",local=" + localVersion);
			if (serverVersion <= localVersion) {
				LogUtil.info("SplashActivity", "No avaliable update found.");
				activity.handler.sendEmptyMessage(2);
			} else {
				activity.handler.removeMessages(3); // 不自动进入下一步，由用户选择之后决定
				// A req value of 1 makes the update required, so declining closes the splash
				// activity; a missing req counts as 0.
				final boolean requiredUpdate = (json.optInt("req") == 1);
				AlertDialog updateAlert = new AlertDialog.Builder(activity)
						.setMessage(
								activity.getString(R.string.str_checkupdate_update_avaliable))
						.setCancelable(false)
						.setPositiveButton(
								R.string.str_checkupdate_update_now,
								new UpdateConfirmListener(this, json))
						.setNegativeButton(
								R.string.str_checkupdate_update_later,
								new UpdateCancelListener(this, requiredUpdate))
						.create();
				updateAlert.show();
			}

		} catch (JSONException e) {
			activity.handler.sendEmptyMessage(2);
			e.printStackTrace();
		}
	}
}
