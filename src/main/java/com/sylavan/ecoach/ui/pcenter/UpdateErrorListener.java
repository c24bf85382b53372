/*
 * Volley error handler for the update check. It only prints the stack trace, so the user sees no
 * message.
 */
package com.sylavan.ecoach.ui.pcenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UpdateErrorListener implements Response.ErrorListener {
    final SettingActivity activity;

    UpdateErrorListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
