/*
 * Drives SmsCodeSender's countdown. Each tick puts the seconds left into the verify button through
 * a string resource, and the finish is handed back to the sender's onCountdownFinished.
 */
package com.sylavan.ecoach.ui.login;

import android.os.CountDownTimer;

import com.sylavan.ecoach.R;

/**
 * 耗时显示计时器
 *
 */
class VerifyCountdownTimer extends CountDownTimer {
	
	final SmsCodeSender owner;
	
	VerifyCountdownTimer(SmsCodeSender owner, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}

	@Override
	public void onFinish() {
		// 计时结束时回调
		owner.onCountdownFinished();
	}

	/**
	 * Seconds are truncated, so 59,500 ms left shows 59; the format resource must take one integer
	 * argument.
	 */
	@Override
	public void onTick(long tick) {
		// 更新重试按钮显示
		owner.verifyButton.setText(String.format(owner.context.getResources().getString(R.string.str_verify_phone_countdown), (int)(tick / 1000)));
	}
}
