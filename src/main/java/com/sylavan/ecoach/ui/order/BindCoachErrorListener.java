/*
 * Closes the bind-coach screen when the Volley request fails; the error is neither shown nor
 * logged.
 */
package com.sylavan.ecoach.ui.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BindCoachErrorListener implements Response.ErrorListener {
    final BindCoachActivity activity;

    BindCoachErrorListener(BindCoachActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.finish();
    }

}
