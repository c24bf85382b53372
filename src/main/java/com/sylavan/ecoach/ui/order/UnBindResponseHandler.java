/*
 * Handles the server's reply to an unbind decision sent by UnBindCoachActivity. Code 0 shows a
 * success toast, lowers the stored coach's level by one and writes it back through MainApp. Code 1
 * reports that the pair is already unbound. Every other code, and any JSON error, just closes the
 * screen, which happens on every path.
 */
package com.sylavan.ecoach.ui.order;

import com.android.volley.Response;
import com.sylavan.ecoach.MainApp;
import com.sylavan.ecoach.R;
import com.sylavan.ecoach.ui.login.Coach;
import com.sylavan.ecoach.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同意绑定时或者解绑时服务器返回处理
 */
class UnBindResponseHandler implements Response.Listener<String> {

    final UnBindCoachActivity activity;

    UnBindResponseHandler(UnBindCoachActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleUnbindResponse(response);
    }

    public void handleUnbindResponse(String response) {
        JSONObject json = null;
        try {
            json = new JSONObject(response);

            // getInt throws when code is missing, which falls through to the catch and closes the
            // screen.
            if (json.getInt("code") == 0) {//接口成功调用
                ToastUtil.show(activity, R.string.str_bindcoach_info_operation_success);
                // 更新用户状态
                Coach coach = MainApp.getInstance().getCoach();
                int coachLevel = coach.getCoachLevel();
                // The level is read, decremented and written back, e.g. 3 becomes 2.
                coach.setCoachLevel(coachLevel - 1);// 教练等级降级
                MainApp.getInstance().setCoach(coach);

                activity.finish();
            } else if (json.getInt("code") == 1) {//该学员已经解绑
                ToastUtil.show(activity, "您和该学员已经解绑，不能进行该操作");
                activity.finish();
            } else {
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.finish();
        }
    }
}
