/*
 * On confirmation, starts the offline map download for the activity's cityId. It then shows the
 * progress dialog that OfflineMapListener updates and dismisses the confirmation dialog.
 */
package com.sylavan.ecoach.ui.order;

import android.content.DialogInterface;

/**
 * CONFIRM对话框的点击监听
 */
class DownloadConfirmListener implements DialogInterface.OnClickListener {
    final SnapSuccessActivity activity;

    DownloadConfirmListener(SnapSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 开始下载离线地图
        activity.offlineMap.start(activity.cityId);
        activity.progressDialog.show();
        activity.confirmDialog.dismiss();
    }
}
