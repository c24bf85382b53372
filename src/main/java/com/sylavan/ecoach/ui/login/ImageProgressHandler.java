/*
 * Shows upload progress on certificate slots: a message with what 0 carries the slot index in arg1
 * and the percent in arg2.
 */
package com.sylavan.ecoach.ui.login;

import android.os.Handler;
import android.os.Message;

class ImageProgressHandler extends Handler {
	
	final UploadCertifyFragment fragment;
	
	ImageProgressHandler(UploadCertifyFragment certifyFragment) {
		fragment = certifyFragment;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == 0) {
			int progress = message.arg2;
			
			// Progress is capped at 99, so a value of 100 or more shows as 99.
			if (progress >= 99){
				progress = 99;
			}
			
			fragment.imageViews[message.arg1].progressBar.setProgress(progress);
			
		}

		super.handleMessage(message);
	}
}
