package com.sylavan.ecoach.ui.appointment;

import android.view.View;
import android.widget.Toast;

class NextPageListener implements View.OnClickListener {
   final CalendarActivity activity;

   NextPageListener(CalendarActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // On the adapter's last page a short toast is shown instead of moving.
      if (activity.calendarPager.getCurrentItem() != activity.calendarPager.getAdapter().getCount() - 1) {
         activity.calendarPager.setCurrentItem(activity.calendarPager.getCurrentItem() + 1);
      } else {
         Toast.makeText(activity, "对不起，已经是最后一页了", Toast.LENGTH_SHORT).show();
      }

   }

}
