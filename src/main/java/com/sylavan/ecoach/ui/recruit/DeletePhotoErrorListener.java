/*
 * Shows the failure toast ending in 3 when a photo delete request fails, and leaves imageList
 * untouched; the digits 1, 2 and 3 tell the three failure paths apart.
 */
package com.sylavan.ecoach.ui.recruit;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sylavan.ecoach.util.ToastUtil;

class DeletePhotoErrorListener implements Response.ErrorListener {
    final ImageDeleteClickListener owner;

    DeletePhotoErrorListener(ImageDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtil.show(owner.adapter.activity, " 删除失败3");
    }
}
