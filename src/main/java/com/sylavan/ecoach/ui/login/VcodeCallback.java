/*
 * Handles the server's reply to the registration code check: a failure re-enables the register
 * button and shows an error toast, while a success goes on to RegisterActivity.register() and
 * leaves the button disabled.
 */
package com.sylavan.ecoach.ui.login;

import com.sylavan.ecoach.net.HttpResponseHandler;
import com.sylavan.ecoach.util.LogUtil;
import com.sylavan.ecoach.util.ToastUtil;

class VcodeCallback extends HttpResponseHandler {

    final RegisterSubmitListener submitListener;

    VcodeCallback(RegisterSubmitListener listener) {
        super();

        submitListener = listener;
    }

    @Override
    protected void onFailure(int errCode, String info) {
        submitListener.activity.registerButton.setEnabled(true);
        ToastUtil.showText(submitListener.activity, "验证码错误");
    }

    @Override
    protected void onSuccess(String response) {
        LogUtil.info("RegisterActivity", "verify code correct.now registering...");
        submitListener.activity.register();
    }
}
