/*
 * Response handler for the logout post. Both outcomes are ignored, because SettingActivity.logout
 * clears the local login state without waiting for the reply.
 */
package com.sylavan.ecoach.ui.pcenter;

import com.sylavan.ecoach.net.HttpResponseHandler;

class LogoutCallback extends HttpResponseHandler {
    final SettingActivity activity;

    LogoutCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onFailure(int statusCode, String responseBody) {
    }

    @Override
    protected void onSuccess(String content) {
    }
}
