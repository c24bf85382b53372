/*
 * Volley success listener for an image upload that hands the raw response string straight to the
 * fragment's handleUploaded.
 */
package com.sylavan.ecoach.ui.login;

import com.android.volley.Response;

class UploadResultCallback implements Response.Listener<String>{
	
	final UploadCertifyFragment fragment;
	
	UploadResultCallback(UploadCertifyFragment certifyFragment){
		fragment = certifyFragment;
	}

	@Override
	public void onResponse(String response) {
		onUploaded(response);
		
	}
	
	public void onUploaded(String response) {
		fragment.handleUploaded(response);
	}
	
}
