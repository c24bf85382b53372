/*
 * Volley response listener that writes each response body to the debug log under the
 * UmengServiceProxy tag.
 */
package com.sylavan.ecoach.umeng;

import com.android.volley.Response;
import com.sylavan.ecoach.util.LogUtil;

class ProxyLogCallback implements Response.Listener<String> {
    @Override
    public void onResponse(String message) {
        logMessage(message);
    }

    public void logMessage(String message) {
        LogUtil.debug("UmengServiceProxy", message);
    }
}
