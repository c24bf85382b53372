/*
 * Shows or hides the appointment list, and sets the label to the action the next click will do:
 * "显示" (show) when hidden, "隐藏" (hide) when shown.
 */
package com.sylavan.ecoach.ui.appointment;

import android.view.View;

class ToggleListListener implements View.OnClickListener {
   final CalendarActivity activity;

   ToggleListListener(CalendarActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // Any state other than VISIBLE, INVISIBLE included, counts as hidden and leads to showing
      // the list.
      if (activity.appointListView.getVisibility() == View.VISIBLE) {
         activity.appointListView.setVisibility(View.GONE);
         activity.toggleListText.setText("显示");
      } else {
         activity.appointListView.setVisibility(View.VISIBLE);
         activity.toggleListText.setText("隐藏");
      }

   }

}
