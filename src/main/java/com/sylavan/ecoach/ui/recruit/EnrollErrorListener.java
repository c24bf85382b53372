/*
 * Shows a network-error toast when the enroll request fails; the student list and the local store
 * stay as they were.
 */
package com.sylavan.ecoach.ui.recruit;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sylavan.ecoach.util.ToastUtil;

class EnrollErrorListener implements Response.ErrorListener {
    final EnrollClickListener owner;

    EnrollErrorListener(EnrollClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtil.show(owner.adapter.activity, "网络错误，请稍后再试");
    }
}
