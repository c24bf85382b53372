/*
 * Closes the unbind screen when the Volley request fails; the error is neither shown nor logged.
 */
package com.sylavan.ecoach.ui.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 解绑请求失败处理
 */
class UnBindErrorListener implements Response.ErrorListener {
    final UnBindCoachActivity activity;

    UnBindErrorListener(UnBindCoachActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.finish();
    }

}
