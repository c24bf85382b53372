/*
 * Handles the choice in a photo-source dialog. Item 0 launches the camera to write a JPEG into the
 * app's image folder, and any other item opens a picker for an existing image. Both start for a
 * result on the owning activity, which tells them apart by request code 0 or 1.
 */
package com.sylavan.ecoach.ui.recruit;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.sylavan.ecoach.util.ImageDirUtil;
import com.sylavan.ecoach.util.ToastUtil;

import java.io.File;

class PhotoSourceListener implements DialogInterface.OnClickListener {

	final ImageTrainingGroundActivity activity;
	private final String path;

	PhotoSourceListener(ImageTrainingGroundActivity activity, String path) {
		this.activity = activity;
		this.path = path;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			// Without mounted external storage the camera cannot write its file, so only a toast
			// is shown and nothing is launched.
			if (!ImageDirUtil.isSdCardMounted()) {
				ToastUtil.show(activity, "请检查您的sd卡是否存在");
			} else {
				// The file name comes from the path given at construction, e.g. "a1" becomes
				// images/a1.jpg. Nothing here creates that folder.
				Uri outputUri = Uri.fromFile(new File(ImageDirUtil.getImageDir(), path + ".jpg"));
				Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
				activity.startActivityForResult(cameraIntent, 0);
			}
		} else {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			// CATEGORY_OPENABLE limits the picker to items whose content can be opened as a
			// stream.
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			activity.startActivityForResult(intent, 1);
		}
	}
}
