// Stand-in for the Umeng push SDK's unregister callback (IUmengUnregisterCallback).
package com.umeng.message;

public interface c_2 {
    void a(String deviceToken);
}
