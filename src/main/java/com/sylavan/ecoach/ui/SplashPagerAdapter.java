package com.sylavan.ecoach.ui;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ae;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

final class SplashPagerAdapter extends ae {
	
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
	public Object a(ViewGroup container, int position) {
		((ViewPager) container).addView((View) views.get(position % views.size()), 0);
		return views.get(position);
	}

	@Override
	public void a(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) views.get(position % views.size()));
	}

	@Override
	public boolean a(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public int b() {
		return views.size();
	}

}
