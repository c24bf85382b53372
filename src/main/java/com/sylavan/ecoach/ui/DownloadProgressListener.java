/*
 * Shows update download progress in a dialog. On completion it closes the splash activity and asks
 * the system to install the downloaded APK. On failure it just closes the dialog and shows a
 * toast.
 */
package com.sylavan.ecoach.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.DownloadCallback;
import com.sylavan.ecoach.util.ToastUtil;

import java.io.File;

class DownloadProgressListener implements DownloadCallback {

	/** Parent activity. */
	final SplashActivity activity;
	private final ProgressDialog progressDialog;
	private final File apkFile;
	
	DownloadProgressListener(SplashActivity parent, ProgressDialog progressDlg, File apkFile) {
		this.activity = parent;
		this.progressDialog = progressDlg;
		this.apkFile = apkFile;
	}
	
	@Override
	public void onComplete() {
		// 此处交给系统向用户请求安装
		this.progressDialog.dismiss();
		activity.finish();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(apkFile),
				"application/vnd.android.package-archive");
		activity.startActivity(intent);
	}

	@Override
	public void onProgress(int byteRead, int contentLength, int totalRead) {
		// When byteRead is 0 and contentLength is 100, totalRead is used directly as the
		// percentage; otherwise it is scaled, e.g. totalRead 50 with contentLength 200 and
		// byteRead 0 gives 25.
		if (byteRead == 0 && contentLength == 100) {
			progressDialog.setProgress(totalRead);
		} else {
			progressDialog.setProgress((int) (100.0 * totalRead / (contentLength - byteRead)));
		}

	}

	@Override
	public void onFailed() {
		this.progressDialog.dismiss();
		ToastUtil.showToast(activity, R.string.str_splash_download_fail);
	}

}
