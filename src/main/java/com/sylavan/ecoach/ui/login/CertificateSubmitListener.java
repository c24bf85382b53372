/*
 * Gates certificate submission on a click by checking the stored state of each of the four
 * certificate keys, then either toasts that uploads are unfinished or calls the fragment's submit.
 */
package com.sylavan.ecoach.ui.login;

import android.view.View;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.util.PrefUtil;
import com.sylavan.ecoach.util.ToastUtil;

class CertificateSubmitListener implements View.OnClickListener {
	
	final UploadCertifyFragment fragment;
	
	CertificateSubmitListener(UploadCertifyFragment certifyFragment){
		fragment = certifyFragment;
	}

	@Override
	public void onClick(View v) {
		boolean isFinished = true;
		
		// Every certificate must be in state 2 or 4 before submitting
		for (int j = 0; j < 4; j++) {
			if (PrefUtil.getInt(fragment.getActivity(), UploadCertifyFragment.certKeys[j]) != 2 
					&& PrefUtil.getInt(fragment.getActivity(), UploadCertifyFragment.certKeys[j]) != 4) {
				
				// One key outside 2 and 4 is enough to block submission, so the scan stops at it.
				isFinished = false;
				break;
			}
		}
		
		if (!isFinished) {
			ToastUtil.showToast(fragment.getActivity(), R.string.str_register_err_cert_upload_not_finished);
		}else {
			fragment.submitCertificates();
		}
	}

}
