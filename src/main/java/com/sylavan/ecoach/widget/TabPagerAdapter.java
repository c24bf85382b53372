/*
 * Supplies the indicator activity's pages, one per tab, creating each fragment from its tab's
 * class name.
 */
package com.sylavan.ecoach.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

class TabPagerAdapter extends FragmentPagerAdapter {
	final IndicatorFragmentActivity activity;

	TabPagerAdapter(IndicatorFragmentActivity activity) {
		super(activity.getSupportFragmentManager());
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		// Fragment.instantiate needs the class to be a public Fragment with a public no-argument
		// constructor.
		return Fragment.instantiate(activity, activity.tabs.get(position).clazz.getName());
	}

	@Override
	public int getCount() {
		return activity.tabs.size();
	}
}
