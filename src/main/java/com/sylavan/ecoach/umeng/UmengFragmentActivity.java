package com.sylavan.ecoach.umeng;

import android.support.v4.app.FragmentActivity;

public class UmengFragmentActivity extends FragmentActivity {
	@Override
	protected void onPause() {
		super.onPause();
		// Runs after super.onPause(). The matching call in onResume gets the same activity.
		com.umeng.a.b.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.a.b.b(this);
	}
}
