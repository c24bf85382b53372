/*
 * Builds one month page of a day-picking calendar. buildDays turns the month at monthIndex into
 * cell maps: first leading blanks, so that day 1 lands under its weekday, then one map per day
 * with a "status". Status -1 means unavailable or blank, 0 means selectable, 2 marks today, 1
 * marks one other highlighted day, and -2 marks today outside the range. A CalendarDayAdapter
 * shows the cells in a GridView, and DayClickListener handles taps. The month, mode and optional
 * range are saved and restored, so a recreated page rebuilds the same grid.
 */
package com.sylavan.ecoach.ui.appointment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.sylavan.ecoach.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarPagerFragment extends Fragment {
	String logTag = "CalendarPagerFragment";
	int monthIndex;                                       // 此月在CalendarUtil中的索引
	ResultCallback listener;
	CalendarDayAdapter dayAdapter;                        // GridView的适配器
	private boolean hasRange = false;
	private Date startDate, endDate;                      // 开始和结束日期
	private int selectMode = 0;                           // 0 正常 1 tomorrow
	
	/**
	 * Used when the system recreates the page; onCreate then restores the fields from the saved
	 * state, and the activity is the listener.
	 */
	public CalendarPagerFragment() {
	}

	public CalendarPagerFragment(int monthIndex, ResultCallback listener, int selectMode) {
		this.monthIndex = monthIndex;
		this.listener = listener;
		this.selectMode = selectMode;
	}
	
	/**
	 * If both dates are null, no range is set and the passed selectMode is ignored, leaving mode
	 * 0. If only one is null, setRange fills that side with the widest bound.
	 */
	public CalendarPagerFragment(int monthIndex, String startDate, String endDate, ResultCallback listener, int selectMode) {
		this.monthIndex = monthIndex;
		this.listener = listener;

		if (!(startDate == null && endDate == null)) {
			setRange(startDate, endDate);
			this.selectMode = selectMode;
		}
	}

	/**
	 * Both ends are inclusive. parseDate and dateOf both give local midnight, so the start and end
	 * days themselves count.
	 */
	private boolean isInRange(Date day) {
		if (day.compareTo(startDate) >= 0 && day.compareTo(endDate) <= 0) {
			return true;
		}
		return false;
	}

	/**
	 * 给每一天标记状态
	 */
	private List buildDays() {
		int totalDays = CalendarUtil.daysInMonth(monthIndex);
		int firstWeekday = CalendarUtil.firstWeekdayOf(monthIndex);
		Date today = CalendarUtil.dateOf(CalendarUtil.currentMonthIndex(),
				CalendarUtil.currentDay());
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so a month starting on a Wednesday (4) gets 3
		// blank cells ahead of day 1, for a Sunday-first grid.
		for (int d = 1; d < firstWeekday; ++d) {
			HashMap<String, Object> blankDay = new HashMap<String, Object>();
			blankDay.put("day", "");
			blankDay.put("status", -1);
			data.add(blankDay);
		}
		for (int d = 1; d <= totalDays; ++d) {
			HashMap<String, Object> day = new HashMap<String, Object>();
			day.put("day", d);
			if (hasRange) {
				day.put("status", -1);
				// 如果在可选时间范围内
				if (isInRange(CalendarUtil.dateOf(monthIndex, d))) {
					day.put("status", 0);
					// 如果是模式一且为明天的范围内
					if (selectMode == 1
							&& monthIndex == CalendarUtil.tomorrowMonthIndex()
							&& isInRange(today)
							&& d == CalendarUtil.tomorrowDay()) {
						day.put("status", 1);
					}
					if (monthIndex == CalendarUtil.currentMonthIndex()
							&& isInRange(today)) {
						if (d == CalendarUtil.currentDay()) {
							day.put("status", 2);
						}
					} else if (monthIndex == CalendarUtil.monthIndexOf(startDate)) {
						if (d == CalendarUtil.dayOf(startDate)) {
							day.put("status", 1);
						}
					} else if (d == 1) {
						day.put("status", 1);
					}
				} else {
					// Today outside the range gets -2 instead of -1.
					if (monthIndex == CalendarUtil.currentMonthIndex()
							&& d == CalendarUtil.currentDay()) {
						day.put("status", -2);
					}
				}
			} else {
				day.put("status", 0);
				// Without a range every day is selectable (0). If today's day number exceeds this
				// month's length, for example the 31st against a 30-day month, day 1 gets 1.
				// Otherwise today is 2 in the current month, and the same day number is 1 in other
				// months.
				if (CalendarUtil.currentDay() > totalDays) {
					if (d == 1) {
						day.put("status", 1);
					}
				} else {
					if (monthIndex == CalendarUtil.currentMonthIndex()
							&& d == CalendarUtil.currentDay()) {
						day.put("status", 2);
					} else if (d == CalendarUtil.currentDay()) {
						day.put("status", 1);
					}
				}
			}
			data.add(day);
		}
		return data;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fields are restored only on recreation. The listener then becomes the host activity,
		// which must implement ResultCallback or the cast fails.
		if (savedInstanceState != null) {
			monthIndex = savedInstanceState.getInt("monthIndex");
			selectMode = savedInstanceState.getInt("selectMode");
			hasRange = savedInstanceState.getBoolean("hasRange");
			startDate = (Date) savedInstanceState.getSerializable("startDate");
			endDate = (Date) savedInstanceState.getSerializable("endDate");
			listener = (ResultCallback) getActivity();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("monthIndex", monthIndex);
		outState.putInt("selectMode", selectMode);
		outState.putBoolean("hasRange", hasRange);
		outState.putSerializable("startDate", startDate);
		outState.putSerializable("endDate", endDate);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootview = inflater.inflate(R.layout.frag_calendar, container, false);
		GridView gridview = (GridView) rootview.findViewById(R.id.gridview);
		// Days are rebuilt each time the view is created, so the statuses follow the current date
		// at that moment.
		dayAdapter = new CalendarDayAdapter(container.getContext(), buildDays(),
				R.layout.layout_calendar_day, new String[] { "day" },new int[] { R.id.day }, selectMode);
		gridview.setAdapter(dayAdapter);
		gridview.setOnItemClickListener(new DayClickListener(this));
		return rootview;
	}

	/**
	 * 设置日历可选时间范围
	 */
	public void setRange(String minDate, String maxDate) {
		// Unparsable or empty strings give null, which is replaced by the first day of minYear or
		// the last day of maxYear. That side of the range is then effectively open.
		startDate = CalendarUtil.parseDate(minDate);
		endDate = CalendarUtil.parseDate(maxDate);
		if (startDate == null) {
			startDate = new GregorianCalendar(CalendarUtil.minYear, Calendar.JANUARY, 1).getTime();
		}
		if (endDate == null) {
			endDate = new GregorianCalendar(CalendarUtil.maxYear, Calendar.DECEMBER, 31).getTime();
		}
		hasRange = true;
	}
}
