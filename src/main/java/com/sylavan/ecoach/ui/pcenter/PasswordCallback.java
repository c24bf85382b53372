/*
 * Handles the server reply to a password change. Failure shows an error toast and keeps the form
 * open. Success shows a success toast, stores the new password under "lastLoginpwd" (the key
 * SettingActivity.logout removes) and finishes ModifyPasswordActivity.
 */
package com.sylavan.ecoach.ui.pcenter;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.HttpResponseHandler;
import com.sylavan.ecoach.util.PrefUtil;
import com.sylavan.ecoach.util.ToastUtil;

class PasswordCallback extends HttpResponseHandler {
    final PasswordClickListener passwordClickListener;

    /**
     * The password that was sent, kept so it is saved only after the server accepts it.
     */
    private final String newPassword;

    PasswordCallback(PasswordClickListener passwordClickListener,
            String newPassword) {
        this.passwordClickListener = passwordClickListener;
        this.newPassword = newPassword;
    }

    @Override
    protected void onFailure(int statusCode, String responseBody) {
        ToastUtil.showToast(this.passwordClickListener.activity,
                R.string.str_modifypwd_error_toast);
    }

    @Override
    protected void onSuccess(String content) {
        ToastUtil.showToast(this.passwordClickListener.activity,
                R.string.str_operation_success);
        PrefUtil.putString(this.passwordClickListener.activity, "lastLoginpwd",
                this.newPassword);
        this.passwordClickListener.activity.finish();
    }

}
