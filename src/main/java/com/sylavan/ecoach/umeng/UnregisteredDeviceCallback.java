package com.sylavan.ecoach.umeng;

import com.sylavan.ecoach.util.LogUtil;
import com.umeng.message.c_2;

class UnregisteredDeviceCallback implements c_2 {

    /**
     * Only logs the device token at info level and does nothing else.
     */
    @Override
    public void a(String deviceToken) {
        LogUtil.info("UmengServiceProxy", "Unregistered device: " + deviceToken);
    }
}
