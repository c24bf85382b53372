/*
 * Receives download events for the update APK started by SettingActivity.downloadApk and drives
 * the progress dialog that method showed. On completion it dismisses the dialog, closes the
 * settings screen and hands the file to the system package installer. On failure it dismisses the
 * dialog and shows a download-failure toast.
 */
package com.sylavan.ecoach.ui.pcenter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.DownloadCallback;
import com.sylavan.ecoach.util.ToastUtil;

import java.io.File;

class ApkDownloadCallback implements DownloadCallback {
    final SettingActivity activity;

    private final File apkFile;
    private final ProgressDialog dialog;

    ApkDownloadCallback(SettingActivity activity, ProgressDialog dialog,
            File apkFile) {
        this.activity = activity;
        this.dialog = dialog;
        this.apkFile = apkFile;
    }

    @Override
    public void onComplete() {
        this.dialog.dismiss();
        this.activity.finish();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The package-archive MIME type on a file URI asks the system to open the downloaded file
        // for installation.
        intent.setDataAndType(Uri.fromFile(this.apkFile),"application/vnd.android.package-archive");
        this.activity.startActivity(intent);
    }

    @Override
    public void onProgress(int bytesRead, int contentLength, int percent) {
        if ((bytesRead == 0) && (contentLength == 100))
            this.dialog.setProgress(percent);
        else
            this.dialog.setProgress((int) (100.0 * percent / (contentLength - bytesRead)));
    }

    @Override
    public void onFailed() {
        this.dialog.dismiss();
        ToastUtil.showToast(activity, R.string.str_splash_download_fail);
    }
}
