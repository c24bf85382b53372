/*
 * Handles the server's reply to accepting a bind request from BindCoachActivity. On success it
 * shows a toast, raises the stored coach's level by one and closes the screen. On failure it
 * parses the body, shows a message only for code 2, and closes the screen in every case.
 */
package com.sylavan.ecoach.ui.order;

import com.sylavan.ecoach.MainApp;
import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.HttpResponseHandler;
import com.sylavan.ecoach.ui.login.Coach;
import com.sylavan.ecoach.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class BindCoachResponseHandler extends HttpResponseHandler {
    final BindCoachActivity activity;

    BindCoachResponseHandler(BindCoachActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        // 同意绑定请求成功！
        ToastUtil.show(activity, R.string.str_bindcoach_info_operation_success);

        // 更新用户状态
        Coach coach = MainApp.getInstance().getCoach();
        int coachLevel = coach.getCoachLevel();
        // The level is read, incremented and written back through MainApp.setCoach, e.g. 2 becomes
        // 3.
        coach.setCoachLevel(coachLevel + 1);
        MainApp.getInstance().setCoach(coach);

        activity.finish();
    }

    @Override
    protected void onFailure(int statusCode, String response) {
        try {
            JSONObject json = new JSONObject(response);
            int code = json.optInt("code");
            if (code == 2) {// 该学员已经绑定了教练
                ToastUtil.show(activity, "该学员已绑定教练");
            }
        } catch (JSONException e) {
            e.printStackTrace();

        } finally {
            // The finally block closes the screen even when the body is not valid JSON.
            activity.finish();
        }
    }
}
