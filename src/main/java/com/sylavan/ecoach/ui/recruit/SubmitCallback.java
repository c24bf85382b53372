package com.sylavan.ecoach.ui.recruit;

import com.android.volley.Response;
import com.sylavan.ecoach.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the answer to the photo submission posted by ImageSubmitListener, reaching the screen
 * through that listener's activity field. Code 0 shows a toast and closes the screen; anything
 * else shows a failure toast and enables the submit button again.
 */
class SubmitCallback
    implements Response.Listener<String>
{
    final ImageSubmitListener owner;

    @Override
    public void onResponse(String response)
    {
        handleSubmitResponse(response);
    }

    public void handleSubmitResponse(String response)
    {
        try
        {
            if((new JSONObject(response)).optInt("code") == 0)
            {
                ToastUtil.show(owner.activity, "\u63d0\u4ea4\u6210\u529f");
                owner.activity.finish();
            } else
            {
                ToastUtil.show(owner.activity, "\u63d0\u4ea4\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                owner.activity.submitButton.setEnabled(true);
            }
            return;
        }
        catch(JSONException e)
        {
            // After a JSONException, control falls through to the same failure toast and re-enable
            // that a non-zero code gets.
            e.printStackTrace();
        }
        ToastUtil.show(owner.activity, "\u63d0\u4ea4\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
        owner.activity.submitButton.setEnabled(true);
    }

    SubmitCallback(ImageSubmitListener owner)
    {
        this.owner = owner;
    }
}
