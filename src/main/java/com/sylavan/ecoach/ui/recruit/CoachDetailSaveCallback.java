/*
 * Handles the reply to saving coach details: a failure only shows an error toast and leaves the
 * screen open, while success shows a confirmation toast and closes CoachDetailActivity.
 */
package com.sylavan.ecoach.ui.recruit;

import com.sylavan.ecoach.net.HttpResponseHandler;
import com.sylavan.ecoach.util.ToastUtil;

class CoachDetailSaveCallback extends HttpResponseHandler {

	final CoachDetailActivity activity;

	CoachDetailSaveCallback(CoachDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onFailure(int statusCode, String message) {
		ToastUtil.show(activity, "修改失败，请稍后再试");
	}

	@Override
	protected void onSuccess(String responseBody) {
		ToastUtil.show(activity, "修改信息成功");
		activity.finish();
	}

}
