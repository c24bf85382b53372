// Bridge: Volley's Response.Listener<String> under its obfuscated name; a(Object) is onResponse.
package com.a.a;

import com.android.volley.Response;

public interface v extends Response.Listener<String> {
    void a(Object response);

    @Override
    default void onResponse(String response) {
        a(response);
    }
}
