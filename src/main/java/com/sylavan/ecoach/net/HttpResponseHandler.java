package com.sylavan.ecoach.net;

import com.a.a.aa;
import com.a.a.u;
import com.a.a.v;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HttpResponseHandler implements v, u {
    @Override
    public void a(Object response) {
        String body = (String) response;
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
    public void a(aa error) {
        onFailure(-1, error.getMessage());
    }

    protected void onSuccess(String body) {
    }

    protected void onFailure(int code, String body) {
    }
}
