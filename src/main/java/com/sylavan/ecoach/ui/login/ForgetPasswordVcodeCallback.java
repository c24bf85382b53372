/*
 * Handles the response to a verification code request sent by ForgetPasswordVcodeSender; toasts
 * use the sender's activity as their context.
 */
package com.sylavan.ecoach.ui.login;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.HttpResponseHandler;
import com.sylavan.ecoach.util.ToastUtil;

/**
 * 修改密码发送验证码请求的回调类
 * 
 * @see HttpResponseHandler
 */
class ForgetPasswordVcodeCallback extends HttpResponseHandler {
	
	final ForgetPasswordVcodeSender owner;
	
	ForgetPasswordVcodeCallback(ForgetPasswordVcodeSender owner) {
		this.owner = owner;
	}

	@Override
	protected void onFailure(int ecode, String cause) {
		switch (ecode) {
		case 2: // 2 手机不存在
			ToastUtil.show(owner.owner, R.string.str_forgetpwd_err_phone_notexist);
			// Only code 2 calls resetSending on the sender; success and all other codes change
			// nothing here.
			owner.resetSending();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onSuccess(String response) {
	}
}
