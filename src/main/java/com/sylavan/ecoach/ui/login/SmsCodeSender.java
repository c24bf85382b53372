/*
 * Base click handler for a send-SMS-code button. It checks the phone number, disables the button,
 * starts a countdown, records the send time, and then requests a code using a path and parameter
 * name that subclasses provide. The countdown length and the code's validity window both come from
 * the same integer resource. onCountdownFinished, onAccountExists and resetSending turn the button
 * back on.
 */
package com.sylavan.ecoach.ui.login;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.ApiClient;
import com.sylavan.ecoach.net.HttpResponseHandler;
import com.sylavan.ecoach.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送短信验证码按钮的点击处理，带倒计时
 */
abstract class SmsCodeSender implements View.OnClickListener {

	final Context context;
	final Button verifyButton;
	private final EditText phoneView;
	private final EditText vcodeEdit;
	/**
	 * Saved in the constructor so that resetSending can restore the original label instead of the
	 * retry text.
	 */
	private final CharSequence buttonText;
	/**
	 * elapsedRealtime of the last send; 0 means no code has been sent yet.
	 */
	private long sendTime;
	CountDownTimer timer;

	SmsCodeSender(Context context, EditText phoneView, Button verifyButton, EditText vcodeEdit) {
		this.context = context;
		this.phoneView = phoneView;
		this.verifyButton = verifyButton;
		this.vcodeEdit = vcodeEdit;
		this.buttonText = verifyButton.getText();
	}

	protected abstract String getRequestPath();

	protected abstract String getPhoneParamName();

	protected HttpResponseHandler createResponseCallback() {
		return new VerifyCodeCallback(this);
	}

	private int validSeconds() {
		return context.getResources().getInteger(R.integer.verifycode_valid_time_seconds);
	}

	/**
	 * 验证码在有效期内
	 */
	boolean isVcodeValid() {
		// Uses the monotonic clock; for example, with 60 seconds and a send at 100000 ms, a check
		// at 159999 is valid and one at 160000 is not.
		return sendTime > 0 && SystemClock.elapsedRealtime() - sendTime < validSeconds() * 1000L;
	}

	void onCountdownFinished() {
		verifyButton.setEnabled(true);
		verifyButton.setText(R.string.str_verify_phone_err_request_retry);
	}

	void resetSending() {
		// Needs onClick to have started a timer first, because timer is null until then.
		timer.cancel();
		verifyButton.setEnabled(true);
		verifyButton.setText(buttonText);
	}

	void onAccountExists() {
		resetSending();
	}

	@Override
	public void onClick(View v) {
		String phone = phoneView.getText().toString().trim();
		// After trimming, only 11 digits starting with 1 are accepted; for example, "13800000000"
		// passes and "23800000000" is rejected with a toast only.
		if (!phone.matches("1\\d{10}")) {
			ToastUtil.show(context, R.string.str_verify_phone_err_not_valid_number);
			return;
		}
		verifyButton.setEnabled(false);
		// The duration is in milliseconds, with a tick every 1000 ms.
		timer = new VerifyCountdownTimer(this, validSeconds() * 1000L, 1000).start();
		sendTime = SystemClock.elapsedRealtime();

		Map<String, String> params = new HashMap<String, String>();
		params.put(getPhoneParamName(), phone);
		ApiClient.request(getRequestPath(), params, createResponseCallback());
		vcodeEdit.requestFocus();
	}
}
