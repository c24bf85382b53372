/*
 * Volley listener for the save request. It parses the body as JSON and counts only status 1 as
 * success, which shows a toast and finishes the activity. Any other status, or a parse error,
 * leaves the screen open. The finally block closes the progress dialog on every path, including
 * the early returns.
 */
package com.sylavan.ecoach.ui.appointment;

import com.android.volley.Response;
import com.sylavan.ecoach.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class SaveStatusCallback implements Response.Listener<String> {
   final AppointSettingActivity activity;

   SaveStatusCallback(AppointSettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onResponse(String result) {
      handleSaveResponse(result);
   }

   public void handleSaveResponse(String result) {
      try {
         JSONObject jsonObject = new JSONObject(result);
         // A missing or non-integer status makes getInt throw, so that reply takes the catch path.
         if (jsonObject.getInt("status") != 1) {
            return;
         }

         ToastUtil.show(activity, "修改成功");
         if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
         }

         activity.finish();
      } catch (JSONException e) {
         e.printStackTrace();
         return;
      } finally {
         if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
         }
      }
   }
}
