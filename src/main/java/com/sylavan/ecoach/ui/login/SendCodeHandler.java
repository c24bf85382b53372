/*
 * Interprets the server reply to a verification-code request made by SendCodeTask. Code 1 stops
 * the task's timer and calls onAccountExists; code 2 and success only toast fixed messages.
 */
package com.sylavan.ecoach.ui.login;

import com.sylavan.ecoach.net.HttpResponseHandler;
import com.sylavan.ecoach.util.ToastUtil;

class SendCodeHandler extends HttpResponseHandler {
	final SendCodeTask task;

	SendCodeHandler(SendCodeTask task) {
		this.task = task;
	}

	@Override
	protected void onFailure(int errCode, String jsonResult) {
		// These are two separate if blocks rather than a chain, and any other code is ignored
		// silently.
		if (errCode == 1) {
			ToastUtil.show(task.registerActivity,
					"\u8be5\u624b\u673a\u53f7\u5df2\u5b58\u5728\uff0c\u60a8\u662f\u5426\u9700\u8981\u627e\u56de\u5bc6\u7801\uff1f");
			task.timer.cancel();
			task.onAccountExists();
		}

		if (errCode == 2) {
			ToastUtil.show(task.registerActivity, "\u53d1\u9001\u5f02\u5e38");
		}
	}

	@Override
	protected void onSuccess(String jsonResult) {
		ToastUtil.show(task.registerActivity, "\u9a8c\u8bc1\u7801\u53d1\u9001\u6210\u529f\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85");
	}

}
