/*
 * Handles the server reply for a chosen date. The progress dialog is closed on both outcomes. On
 * success the JSON "data" object goes to showDayInfo, and the "info" array plus this date are
 * built into subjects that become a new adapter for the appointment list.
 */
package com.sylavan.ecoach.ui.appointment;

import android.util.Log;

import com.sylavan.ecoach.net.HttpResponseHandler;
import com.sylavan.ecoach.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DateSelectHandler extends HttpResponseHandler {
   final CalendarActivity activity;
   private final String date;

   DateSelectHandler(CalendarActivity activity, String date) {
      this.activity = activity;
      this.date = date;
   }

   @Override
   protected void onFailure(int statusCode, String errMsg) {
      if (activity.progressDialog.isShowing()) {
         activity.progressDialog.dismiss();
      }

   }

   @Override
   protected void onSuccess(String respStr) {
      if (activity.progressDialog.isShowing()) {
         activity.progressDialog.dismiss();
      }

      Log.i("CalendarActivity", "选定日期返回数据：" + respStr);

      // showDayInfo runs before "info" is read, so a reply lacking "info" still updates the day
      // info before the catch is reached.
      try {
         JSONObject respObj = new JSONObject(respStr);
         CalendarActivity.showDayInfo(activity, respObj.getJSONObject("data"));
         JSONArray subjectsArray = respObj.getJSONArray("info");
         AppointListAdapter studentAdapter = new AppointListAdapter(activity,
               CalendarActivity.buildSubjects(activity, date, subjectsArray));
         activity.appointListView.setAdapter(studentAdapter);
         Log.i("CalendarActivity", "怎么感觉没有变化呢");
      } catch (JSONException e) {
         ToastUtil.show(activity, "Fuck beautiful");
      }
   }
}
