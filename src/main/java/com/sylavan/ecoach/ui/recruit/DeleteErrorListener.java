/*
 * Shows a failure toast in the owning click listener's activity when a bill delete request fails;
 * nothing else is changed.
 */
package com.sylavan.ecoach.ui.recruit;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sylavan.ecoach.util.ToastUtil;

class DeleteErrorListener implements Response.ErrorListener {
    final DeleteBillClickListener owner;

    DeleteErrorListener(DeleteBillClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtil.show(owner.activity, "删除失败，请稍后再试");
    }
}
