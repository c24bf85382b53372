/*
 * Supplies the splash guide pages to a ViewPager from a fixed list of views, and each page's key
 * object is the view itself.
 */
package com.sylavan.ecoach.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

final class SplashPagerAdapter extends PagerAdapter {
	
	/** Parent activity. */
	final SplashActivity activity;
	
	private ArrayList views;
	
	public SplashPagerAdapter(SplashActivity parent, ArrayList views) {
		this.activity = parent;
		if (views == null)
			throw new NullPointerException("param is null");
		this.views = views;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView((View) views.get(position % views.size()), 0);
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) views.get(position % views.size()));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		return views.size();
	}

}
