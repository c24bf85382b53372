/*
 * Counts down the retry delay on VerifyPhoneActivity's verify button. Each tick shows the whole
 * seconds left, and the finish shows a retry label.
 */
package com.sylavan.ecoach.ui.login;

import android.os.CountDownTimer;

import com.sylavan.ecoach.R;

/**
 * 发送按钮倒计时的计时器对象。用于实现重试的计时功能。
 *
 */
class PhoneCountdownTimer extends CountDownTimer {
	
	final VerifyPhoneActivity owner;
	
	// 初始化
	PhoneCountdownTimer(VerifyPhoneActivity owner, long millisInFuture, long countDownInterval) {
		// Both values pass straight to CountDownTimer; onTick drops the fraction, so 4,999 ms left
		// shows 4.
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}

	// 计时结束时回调
	@Override
	public void onFinish() {
		// 计时结束后更新重试按钮显示
		owner.verifyButton.setText(R.string.str_verify_phone_err_request_retry);
	}

	// 计时过程中回调
	@Override
	public void onTick(long tick) {
		// 更新重试按钮显示
		owner.verifyButton.setText(String.valueOf((int)(tick / 1000)));
	}
}
