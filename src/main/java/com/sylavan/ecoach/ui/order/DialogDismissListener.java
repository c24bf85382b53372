/*
 * Dismisses the activity's confirmation dialog when this button is clicked, acting on the
 * activity's confirmDialog field rather than the dialog passed in.
 */
package com.sylavan.ecoach.ui.order;

import android.content.DialogInterface;

/**
 * 取消下载离线地图的监听
 */
class DialogDismissListener implements DialogInterface.OnClickListener {
    final SnapSuccessActivity activity;

    DialogDismissListener(SnapSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.confirmDialog.dismiss();
    }
}
