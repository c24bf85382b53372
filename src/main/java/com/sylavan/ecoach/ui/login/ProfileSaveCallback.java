/*
 * Handles the server reply to a certificate submission: when the fragment has a step listener, it
 * toasts success, clears the stored image and state keys for all four slots, then tells the
 * listener to confirm.
 */
package com.sylavan.ecoach.ui.login;

import com.android.volley.Response;
import com.sylavan.ecoach.R;
import com.sylavan.ecoach.util.LogUtil;
import com.sylavan.ecoach.util.PrefUtil;
import com.sylavan.ecoach.util.ToastUtil;

class ProfileSaveCallback implements Response.Listener<String> {
	
	final UploadCertifyFragment fragment;
	
	ProfileSaveCallback(UploadCertifyFragment certifyFragment){
		fragment = certifyFragment;
	}

	@Override
	public void onResponse(String response) {
		onCertifyComplete(response);
	}
	
	public void onCertifyComplete(String response) {
		// With no step listener, the response is ignored and the stored keys stay in place.
		if (fragment.stepListener != null) {
			LogUtil.debug("UploadCertifyFragment", "Step verify-phone completed.");
			
			ToastUtil.showToast(fragment.getActivity(), R.string.str_register_info_profile_ok);
			
			for (int k = 0; k < 4; k++) {
				PrefUtil.remove(fragment.getActivity(), fragment.getImageKey(k));
				PrefUtil.remove(fragment.getActivity(), UploadCertifyFragment.certKeys[k]);
			}
			
			fragment.stepListener.onConfirm();
		}
	}
}
