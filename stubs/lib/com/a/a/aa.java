// Bridge: Volley's VolleyError under its obfuscated name.
package com.a.a;

import com.android.volley.VolleyError;

public class aa extends VolleyError {
    public aa(VolleyError cause) {
        super(cause.getMessage(), cause);
    }

    public aa(String message) {
        super(message);
    }
}
