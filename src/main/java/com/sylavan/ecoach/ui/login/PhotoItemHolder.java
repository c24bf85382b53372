/*
 * Holds the views of one photo slot on UploadCertifyFragment; CertifyUploadCallback hides
 * container when an upload ends.
 */
package com.sylavan.ecoach.ui.login;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavan.ecoach.widget.RoundProgress;

/**
 * 证照上传页面的一项
 *
 */
class PhotoItemHolder {
	
	final UploadCertifyFragment owner;
	
	ImageView photoView;
	RoundProgress progressBar;
	TextView titleView;
	ImageView deleteView;
	RelativeLayout container;
	
	/**
	 * Only owner is set here, so the view fields start null and must be assigned before use.
	 */
	PhotoItemHolder(UploadCertifyFragment owner) {
		this.owner = owner;
	}
}
