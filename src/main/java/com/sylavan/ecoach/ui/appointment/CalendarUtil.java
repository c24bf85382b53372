/*
 * Converts between a month index and Date values or day numbers, all through the default Calendar
 * and so in the device's time zone. The index counts months from January of minYear, starting at
 * 0. Index 12*k+m is month m (0-based, as Calendar uses) of year minYear+k. monthIndexOf,
 * currentMonthIndex, parseMonthIndex and tomorrowMonthIndex subtract 1970 directly, so their
 * indexes match the others only while minYear stays 1970.
 */
package com.sylavan.ecoach.ui.appointment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import com.sylavan.ecoach.util.LogUtil;

/**
 * 日历操作工具类
 */
public class CalendarUtil {
	public static int maxYear = 2100;
	public static int minYear = 1970;
	public static String datePattern = "yyyy-MM-dd";

	/**
	 * With the defaults: (2100 - 1970 + 1) * 12 = 1572 months.
	 */
	public static int totalMonths() {
		return (maxYear - minYear + 1) * 12;
    }
    
    public static int monthIndexOf(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return (calendar.get(Calendar.YEAR) - 1970) * 12 + calendar.get(Calendar.MONTH);
    }

    /**
     * 获取此索引的第一天
     * @param monthIndex 此月在CalendarUtil中的索引
     */
    public static Date firstDayOfMonth(int monthIndex) {
        int year = minYear + monthIndex / 12;
        int month = monthIndex % 12;
        return new GregorianCalendar(year, month, 1).getTime();
    }
 
    /**
     * 获取此月此天的日期
     */
    public static Date dateOf(int monthIndex, int day) {
        // GregorianCalendar is lenient by default, so a day past the month's end rolls into the
        // next month, and day 0 gives the previous month's last day.
        int year = minYear + monthIndex / 12;
        int month = monthIndex % 12;
        return new GregorianCalendar(year, month, day).getTime();
    }
 
    /**
     * 将字符串转化成Date
     */
    public static Date parseDate(String dateString) {
        Date date = null;
        // Null, empty and unparsable input all return null; a parse failure is only printed.
        // Callers such as setRange rely on that null to fall back to default bounds.
        if (dateString != null && !dateString.equals("")) {
            SimpleDateFormat format = new SimpleDateFormat(datePattern, Locale.US);
            try {
                date = format.parse(dateString);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }
 
    /**
     * 获取当前月在日历中的索引值
     */
    public static int currentMonthIndex() {
        Calendar calendar = Calendar.getInstance();
        return (calendar.get(Calendar.YEAR) - 1970) * 12
        		+ calendar.get(Calendar.MONTH);	
    }
 
    /**
     * 获取此月的天数
     */
    public static int daysInMonth(int monthIndex) {
        // getActualMaximum accounts for leap years, so February gives 29 in a leap year and 28
        // otherwise.
        int year = minYear + monthIndex / 12;
        int month = monthIndex % 12;
        GregorianCalendar calendar = new GregorianCalendar(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

	/**
	 * 返回日期的monthindex，如果是正确返回不小于零的数字，反之返回-1
	 */
	public static int parseMonthIndex(String dateString) {
		int monthIndex = -1;
		// Input must not be null, since equals is called on it. Empty or unparsable text returns
		// -1.
		if (dateString.equals("")) {
			LogUtil.debug("CalendarUtil","date is null");
		} else {
	    	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
	        try {
				Date date = format.parse(dateString);
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);
				monthIndex = (calendar.get(Calendar.YEAR) - 1970) * 12
						+ calendar.get(Calendar.MONTH);
				LogUtil.debug("CalendarUtil",date.toString());
			} catch (ParseException e) {
				e.printStackTrace();
			}
			LogUtil.debug("CalendarUtil", monthIndex + "");
		}
		return monthIndex;
	}

    /**
     * 获取此日期中的日
     */
    public static int dayOf(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

	public static int tomorrowMonthIndex() {
	    Calendar calendar = Calendar.getInstance();
	    // Adding a day rolls over the month and year, so on a month's last day this returns
	    // currentMonthIndex() + 1, and tomorrowDay() returns 1.
	    calendar.add(Calendar.DATE, 1);
	    return (calendar.get(Calendar.YEAR) - 1970) * 12
	    		+ calendar.get(Calendar.MONTH);
    }

    /**
     * 获取该月第一天是星期几
     */
    public static int firstWeekdayOf(int monthIndex) {
        int year = minYear + monthIndex / 12;
        int month = monthIndex % 12;
        // DAY_OF_WEEK yields 1 for Sunday through 7 for Saturday.
        return new GregorianCalendar(year, month, 1).get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 获取当天的日期（多少号）
     */
    public static int currentDay() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

	/**
	 * 获取明天的日期
	 */
	public static int tomorrowDay() {
	    Calendar calendar = Calendar.getInstance();
	    calendar.add(Calendar.DATE, 1);
	    return calendar.get(Calendar.DAY_OF_MONTH);
    }

}
