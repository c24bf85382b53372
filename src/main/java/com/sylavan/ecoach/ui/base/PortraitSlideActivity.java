/*
 * Base activity locked to portrait. It slides in from the right when created and slides out to the
 * right when closed by the Back key or a back button bound to onBackButtonClicked.
 */
package com.sylavan.ecoach.ui.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.umeng.UmengActivity;

public abstract class PortraitSlideActivity extends UmengActivity {

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finishWithSlide();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private final void finishWithSlide() {
		finish();
		// Calling overridePendingTransition right after finish() makes this slide replace the
		// default exit animation.
		overridePendingTransition(R.anim.ac_slide_left_in, R.anim.ac_slide_right_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		overridePendingTransition(R.anim.ac_slide_right_in, R.anim.ac_slide_left_out);
	}
	
	public void onBackButtonClicked(View v) {
		finishWithSlide();
	}
	
}
