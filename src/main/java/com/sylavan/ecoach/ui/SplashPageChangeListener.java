/*
 * Tracks guide page swipes and updates the indicator dots on each selection. The first time the
 * last page is scrolled to, it tells the splash handler the guide is done and schedules the
 * maximum-wait timeout.
 */
package com.sylavan.ecoach.ui;

import android.support.v4.view.ViewPager;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.util.LogUtil;

final class SplashPageChangeListener implements ViewPager.OnPageChangeListener {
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
	public void onPageSelected(int page) {
		activity.selectDot(page);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (position == pageCount - 1) {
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
	public void onPageScrollStateChanged(int state) {}

}
