/*
 * Positive button of the update dialog. It starts the APK download on the settings screen, using
 * the "path" string from the version reply that VersionCallback received.
 */
package com.sylavan.ecoach.ui.pcenter;

import android.content.DialogInterface;

import org.json.JSONObject;

class UpdateConfirmListener implements android.content.DialogInterface.OnClickListener {
    final VersionCallback versionCallback;
    private final JSONObject versionInfo;

    UpdateConfirmListener(VersionCallback versionCallback, JSONObject versionInfo) {
        this.versionCallback = versionCallback;
        this.versionInfo = versionInfo;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        versionCallback.activity.downloadApk(versionInfo.optString("path"));
    }
}
