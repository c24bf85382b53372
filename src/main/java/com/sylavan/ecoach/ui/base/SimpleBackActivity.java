/*
 * Base activity whose Back key and onBackButtonClicked handler both just finish it with the
 * default transition.
 */
package com.sylavan.ecoach.ui.base;

import android.view.KeyEvent;
import android.view.View;

import com.sylavan.ecoach.umeng.UmengActivity;

public abstract class SimpleBackActivity extends UmengActivity {

	public void onBackButtonClicked(View v) {
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
