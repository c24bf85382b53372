/*
 * Keeps the month title in step with the pager. On each page selection it gets that page's first
 * day from CalendarUtil and shows it as a four-digit year, a slash and a two-digit month.
 */
package com.sylavan.ecoach.ui.appointment;

import android.support.v4.view.ViewPager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class PageChangeListener implements ViewPager.OnPageChangeListener {
   final CalendarActivity activity;

   PageChangeListener(CalendarActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPageSelected(int pageIndex) {
      Date firstDay = CalendarUtil.firstDayOfMonth(pageIndex);
      // Locale.US keeps the digits and separator the same whatever the device locale.
      activity.monthTitleText.setText(new SimpleDateFormat("yyyy/MM", Locale.US).format(firstDay));
   }

   /**
    * Scroll progress and scroll state are ignored; only a settled selection changes the title.
    */
   @Override
   public void onPageScrolled(int pageIndex, float pageOffset, int offsetPixels) {
   }

   @Override
   public void onPageScrollStateChanged(int controllerState) {
   }

}
