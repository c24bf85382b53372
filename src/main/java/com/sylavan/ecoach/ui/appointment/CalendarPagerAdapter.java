/*
 * Supplies one CalendarPagerFragment per month page, passing each the page index, the result
 * callback and the mode. After setFilter, fragments created from then on also get the start and
 * end strings. Fragments the state adapter has already built keep what they were given.
 */
package com.sylavan.ecoach.ui.appointment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class CalendarPagerAdapter extends FragmentStatePagerAdapter {
   private String filterStart;
   private String filterEnd;
   private boolean filterEnabled = false;
   private int mode = 0;
   private ResultCallback listener;

   public CalendarPagerAdapter(FragmentManager fm, ResultCallback listener, int mode) {
      super(fm);
      this.listener = listener;
      this.mode = mode;
   }

   @Override
   public Fragment getItem(int index) {
      if (filterEnabled) {
         return new CalendarPagerFragment(index, filterStart, filterEnd, listener, mode);
      } else {
         return new CalendarPagerFragment(index, listener, mode);
      }
   }

   /**
    * There is no call to clear the filter; once set it stays on for this adapter's lifetime.
    */
   public void setFilter(String start, String end) {
      filterStart = start;
      filterEnd = end;
      filterEnabled = true;
   }

   @Override
   public int getCount() {
      // The page count comes from CalendarUtil; mode only goes to the fragments.
      return CalendarUtil.totalMonths();
   }
}
