/*
 * Decides what tapping a certificate photo slot does. It reads the slot's status from preferences
 * under certKeys[position], then either offers options for an existing photo or starts adding one,
 * passing along the slot's local path from photoPaths.
 */
package com.sylavan.ecoach.ui.login;

import android.view.View;

import com.sylavan.ecoach.util.LogUtil;
import com.sylavan.ecoach.util.PrefUtil;

class PhotoItemClickListener implements View.OnClickListener {
	
	final UploadCertifyFragment owner;
	
	/**
	 * Fixed per slot; it picks the same index in certKeys and photoPaths.
	 */
	private int position;
	
	public PhotoItemClickListener(UploadCertifyFragment owner, int position) {
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// 从临时保存的结果中判断照片是否已存在
		int photoStatus = PrefUtil.getInt(owner.getActivity(), UploadCertifyFragment.certKeys[position]);
		
		// 从项目中获得保存本地照片的路径
		String photoPath = owner.photoPaths[position];
		//如果本地存在，也提示删除，允许用户重新拍一张照
		if (photoStatus == 2 || photoStatus == 4|| photoStatus == 1) {
			// Statuses 1, 2 and 4 count as a photo being present; any other value leads to
			// addPhoto instead.
			LogUtil.debug("UploadCertifyFragment", "photo exists, delete or browse?");
			UploadCertifyFragment.showPhotoOptions(owner, photoPath, position);
		} else {
			// 未设置照片，直接弹出照片来源对话框
			LogUtil.debug("UploadCertifyFragment", "ready to add photo:" + photoPath);
			owner.addPhoto(photoPath, position);
		}
	}
	
}
