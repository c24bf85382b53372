/*
 * Shows a toast for the complaint result and closes ComplaintActivity only on success, so after a
 * failure the form stays open for another try.
 */
package com.sylavan.ecoach.ui.order;

import com.sylavan.ecoach.net.HttpResponseHandler;
import com.sylavan.ecoach.util.ToastUtil;

/**
 * 投诉提交结果
 */
class ComplaintResponseHandler extends HttpResponseHandler {
    final ComplaintActivity activity;

    ComplaintResponseHandler(ComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        ToastUtil.show(activity, "投诉已提交");
        activity.finish();
    }

    @Override
    protected void onFailure(int statusCode, String response) {
        ToastUtil.show(activity, "投诉提交失败");
    }
}
