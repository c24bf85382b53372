package com.sylavan.ecoach.ui.recruit;

import android.os.Message;
import android.view.View;

import com.sylavan.ecoach.net.ImageUploadListener;
import com.sylavan.ecoach.util.LogUtil;
import com.sylavan.ecoach.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relays the events of one photo upload back to ImageTrainingGroundActivity. Progress and success
 * reach the UI as messages sent through the activity's handler, each carrying the image index:
 * what 0 with the percent, and what 1 on success. Failures show a toast and hide the row's
 * progress overlay directly. Success also records the server path on the list entry and marks the
 * screen as changed, which ImageBackClickListener checks before closing.
 */
class ImageUploadCallback
    implements ImageUploadListener
{
    final ImageTrainingGroundActivity activity;
    /**
     * Index into imageList, fixed when the upload starts, so the list must keep its order while
     * the upload runs.
     */
    private final int position;

    @Override
    public void onUploadFailed(int code)
    {
        LogUtil.debug("Image", "upload fail! ---- >" + code);
        ToastUtil.show(activity, "\u56fe\u7247\u4e0a\u4f20\u5931\u8d25");
        // holderAt may return null, so the overlay is hidden only when a holder for this index
        // exists.
        ImageViewHolder cell = activity.holderAt(position);
        if (cell != null) cell.progressContainer.setVisibility(View.GONE);
    }

    @Override
    public void onUploadSuccess(String response)
    {
        try
        {
            JSONObject result = new JSONObject(response);
            if(result.optInt("code") == 0)
            {
                // State 2 is what lets ImageItemClickListener preview the photo. The path is then
                // replaced by the one the server returned.
                activity.imageList.get(position).uploadState = 2;
                activity.imageList.get(position).path = result.optString("path");
                Message message = new Message();
                message.what = 1;
                message.arg1 = position;
                activity.handler.sendMessage(message);
                LogUtil.debug("Photo", "upload ok");
                activity.hasChanges = true;
            } else
            {
                ToastUtil.show(activity, "\u56fe\u7247\u4e0a\u4f20\u5931\u8d25");
                ImageViewHolder cell = activity.holderAt(position);
                if (cell != null) cell.progressContainer.setVisibility(View.GONE);
            }
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onUploadProgress(int percent)
    {
        Message message = new Message();
        message.what = 0;
        message.arg1 = position;
        message.arg2 = percent;
        activity.handler.sendMessage(message);
    }

    ImageUploadCallback(ImageTrainingGroundActivity activity, int position)
    {
        this.activity = activity;
        this.position = position;
    }
}
