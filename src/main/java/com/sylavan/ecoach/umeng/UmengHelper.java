/*
 * On logout, turns off push delivery for this device through the push agent, reporting to an
 * UnregisteredDeviceCallback.
 */
package com.sylavan.ecoach.umeng;

import android.content.Context;

import com.umeng.message.PushAgent;

public class UmengHelper {
    public static void onLogout(Context context) {
        PushAgent.getInstance(context).disable(new UnregisteredDeviceCallback());
    }
}
