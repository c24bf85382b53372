/*
 * Moves the calendar pager back one page when one exists. On page 0 it shows a short toast saying
 * this is already the first page.
 */
package com.sylavan.ecoach.ui.appointment;

import android.view.View;
import android.widget.Toast;

class PrevPageListener implements View.OnClickListener {
   final CalendarActivity activity;

   PrevPageListener(CalendarActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      if (activity.calendarPager.getCurrentItem() > 0) {
         activity.calendarPager.setCurrentItem(activity.calendarPager.getCurrentItem() - 1);
      } else {
         Toast.makeText(activity, "对不起，已经是第一页了", Toast.LENGTH_SHORT).show();
      }

   }

}
