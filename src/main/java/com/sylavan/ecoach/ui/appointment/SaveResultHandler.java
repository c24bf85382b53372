/*
 * Save handler for the settings screen. On failure it only closes the progress dialog. On success
 * it shows a "modified successfully" toast, closes the dialog and finishes the activity without
 * reading the reply body.
 */
package com.sylavan.ecoach.ui.appointment;

import com.sylavan.ecoach.net.HttpResponseHandler;
import com.sylavan.ecoach.util.ToastUtil;

class SaveResultHandler extends HttpResponseHandler {
   final AppointSettingActivity activity;

   SaveResultHandler(AppointSettingActivity activity) {
      this.activity = activity;
   }

   @Override
   protected void onFailure(int statusCode, String errMsg) {
      if (activity.progressDialog.isShowing()) {
         activity.progressDialog.dismiss();
      }

   }

   @Override
   protected void onSuccess(String respStr) {
      ToastUtil.show(activity, "修改成功");
      if (activity.progressDialog.isShowing()) {
         activity.progressDialog.dismiss();
      }

      activity.finish();
   }
}
