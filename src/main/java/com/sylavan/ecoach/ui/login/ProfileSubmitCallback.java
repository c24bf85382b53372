package com.sylavan.ecoach.ui.login;

import com.android.volley.Response;
import com.sylavan.ecoach.util.LogUtil;
import com.sylavan.ecoach.util.ToastUtil;

class ProfileSubmitCallback implements Response.Listener<String> {
	final ProfileFragment fragment;
	private final String name;
	private final String gender;
	private final String birthday;
	private final String region;

	ProfileSubmitCallback(ProfileFragment pf, String name, String gender, String birthday, String region) {
		this.fragment = pf;
		this.name = name;
		this.gender = gender;
		this.birthday = birthday;
		this.region = region;
	}

	@Override
	public void onResponse(String result) {
		onSubmitResult(result);

	}

	public void onSubmitResult(String result) {
		if (fragment.submitListener != null) {
			LogUtil.debug("ProfileFragment", "Step verify-phone completed.");
			ToastUtil.show(fragment.getActivity(), "\u57fa\u672c\u8d44\u6599\u63d0\u4ea4\u5b8c\u6210");
			if (fragment.submitListener != null) {
				LogUtil.debug("ProfileFragment", "Step verify-phone completed.");
				fragment.submitListener.submitProfile(name, gender, birthday, region);
			}
		}
		if (fragment.progressDialog.isShowing()) {
			fragment.progressDialog.dismiss();
		}
	}

}
