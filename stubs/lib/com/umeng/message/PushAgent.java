// Stand-in for the Umeng push SDK's PushAgent: a device token on enable, pushes handed to the app's handler while enabled.
package com.umeng.message;

import android.content.Context;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private String registrationId;
    private boolean enabled;
    private UHandler messageHandler;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void enable() {
        if (registrationId == null) {
            // A random local hex token, whereas Umeng's SDK gets the device token by registering
            // with its servers.
            registrationId = UUID.randomUUID().toString().replace("-", "");
        }
        enabled = true;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setMessageHandler(UHandler handler) {
        messageHandler = handler;
    }

    public void disable(IUmengUnregisterCallback callback) {
        enabled = false;
        callback.onUnregistered(registrationId);
    }

    public void deliver(String body) {
        if (enabled) {
            messageHandler.handleMessage(body);
        }
    }
}
