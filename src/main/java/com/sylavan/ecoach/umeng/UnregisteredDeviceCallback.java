/*
 * Callback from the push library that logs the released device token at info level when a device
 * is unregistered.
 */
package com.sylavan.ecoach.umeng;

import com.sylavan.ecoach.util.LogUtil;
import com.umeng.message.IUmengUnregisterCallback;

class UnregisteredDeviceCallback implements IUmengUnregisterCallback {

    @Override
    public void onUnregistered(String deviceToken) {
        LogUtil.info("UmengServiceProxy", "Unregistered device: " + deviceToken);
    }
}
