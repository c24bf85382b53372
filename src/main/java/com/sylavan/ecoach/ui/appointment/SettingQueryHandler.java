/*
 * Handles the response to the mode-1 config query. On success it parses the object under "info",
 * writes the six limits and class times into the activity's views and recomputes the totals. On
 * failure it shows a toast. The progress dialog is dismissed on both paths; on success it is
 * dismissed in finally, so a JSON error also closes it.
 */
package com.sylavan.ecoach.ui.appointment;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.HttpResponseHandler;
import com.sylavan.ecoach.net.JsonHelper;
import com.sylavan.ecoach.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class SettingQueryHandler extends HttpResponseHandler {
	final AppointSettingActivity activity;

	SettingQueryHandler(AppointSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onFailure(int statusCode, String reason) {
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		ToastUtil.show(activity, R.string.str_appointsetting_err_noconfig);
	}

	@Override
	protected void onSuccess(String result) {	
		
		try {
			JSONObject json = new JSONObject(JsonHelper.extract(result, "info"));
			// 科目二
			activity.sub2AmLimitEdit.setText(String.valueOf(json.optInt("km2MorningLessonLimit")));
			activity.sub2PmLimitEdit.setText(String.valueOf(json.optInt("km2AfternoonLessonLimit")));
			activity.sub2NightLimitEdit.setText(String.valueOf(json.optInt("km2EveningLessonLimit")));
			activity.sub2AmTimeView.setText(json.optString("morningClassTime"));
			activity.sub2PmTimeView.setText(json.optString("afternoonClassTime"));
			activity.sub2NightTimeView.setText(json.optString("eveningClassTime"));
			
			// 科目三
			activity.sub3AmLimitEdit.setText(String.valueOf(json.optInt("km3MorningLessonLimit")));
			activity.sub3PmLimitEdit.setText(String.valueOf(json.optInt("km3AfternoonLessonLimit")));
			activity.sub3NightLimitEdit.setText(String.valueOf(json.optInt("km3EveningLessonLimit")));
			// Both subjects show the same three class-time strings from the response.
			activity.sub3AmTimeView.setText(json.optString("morningClassTime"));
			activity.sub3PmTimeView.setText(json.optString("afternoonClassTime"));
			activity.sub3NightTimeView.setText(json.optString("eveningClassTime"));

			// Needed because setText does not fire the focus listener that otherwise refreshes the
			// totals.
			activity.updateTotals();
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			if (activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
		}
	}
}
