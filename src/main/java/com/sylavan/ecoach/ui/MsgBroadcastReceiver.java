/*
 * Shows the new-message indicator on the owning MainActivity when a broadcast with the app's
 * message action arrives. Every broadcast is logged with its action and "msg_type" extra first.
 */
package com.sylavan.ecoach.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sylavan.ecoach.util.LogUtil;

class MsgBroadcastReceiver extends BroadcastReceiver{
    final MainActivity activity; 
    
    MsgBroadcastReceiver(MainActivity activity) {
        super();
        this.activity=activity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        final String msgType = intent.getStringExtra("msg_type");
        LogUtil.info("MainActivity", "来了 action " + action + " msgtype:" + msgType);

        // Only this action changes the UI. Others are just logged, and the indicator is never
        // hidden again from here.
        if (action.equals("com.sylavan.ecoach.MSG")) {
            // show the new-message indicator
            activity.messageIndicator.setVisibility(View.VISIBLE);

        }
    }
    
}
