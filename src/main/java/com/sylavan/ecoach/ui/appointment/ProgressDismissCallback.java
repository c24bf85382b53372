/*
 * Volley error listener for the settings screen. On any error it only closes the progress dialog
 * if it is showing, and tells the user nothing.
 */
package com.sylavan.ecoach.ui.appointment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProgressDismissCallback implements Response.ErrorListener {
   final AppointSettingActivity activity;

   ProgressDismissCallback(AppointSettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onErrorResponse(VolleyError error) {
      if (activity.progressDialog.isShowing()) {
         activity.progressDialog.dismiss();
      }

   }
}
