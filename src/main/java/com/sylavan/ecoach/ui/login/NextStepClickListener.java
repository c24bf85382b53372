package com.sylavan.ecoach.ui.login;

import android.view.View;

class NextStepClickListener implements View.OnClickListener {
	
	final UploadCertifyFragment fragment;
	
	NextStepClickListener(UploadCertifyFragment certifyFragment){
		fragment = certifyFragment;
	}

	@Override
	public void onClick(View v) {
		// Clicks are silently dropped when no listener is set or step has reached 3.
		if (fragment.stepListener != null) {
			if (fragment.step < 3) {
				fragment.stepListener.onCancel();
			}
		}
	}

}
