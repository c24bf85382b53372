package com.sylavan.ecoach.ui.login;

class UploadResultCallback implements com.a.a.v{
	
	final UploadCertifyFragment fragment;
	
	UploadResultCallback(UploadCertifyFragment certifyFragment){
		fragment = certifyFragment;
	}

	/**
	 * The result is cast to String, so any other type throws ClassCastException.
	 */
	@Override
	public void a(Object obj) {
		onUploaded((String) obj);
		
	}
	
	public void onUploaded(String response) {
		fragment.handleUploaded(response);
	}
	
}
