/*
 * Receives the outcome of a profile avatar upload for ProfileFragment. On success it saves the URI
 * read from the response's uri field to preferences under avatar. On failure it clears the avatar
 * view and toasts a fixed message. Both paths close the fragment's progress dialog if it is still
 * showing.
 */
package com.sylavan.ecoach.ui.login;

import com.sylavan.ecoach.net.ImageUploadListener;
import com.sylavan.ecoach.net.JsonHelper;
import com.sylavan.ecoach.util.LogUtil;
import com.sylavan.ecoach.util.PrefUtil;
import com.sylavan.ecoach.util.ToastUtil;

class AvatarUploadCallback implements ImageUploadListener {
	final ProfileFragment fragment;

	AvatarUploadCallback(ProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onUploadFailed(int code) {
		LogUtil.error("ProfileFragment", "upload fail!");
		if (fragment.progressDialog.isShowing()) {
			fragment.progressDialog.dismiss();
		}
		ToastUtil.show(fragment.getActivity(),
				"\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9\u56fe\u7247");
		// Removes the chosen image so the view does not keep showing one that never reached the
		// server.
		fragment.avatarView.setImageBitmap(null);
	}

	@Override
	public void onUploadSuccess(String jsonResponse) {
		final String avatarUri = JsonHelper.getString(jsonResponse, "uri");
		LogUtil.info("ProfileFragment", "avatar upload completed." + avatarUri);

		PrefUtil.save(fragment.getActivity(), "avatar", avatarUri);

		if (fragment.progressDialog.isShowing()) {
			fragment.progressDialog.dismiss();
		}

	}

	@Override
	public void onUploadProgress(int progress) {
		LogUtil.debug("ProfileFragment", "uploading...finished " + progress + "%");

	}

}
