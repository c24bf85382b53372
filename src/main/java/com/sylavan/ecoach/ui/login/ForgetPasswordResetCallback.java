/*
 * Handles the password reset response for ForgetPasswordActivity. Success shows a toast and closes
 * the activity, while error codes 1 and 2 each show their own message.
 */
package com.sylavan.ecoach.ui.login;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.HttpResponseHandler;
import com.sylavan.ecoach.util.ToastUtil;

/**
 * 重置密码请求的回调
 * 
 * @see HttpResponseHandler
 */
class ForgetPasswordResetCallback extends HttpResponseHandler {

	final ForgetPasswordActivity owner;
	ForgetPasswordResetCallback(ForgetPasswordActivity owner) {
		this.owner = owner;
	}

	@Override
	protected void onFailure(int ecode, String cause) {
		// Codes other than 1 and 2 produce no message, and the activity stays open.
		switch (ecode) {
		case 1: // 验证码错误
			ToastUtil.show(owner, R.string.str_forgetpwd_err_vcode_wrong);
			break;
		case 2: // 修改密码失败
			ToastUtil.show(owner, R.string.str_forgetpwd_err_reset_fail);
			break;
		}
	}

	@Override
	protected void onSuccess(String response) {
		ToastUtil.show(owner, R.string.str_forgetpwd_info_reset_success);
		owner.finish();
	}

}
