package com.sylavan.ecoach.ui;

import android.support.v4.view.bn;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.util.LogUtil;

final class SplashPageChangeListener implements bn {
	private final int pageCount;
	private boolean pageEndReached;
	
	/** Parent activity. */
	final SplashActivity activity;
	
	SplashPageChangeListener(SplashActivity parent, int pages) {
		this.activity = parent;
		this.pageCount = pages;
		this.pageEndReached = false;
	}
	
	@Override
	public void a(int page) {
		activity.selectDot(page);
	}

	@Override
	public void a(int arg0, float arg1, int arg2) {
		if (arg0 == pageCount - 1) {
			// 触发下一步
			if (!pageEndReached) {
				LogUtil.info("SplashActivity", "on page last");
				pageEndReached = true;
				activity.handler.sendEmptyMessage(1);
				activity.handler.sendEmptyMessageDelayed(3, activity.getResources()
						.getInteger(R.integer.splash_max_displaytime));
			}
		}
	}

	@Override
	public void b(int arg0) {}

}
