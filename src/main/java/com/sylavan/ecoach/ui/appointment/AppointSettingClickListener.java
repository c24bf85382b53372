/*
 * Forwards a click on whatever view it is attached to straight to the settings activity's
 * submitSettings method.
 */
package com.sylavan.ecoach.ui.appointment;

import android.view.View;

class AppointSettingClickListener implements View.OnClickListener {
   final AppointSettingActivity activity;

   AppointSettingClickListener(AppointSettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      activity.submitSettings();
   }

}
