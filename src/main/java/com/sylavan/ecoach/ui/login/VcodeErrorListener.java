/*
 * Handles the Volley error path of the code check request: it re-enables the register button and
 * shows the same toast as VcodeCallback's failure case.
 */
package com.sylavan.ecoach.ui.login;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sylavan.ecoach.util.ToastUtil;

class VcodeErrorListener implements Response.ErrorListener {

    final RegisterSubmitListener submitListener;

    VcodeErrorListener(RegisterSubmitListener listener) {
        super();

        submitListener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        submitListener.activity.registerButton.setEnabled(true);
        ToastUtil.showText(submitListener.activity, "验证码错误");
    }
}
