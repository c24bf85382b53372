package com.sylavan.ecoach.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HttpResponseHandler implements Response.Listener<String>, Response.ErrorListener {
    @Override
    public void onResponse(String body) {
        int code = 0;
        try {
            code = new JSONObject(body).optInt("code");
        } catch (JSONException e) {
        }
        if (code != 0) {
            onFailure(code, body);
        } else {
            onSuccess(body);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        onFailure(-1, error.getMessage());
    }

    protected void onSuccess(String body) {
    }

    protected void onFailure(int code, String body) {
    }
}
