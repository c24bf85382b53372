/*
 * Checks the RegisterActivity form on click, in order: all four fields filled, passwords matching,
 * and the local code check passing. Only then does it ask the server to verify the code, with
 * VcodeCallback and VcodeErrorListener handling the reply.
 */
package com.sylavan.ecoach.ui.login;

import android.view.View;
import android.widget.Toast;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.ApiClient;
import com.sylavan.ecoach.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

class RegisterSubmitListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterSubmitListener(RegisterActivity registerActivity) {
        activity = registerActivity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.accountInput.getText().toString();
        String pwd = activity.passwordEdit.getText().toString();
        String pwd2 = activity.confirmInput.getText().toString();
        String vcode = activity.vcodeEdit.getText().toString();

        if (phone.length() > 0 && pwd.length() > 0 && pwd2.length() > 0
                && vcode.length() > 0) {

            // Each failed check shows one toast and stops, so later checks run only after the
            // earlier ones pass.
            if (!activity.passwordsMatch()) {
                Toast.makeText(
                        activity,
                        activity.getResources().getString(
                                R.string.str_register_err_pwd_nequal),
                        Toast.LENGTH_SHORT).show();
            } else {
                if (!activity.vcodeSender.isVcodeValid()) {
                    LogUtil.info("RegisterActivity", "vcode is NOT valid.");
                    Toast.makeText(
                            activity,
                            activity.getResources().getString(
                                    R.string.str_register_err_vcode_invalid),
                            Toast.LENGTH_SHORT).show();
                } else {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("vcode", vcode);
                    // Only the code itself is sent to the verify endpoint; the phone number and
                    // passwords are not part of this request.
                    ApiClient.requestWithErrorListener(
                            "/cohMobile/cohVcode", params, new VcodeCallback(this),
                            new VcodeErrorListener(this));

                    // The register button is disabled while the check is pending, which blocks
                    // repeat submits; both failure handlers enable it again.
                    activity.registerButton.setEnabled(false);
                }
            }
        } else {
            Toast.makeText(activity, "请填写所有信息",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
