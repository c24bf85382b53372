/*
 * Handles the result of an avatar upload for ViewProfileActivity: on success the returned "uri" is
 * saved in preferences under "avatar" and then read back into the current coach's avatar id, and
 * on failure a toast is shown and the avatar image is cleared. Progress updates are ignored.
 */
package com.sylavan.ecoach.ui.pcenter;

import com.sylavan.ecoach.MainApp;
import com.sylavan.ecoach.net.ImageUploadListener;
import com.sylavan.ecoach.net.JsonHelper;
import com.sylavan.ecoach.util.PrefUtil;
import com.sylavan.ecoach.util.ToastUtil;

class AvatarUploadListener implements ImageUploadListener {
	final ViewProfileActivity activity;

	AvatarUploadListener(ViewProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUploadProgress(int progress) {

	}

	@Override
	public void onUploadSuccess(String result) {
		String uri = JsonHelper.getString(result, "uri");
		PrefUtil.putString(activity, "avatar", uri);
		MainApp.getInstance().getCoach().setAvatarId(PrefUtil.getString(activity, "avatar"));
	}

	@Override
	public void onUploadFailed(int responseCode) {
		ToastUtil.show(activity, "上传失败，请重新选择图片");
		activity.avatarView.setImageBitmap(null);
	}

}
