/*
 * Handles the reply to a feedback post. Success and failure both show the same commit toast and
 * finish FeedbackActivity, and a failure is also logged under that activity's simple name.
 */
package com.sylavan.ecoach.ui.pcenter;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.HttpResponseHandler;
import com.sylavan.ecoach.util.LogUtil;
import com.sylavan.ecoach.util.ToastUtil;

class FeedbackCallback extends HttpResponseHandler {
    final FeedbackActivity activity;

    FeedbackCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onFailure(int statusCode, String responseBody) {
        LogUtil.error(FeedbackActivity.class.getSimpleName(),
                "Fail to send feed information.");
        // The status code and response body are not used.
        ToastUtil.showToast(this.activity, R.string.str_feedback_toast_commit);
        this.activity.finish();
    }

    @Override
    protected void onSuccess(String content) {
        ToastUtil.showToast(this.activity, R.string.str_feedback_toast_commit);
        this.activity.finish();
    }


}
