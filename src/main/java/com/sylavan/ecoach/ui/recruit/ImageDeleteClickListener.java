/*
 * Deletes an image from the activity's grid when its delete icon is tapped, taking the position
 * from two string tags that ImageGridAdapter sets on the icon. While any image has uploadState 1
 * the delete is refused with a toast. Local images leave imageList at once; other images are
 * deleted on the server under a progress dialog, and DeletePhotoResponseListener removes them on
 * success.
 */
package com.sylavan.ecoach.ui.recruit;

import android.app.ProgressDialog;
import android.view.View;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.ApiClient;
import com.sylavan.ecoach.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

class ImageDeleteClickListener implements View.OnClickListener {
    final ImageGridAdapter adapter;

    ImageDeleteClickListener(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Both tags hold the same position string, which getView writes again on each bind.
        int position = Integer.parseInt(v.getTag(R.integer.holder_key_value).toString());
        if (Integer.parseInt(v.getTag(R.integer.holder_key).toString()) == position) {
            // Deleting is blocked while any image is still uploading.
            boolean noneUploading = true;
            for (ImageInfo info : adapter.activity.imageList) {
                if (info.uploadState == 1) {
                    noneUploading = false;
                    break;
                }
            }
            if (noneUploading) {
                // Index 0 is drawn as the add-image cell, so a tap there acts on index 1, and
                // index 0 is never removed here.
                if (position == 0)
                    position++;

                // Images of type 1 or 2 exist only locally and are removed without a server call.
                if (adapter.activity.imageList.get(position).type == 1
                        || adapter.activity.imageList.get(position).type == 2) {
                    adapter.activity.imageList.remove(position);
                    adapter.activity.adapter.notifyDataSetChanged();
                    return;
                }

                Map<String, String> params = new HashMap<>();
                final ProgressDialog progressDialog = new ProgressDialog(adapter.activity);
                progressDialog.setMessage("删除中..");
                progressDialog.show();
                // The position is copied into a final local for the response listener, which
                // removes that index once the server answers.
                final int finalP = position;
                // The server receives the image id as the "ids" parameter, written as a decimal
                // string.
                params.put("ids", adapter.activity.imageList.get(position).id + "");
                ApiClient.request("/cohMobile/delSitePhoto", params,
                        new DeletePhotoResponseListener(this, finalP, progressDialog),
                        new DeletePhotoErrorListener(this));
            } else {
                ToastUtil.show(adapter.activity, "有图片正在上传，请稍后操作");
            }
        }
    }
}
