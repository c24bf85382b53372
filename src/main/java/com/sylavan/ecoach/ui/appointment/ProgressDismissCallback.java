package com.sylavan.ecoach.ui.appointment;

import com.a.a.u;

/**
 * On a request error, this only closes the progress dialog, if it is showing.
 */
class ProgressDismissCallback implements u {
   final AppointSettingActivity activity;

   ProgressDismissCallback(AppointSettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void a(com.a.a.aa error) {
      if (activity.progressDialog.isShowing()) {
         activity.progressDialog.dismiss();
      }

   }
}
