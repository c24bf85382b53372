/*
 * Base screen with a row of text tabs above a ViewPager of fragments. A subclass supplies the
 * layout in initLayout and the tab list in addTabs. onCreate then builds one tab view per entry,
 * wires up the pager, and keeps each tab's selected state in step with the page. Tab clicks move
 * the pager, and page changes mark the matching tab.
 */
package com.sylavan.ecoach.widget;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.ui.base.SlideBackActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class IndicatorFragmentActivity extends SlideBackActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	protected ViewPager pager;
	protected LinearLayout indicator;
	protected List<TabInfo> tabs = new ArrayList<TabInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must set the content view, since the pager and the tab row are looked up right
		// after.
		initLayout();
		pager = (ViewPager) findViewById(R.id.indicator_pager);
		indicator = (LinearLayout) findViewById(R.id.indicator_tabs);
		// Tabs are filled before the adapter is set because the adapter reads this list for its
		// count. The return value is the page to open first.
		int current = addTabs(tabs);
		for (int i = 0; i < tabs.size(); i++) {
			TextView tab = (TextView) getLayoutInflater().inflate(R.layout.indicator_tab_item, indicator, false);
			tab.setText(tabs.get(i).name);
			// The tag holds the tab's index, which onClick reads back as the page number.
			tab.setTag(i);
			tab.setOnClickListener(this);
			indicator.addView(tab);
		}
		pager.setAdapter(new TabPagerAdapter(this));
		pager.setCurrentItem(current);
		pager.setOnPageChangeListener(this);
		// Called by hand because the first page is set before the listener is attached, so no
		// callback would mark the first tab.
		onPageSelected(current);
	}

	protected abstract int addTabs(List<TabInfo> tabs);

	protected abstract void initLayout();

	@Override
	public void onClick(View v) {
		pager.setCurrentItem((Integer) v.getTag());
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < indicator.getChildCount(); i++) {
			// Exactly one tab ends up selected: with three tabs and position 1, only the middle
			// one is.
			indicator.getChildAt(i).setSelected(i == position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/**
	 * Describes one tab. name is its label, and clazz is the Fragment class the pager creates for
	 * it.
	 */
	public static class TabInfo {
		int id;
		String name;
		Class<?> clazz;

		public TabInfo(int id, String name, Class<?> clazz) {
			this.id = id;
			this.name = name;
			this.clazz = clazz;
		}
	}
}
