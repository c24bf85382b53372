/*
 * Base fragment activity that plays a right-to-left slide when it opens and the reverse slide when
 * it closes, whether by the Back key or a back button bound to onBackButtonClicked.
 */
package com.sylavan.ecoach.ui.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.umeng.UmengFragmentActivity;

/**
 * 本类完成屏幕右滑，逐步推出当前Activity，退回前Activity的动画
 */
public abstract class SlideBackActivity extends UmengFragmentActivity {

	public void onBackButtonClicked(View v) {
		finishWithAnimation();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finishWithAnimation();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private final void finishWithAnimation() {
		// Calling overridePendingTransition right after finish() makes this slide replace the
		// default exit animation.
		finish();
		overridePendingTransition(R.anim.ac_slide_left_in, R.anim.ac_slide_right_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(
				R.anim.ac_slide_right_in, R.anim.ac_slide_left_out);
	}
	
	
	
}
