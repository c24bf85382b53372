/*
 * Base fragment activity that reports session resume and pause to the analytics agent, with no
 * page tracking.
 */
package com.sylavan.ecoach.umeng;

import android.support.v4.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;

public class UmengFragmentActivity extends FragmentActivity {
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
