/*
 * Applies upload progress messages to the image grid. A what of 0 stores the percentage in arg2 on
 * the image at index arg1, and a what of 1 marks that image finished at 100. Each message also
 * updates the ring of the visible cell and refreshes the grid.
 */
package com.sylavan.ecoach.ui.recruit;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sylavan.ecoach.util.LogUtil;

class UploadProgressHandler extends Handler {
    final ImageTrainingGroundActivity activity;

    UploadProgressHandler(ImageTrainingGroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {

        // what 0: progress update, what 1: upload finished; arg1 is the image position
        if (msg.what == 0) {

            // Progress is capped at 99, so 100 appears only when the finish message arrives; an
            // arg2 of 120 is stored as 99.
            if (msg.arg2 >= 99) {
                msg.arg2 = 99;
            }

            // arg1 indexes imageList; the ring is that of the cell showing it, while in view.
            ImageViewHolder cell = activity.holderAt(msg.arg1);
            if (cell != null) cell.progress.setProgress(msg.arg2);

            // The stored value outlives the cell, so getView can redraw the ring at this progress
            // after a scroll or refresh.
            activity.imageList.get(msg.arg1).progress = msg.arg2;

            activity.adapter.notifyDataSetChanged();

            LogUtil.info("Photo", "progress! ---- >" + msg.arg2);
        } else if (msg.what == 1) {
            ImageViewHolder cell = activity.holderAt(msg.arg1);
            if (cell != null) cell.progress.setProgress(100);

            activity.imageList.get(msg.arg1).progress = 100;

            if (cell != null) cell.progressContainer.setVisibility(View.INVISIBLE);

            activity.adapter.notifyDataSetChanged();

            LogUtil.debug("Photo", "upload ok handler");

        }

        // Because dispatchMessage is overridden, handleMessage is reached only through this call,
        // and Handler's own handleMessage does nothing.
        super.handleMessage(msg);
    }

}
