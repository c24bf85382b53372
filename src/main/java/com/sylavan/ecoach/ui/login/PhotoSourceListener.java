/*
 * Handles the choice made in a photo source dialog. Item 0 starts the camera and has it write into
 * a file derived from path, and any other item opens an image picker. Both start an activity for
 * result with a request code offset by slot, so the result can be matched to its source and its
 * slot.
 */
package com.sylavan.ecoach.ui.login;

import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.sylavan.ecoach.util.ImageDirUtil;
import com.sylavan.ecoach.util.ToastUtil;

/**
 * 选择照片来源对话框的按钮点击事件监听器
 * 
 * @see DialogInterface.OnClickListener
 */
class PhotoSourceListener implements DialogInterface.OnClickListener {

	final Fragment owner;
	private final String path;
	private final int slot;

	PhotoSourceListener(Fragment owner, String path, int slot) {
		this.owner = owner;
		this.path = path;
		this.slot = slot;
	}

	/**
	 * 处理对话框上项目点击时候的操作
	 * 
	 * @param dialog
	 *            被点击的对话框引用
	 * @param which
	 *            被点击的对话框里的项目索引
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 0为拍照，其他为相册选择
		if(which == 0) {
			// Camera capture needs external storage for its output file; without it only a toast
			// is shown and nothing is started.
			if (!ImageDirUtil.isSdCardMounted()) {
				ToastUtil.show(owner.getActivity(), "请检查您的sd卡是否存在");
			} else {
				// With EXTRA_OUTPUT the camera writes the full picture to this file instead of
				// returning a thumbnail in the result.
				Uri outputUri = Uri.fromFile(UploadCertifyFragment.getImageFile(owner, path));
				Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
				// 拍照的请求码 = 项目索引 + 12289
				owner.startActivityForResult(cameraIntent, slot
						+ 12289);
			}
		} else {
				// Picker codes sit 256 above the camera base, so slot 2 gives 12291 for the camera
				// and 12547 for the picker. The codes stay distinct while slot is below 256.
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("image/*");
				// 相册选择的请求码 = 项目索引 + 12545
				owner.startActivityForResult(intent, slot + 12545);
		}
	}
}
