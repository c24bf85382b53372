/*
 * Parses the version-check reply for SettingActivity. If the server's "version" number is not
 * higher than the installed version code, it shows a toast that the app is current and opens
 * AboutUsActivity. Otherwise it shows a non-cancelable dialog whose buttons go to
 * UpdateConfirmListener and UpdateLaterListener.
 */
package com.sylavan.ecoach.ui.pcenter;

import android.app.AlertDialog;

import com.android.volley.Response;
import com.sylavan.ecoach.R;
import com.sylavan.ecoach.util.AppUtil;
import com.sylavan.ecoach.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCallback implements Response.Listener<String> {
    final SettingActivity activity;

    VersionCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String responseText) {
        try {
            JSONObject json = new JSONObject(responseText);
            int verCode = json.getInt("version");
            // Example: a server version of 12 with 12 installed takes this branch, while a server
            // version of 13 shows the dialog.
            if (verCode <= AppUtil.getVersionCode(this.activity)) {
                ToastUtil.showToast(activity, "当前已经是最新版本了");
                activity.startActivity(AboutUsActivity.newIntent(activity));
            } else {
                // optInt gives 0 when "req" is absent, so only an explicit 1 makes the update
                // forced.
                boolean forcedUpdate = json.optInt("req") == 1;
                AlertDialog updateDialog = new AlertDialog.Builder(activity)
                        .setMessage(
                                activity.getString(R.string.str_checkupdate_update_avaliable))
                        .setCancelable(false)
                        .setPositiveButton(
                                R.string.str_checkupdate_update_now,
                                new UpdateConfirmListener(this, json))
                        .setNegativeButton(
                                R.string.str_checkupdate_update_later,
                                new UpdateLaterListener(this, forcedUpdate))
                        .create();
                updateDialog.show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
