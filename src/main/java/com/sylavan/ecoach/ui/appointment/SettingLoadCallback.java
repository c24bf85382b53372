/*
 * Fills the activity's six lesson-limit fields, the km2 and km3 morning, afternoon and evening
 * values, from the loaded settings JSON. It then has the activity recompute its totals.
 */
package com.sylavan.ecoach.ui.appointment;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class SettingLoadCallback implements Response.Listener<String> {
   final AppointSettingActivity activity;

   SettingLoadCallback(AppointSettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onResponse(String result) {
      applyLessonLimits(result);
   }

   public void applyLessonLimits(String result) {
      try {
         JSONObject jsonObject = new JSONObject(result);
         // optInt yields 0 for a missing or non-numeric key, so such a field shows "0"; only text
         // that is not a JSON object reaches the catch.
         activity.sub2AmLimitEdit.setText(jsonObject.optInt("km2MorningLessonLimit") + "");
         activity.sub2PmLimitEdit.setText(jsonObject.optInt("km2AfternoonLessonLimit") + "");
         activity.sub2NightLimitEdit.setText(jsonObject.optInt("km2EveningLessonLimit") + "");
         activity.sub3AmLimitEdit.setText(jsonObject.optInt("km3MorningLessonLimit") + "");
         activity.sub3PmLimitEdit.setText(jsonObject.optInt("km3AfternoonLessonLimit") + "");
         activity.sub3NightLimitEdit.setText(jsonObject.optInt("km3EveningLessonLimit") + "");
         // Totals are recomputed after all six fields are set, so they use the new values.
         activity.updateTotals();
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
