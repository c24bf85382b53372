/*
 * Handles taps on a calendar page's day grid. It reads the tapped cell's day map from the view's
 * tag. For days with status 0 or higher, it marks the cell selected in the adapter and passes the
 * date text to the page's listener.
 */
package com.sylavan.ecoach.ui.appointment;

import android.view.View;
import android.widget.AdapterView;

import com.sylavan.ecoach.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

class DayClickListener implements AdapterView.OnItemClickListener {
	final CalendarPagerFragment owner;

	DayClickListener(CalendarPagerFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView parent, View cell, int position, long id) {
		HashMap dayData = (HashMap) cell.getTag();

		LogUtil.debug(owner.logTag, dayData.toString());
		if (Integer.parseInt(dayData.get("status").toString()) >= 0) {
			owner.dayAdapter.selectDay(position);
			Date firstDay = CalendarUtil.firstDayOfMonth(owner.monthIndex);
			// Year and two-digit month come from the month's first day, and the day number is
			// appended unpadded, so day 5 ends the string in "/5".
			SimpleDateFormat shortDate = new SimpleDateFormat("yyyy/MM/", Locale.US);
			String base = shortDate.format(firstDay);
			owner.listener.onResult(base + dayData.get("day"));
		}
	}
}
