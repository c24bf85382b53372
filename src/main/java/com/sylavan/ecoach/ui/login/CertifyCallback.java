/*
 * Callback pair through which a page reports that the user confirmed or cancelled.
 */
package com.sylavan.ecoach.ui.login;

/**
 * 证书编辑页面回调接口
 *
 */
public interface CertifyCallback {
	
	void onConfirm();
	
	void onCancel();
}
