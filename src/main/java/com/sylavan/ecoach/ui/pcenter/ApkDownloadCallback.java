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
        Intent localIntent = new Intent("android.intent.action.VIEW");
        localIntent.addFlags(268435456);
        localIntent.setDataAndType(Uri.fromFile(this.apkFile),"application/vnd.android.package-archive");
        this.activity.startActivity(localIntent);
    }

    @Override
    public void onProgress(int paramInt1, int paramInt2, int paramInt3) {
        if ((paramInt1 == 0) && (paramInt2 == 100))
            this.dialog.setProgress(paramInt3);
        else
            this.dialog.setProgress((int) (100.0 * paramInt3 / (paramInt2 - paramInt1)));
    }

    @Override
    public void onFailed() {
        this.dialog.dismiss();
        ToastUtil.showToast(activity, R.string.str_splash_download_fail);
    }
}
