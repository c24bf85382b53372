/*
 * Volley success listener for the profile submission; it holds the submitted name, car number,
 * school and certificate number. When the fragment has a submitListener, it toasts a fixed message
 * and passes those four values on to it. In every case it then dismisses the progress dialog if it
 * is showing.
 */
package com.sylavan.ecoach.ui.login;

import com.android.volley.Response;
import com.sylavan.ecoach.util.LogUtil;
import com.sylavan.ecoach.util.ToastUtil;

class ProfileSubmitCallback implements Response.Listener<String> {
	final ProfileFragment fragment;
	private final String name;
	private final String carNo;
	private final String school;
	private final String certNo;

	ProfileSubmitCallback(ProfileFragment fragment, String name, String carNo, String school, String certNo) {
		this.fragment = fragment;
		this.name = name;
		this.carNo = carNo;
		this.school = school;
		this.certNo = certNo;
	}

	@Override
	public void onResponse(String result) {
		onSubmitResult(result);

	}

	/**
	 * With no submitListener the values are dropped and only the dialog is closed.
	 */
	public void onSubmitResult(String result) {
		if (fragment.submitListener != null) {
			LogUtil.debug("ProfileFragment", "Step verify-phone completed.");
			ToastUtil.show(fragment.getActivity(), "\u57fa\u672c\u8d44\u6599\u63d0\u4ea4\u5b8c\u6210");
			if (fragment.submitListener != null) {
				LogUtil.debug("ProfileFragment", "Step verify-phone completed.");
				fragment.submitListener.submitProfile(name, carNo, school, certNo);
			}
		}
		if (fragment.progressDialog.isShowing()) {
			fragment.progressDialog.dismiss();
		}
	}

}
