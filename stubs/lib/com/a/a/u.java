// Bridge: Volley's Response.ErrorListener under its obfuscated name; a(aa) is onErrorResponse.
package com.a.a;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public interface u extends Response.ErrorListener {
    void a(aa error);

    @Override
    default void onErrorResponse(VolleyError error) {
        a(error instanceof aa ? (aa) error : new aa(error));
    }
}
