package com.sylavan.ecoach.umeng;

import android.content.Context;

import com.umeng.message.b_2;

class ContextMessageHandler implements b_2 {
    private final Context context;

    ContextMessageHandler(Context context) {
        this.context = context;
    }

	/**
	 * Forwards every message body, with the stored context, to UmengServiceProxy.handleMessage.
	 */
	@Override
	public void a(String messageBody) {
		UmengServiceProxy.handleMessage(context, messageBody);
	}
}
