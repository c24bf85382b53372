package com.sylavan.ecoach.umeng;

import com.a.a.v;
import com.sylavan.ecoach.util.LogUtil;

class ProxyLogCallback implements v {
    @Override
    public void a(Object message) {
        // The cast assumes a String; any other type throws ClassCastException.
        logMessage((String) message);
    }

    public void logMessage(String message) {
        LogUtil.debug("UmengServiceProxy", message);
    }
}
