/*
 * Receives upload events for one photo slot of UploadCertifyFragment. The slot is fixed by
 * position, which indexes the fragment's imageViews, imageItems and certKeys arrays alike.
 * Progress goes to the fragment's handler and is also stored on the slot's item. On success the
 * slot gets status 2 and the returned uri in preferences. Both success and failure hide the slot's
 * container.
 */
package com.sylavan.ecoach.ui.login;

import android.os.Message;
import android.view.View;

import com.sylavan.ecoach.MainApp;
import com.sylavan.ecoach.net.ImageUploadListener;
import com.sylavan.ecoach.net.JsonHelper;
import com.sylavan.ecoach.util.LogUtil;
import com.sylavan.ecoach.util.PrefUtil;
import com.sylavan.ecoach.util.ToastUtil;

class CertifyUploadCallback implements ImageUploadListener {

	private final int position;
	final UploadCertifyFragment owner;
	
	CertifyUploadCallback(UploadCertifyFragment owner, int position) {
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public void onUploadFailed(int errCode) {
		LogUtil.error("UploadCertifyFragment", "upload fail!");
		owner.imageViews[position].container.setVisibility(View.INVISIBLE);
		ToastUtil.show(MainApp.getInstance(), "上传失败，请重新选择图片");
	}

	@Override
	public void onUploadSuccess(String result) {
		final String url = JsonHelper.getString(result, "uri");
		LogUtil.info("UploadCertifyFragment", "avatar upload completed." + url);
		
		// 设置结果的key并保存，页面已离开时也保存
		PrefUtil.put(MainApp.getInstance(), UploadCertifyFragment.certKeys[position], 2);
		owner.imageItems[position].progress = 100;
		PrefUtil.put(MainApp.getInstance(), owner.getImageKey(position), url);
		
		// 更新索引的项目上的显示控件
		owner.imageViews[position].container.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void onUploadProgress(int percentage) {
		LogUtil.debug("UploadCertifyFragment", "uploading...finished " + percentage + "%");
		// The message carries no object: the receiver must read the slot from arg1 and the
		// percentage from arg2, with what 0 marking a progress update.
		final Message msg = new Message();
		msg.what = 0;
		msg.arg1 = position;
		msg.arg2 = percentage;
		owner.handler.sendMessage(msg);
		owner.imageItems[position].progress = percentage;
	}
}
