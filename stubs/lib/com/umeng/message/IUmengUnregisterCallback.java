// Stand-in for the Umeng push SDK's unregister callback (IUmengUnregisterCallback).
package com.umeng.message;

public interface IUmengUnregisterCallback {
    void onUnregistered(String deviceToken);
}
