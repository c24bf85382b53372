package com.sylavan.ecoach.ui.recruit;

import android.view.View;

import com.android.volley.Response;
import com.sylavan.ecoach.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server's answer to a posted reply. Code 0 clears the editor and, if the editor still
 * holds the keyboard, closes the reply bar. A non-zero code or an unparsable response shows a
 * failure toast.
 */
class ReplySubmitCallback
    implements Response.Listener<String>
{
    final EvaluateActivity activity;

    @Override
    public void onResponse(String response)
    {
        handleReplyResponse(response);
    }

    public void handleReplyResponse(String response)
    {
        try
        {
            if((new JSONObject(response)).optInt("code") == 0)
            {
                activity.replyEdit.setText("");
                // The bar and keyboard are closed only when the editor is the active input target,
                // as in EvaluateItemClickListener and EvaluateTouchListener.
                if(activity.inputManager.isActive(activity.replyEdit))
                {
                    activity.replyLayout.setVisibility(View.GONE);
                    activity.inputManager.hideSoftInputFromWindow(activity.replyEdit.getWindowToken(), 0);
                }
            } else
            {
                ToastUtil.show(activity, "\u56de\u590d\u5931\u8d25");
            }
            return;
        }
        catch(JSONException e)
        {
            ToastUtil.show(activity, "\u56de\u590d\u5931\u8d25");
            e.printStackTrace();
        }
    }

    ReplySubmitCallback(EvaluateActivity activity)
    {
        this.activity = activity;
    }
}
