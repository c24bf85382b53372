/*
 * Handles the server's reply to a delete request sent from DeleteBillClickListener. When the
 * response code is 0 it shows a toast and closes the screen.
 */
package com.sylavan.ecoach.ui.recruit;

import com.android.volley.Response;
import com.sylavan.ecoach.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteCallback
    implements Response.Listener<String>
{
    /**
     * The click listener that sent the request; its activity field is the screen.
     */
    final DeleteBillClickListener listener;

    @Override
    public void onResponse(String response)
    {
        handleDeleteResponse(response);
    }

    public void handleDeleteResponse(String response)
    {
        try
        {
            // optInt yields 0 for a missing code, so that also counts as success. A parsable
            // response with a non-zero code returns without a toast or finish; only a
            // JSONException falls through to the toast below.
            if((new JSONObject(response)).optInt("code") == 0)
            {
                ToastUtil.show(listener.activity, "\u5220\u9664\u6210\u529f");
                listener.activity.finish();
            }
            return;
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
        ToastUtil.show(listener.activity, "\u5220\u9664\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
    }

    DeleteCallback(DeleteBillClickListener listener)
    {
        this.listener = listener;
    }
}
