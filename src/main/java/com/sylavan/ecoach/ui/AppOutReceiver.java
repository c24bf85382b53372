package com.sylavan.ecoach.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AppOutReceiver extends BroadcastReceiver {
    final MainActivity activity;

    AppOutReceiver(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }

}
