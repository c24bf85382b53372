/*
 * Validates the password form on ModifyPasswordActivity and submits it. The checks run in order:
 * any empty field, then a new password shorter than six characters, then a new password that
 * differs from the confirmation. The first check that fails shows its toast and stops.
 */
package com.sylavan.ecoach.ui.pcenter;

import android.view.View;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.ApiClient;
import com.sylavan.ecoach.util.ToastUtil;

import java.util.HashMap;

class PasswordClickListener implements View.OnClickListener {
    final ModifyPasswordActivity activity;

    PasswordClickListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String oldPwd = this.activity.oldPwdEdit.getText().toString();
        final String newPwd = this.activity.newPwdEdit.getText().toString();
        final String confirmPwd = this.activity.confirmPwdEdit.getText()
                .toString();

        if (oldPwd.equals("") || newPwd.equals("") || confirmPwd.equals("")) {
            ToastUtil.showToast(this.activity,
                    R.string.str_err_requiredinfo_not_completed);
        } else if (newPwd.length() < 6) {
            // For example, "12345" (length 5) stops here even if the confirmation matches.
            ToastUtil.showToast(this.activity, "输入值不能小于6位");
        } else {
            if (!confirmPwd.equals(newPwd)) {
                ToastUtil.showToast(this.activity,
                        R.string.str_register_err_pwd_nequal);
                // Only the two new-password fields are cleared; the old password stays for the
                // retry.
                this.activity.newPwdEdit.setText("");
                this.activity.confirmPwdEdit.setText("");
            } else {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("oldPwd", oldPwd);
                params.put("newPwd", newPwd);
                // The confirmation sent is newPwd, which equals confirmPwd after the check above.
                params.put("confirmPwd", newPwd);

                ApiClient.post("/cohMobile/resetPwd", params,
                        new PasswordCallback(this, newPwd));
            }
        }
    }

}
