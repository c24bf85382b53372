/*
 * Finishes a server photo delete started by ImageDeleteClickListener. It closes that listener's
 * progress dialog, then reads the JSON "code", and on 0 drops the image from the activity's
 * imageList and refreshes the grid.
 */
package com.sylavan.ecoach.ui.recruit;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.sylavan.ecoach.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class DeletePhotoResponseListener implements Response.Listener<String> {
    private final int position;
    private final ProgressDialog progressDialog;
    final ImageDeleteClickListener owner;

    DeletePhotoResponseListener(ImageDeleteClickListener owner, final int position, final ProgressDialog progressDialog) {
        this.owner = owner;
        this.position = position;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(String response) {
        handleDeleteResult(response);
    }

    /**
     * The dialog is closed first, so it goes away on success, on a nonzero code (toast 1) and on
     * unparseable JSON (toast 2).
     */
    public void handleDeleteResult(String response) {
        progressDialog.dismiss();
        try {
            JSONObject jObject = new JSONObject(response);
            int code = jObject.getInt("code");
            if (code == 0) {
                // position is the index captured when the delete was tapped; it is not looked up
                // again here.
                owner.adapter.activity.imageList.remove(position);
                owner.adapter.activity.adapter.notifyDataSetChanged();
            } else {
                ToastUtil.show(owner.adapter.activity, " 删除失败1");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.show(owner.adapter.activity, " 删除失败2");
        }
    }
}
