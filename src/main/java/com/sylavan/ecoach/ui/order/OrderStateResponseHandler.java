/*
 * Parses the order-details reply for OrderStateActivity and fills its views. With code 0 it copies
 * the content, student phone, both addresses and creation time onto the activity. When an audio
 * address is present, it downloads that audio to a local file and leaves the rest to
 * AudioDownloadCallback. Any other code leaves the screen untouched, and a JSON error is only
 * printed.
 */
package com.sylavan.ecoach.ui.order;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.sylavan.ecoach.net.ApiClient;
import com.sylavan.ecoach.util.ImageDirUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

class OrderStateResponseHandler implements Response.Listener<String> {
    final OrderStateActivity activity;

    OrderStateResponseHandler(OrderStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        parseOrderInfo(response);
    }

    public void parseOrderInfo(String response) {
        try {
            JSONObject json = new JSONObject(response);

            // getInt, getJSONObject and getString throw when a key is missing, which skips every
            // later step. optString returns an empty string instead.
            int code = json.getInt("code");
            if (0 == code) {
                JSONObject info = json.getJSONObject("info");

                activity.contentView.setText(info.getString("content"));
                // CallCoachClickListener dials this number.
                activity.stuPhone = info.getString("stuPhone");
                activity.stuPositionView.setText(info.optString("stuAddr"));
                activity.coachPositionView.setText(info.optString("cohAddr"));
                activity.timeView.setText(info.optString("createTime"));
                // When the audio address is empty, the audio row stays as it was.
                activity.audioUrl = info.optString("audio");
                if (!TextUtils.isEmpty(activity.audioUrl)) {
                    activity.audioView.setVisibility(View.VISIBLE);
                    activity.audioView.setText("请稍候，正在下载订单音频...");
                    activity.audioFile = new File(activity.audioUrl);
                    activity.localAudioFile = new File(ImageDirUtil.getDirPath() + File.separator
                            + activity.audioFile.getName());
                    // The callback reaches the activity back through this handler's activity
                    // field.
                    ApiClient.download(activity.audioUrl , activity.localAudioFile,
                            new AudioDownloadCallback(this));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
