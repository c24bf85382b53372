/*
 * Handles the pick in the avatar source dialog. Item 0 starts the camera, writing to the
 * activity's avatar file with request code 8193, but only when the SD card is mounted; otherwise
 * it shows a toast. Any other item opens an image content picker with request code 8449, so
 * ViewProfileActivity tells the results apart by these codes.
 */
package com.sylavan.ecoach.ui.pcenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.sylavan.ecoach.util.ImageDirUtil;
import com.sylavan.ecoach.util.ToastUtil;

/**
 * 选择头像来源对话框的点击监听，0为拍照，其他为相册选择
 */
class PhotoSourceListener implements DialogInterface.OnClickListener {
    final ViewProfileActivity activity;

    PhotoSourceListener(ViewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            if (!ImageDirUtil.isSdCardMounted()) {
                ToastUtil.show(activity, "请检查您的sd卡是否存在");
            } else {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT makes the camera save the full image to that file instead of
                // returning a thumbnail.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.getAvatarFile()));
                activity.startActivityForResult(cameraIntent, 8193);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            activity.startActivityForResult(intent, 8449);
        }
    }
}
