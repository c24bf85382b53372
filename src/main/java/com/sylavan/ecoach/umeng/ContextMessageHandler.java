/*
 * Adapts the push library's message callback to the proxy's static handler, passing along the
 * context captured at construction.
 */
package com.sylavan.ecoach.umeng;

import android.content.Context;

import com.umeng.message.UHandler;

class ContextMessageHandler implements UHandler {
    private final Context context;

    ContextMessageHandler(Context context) {
        this.context = context;
    }

	@Override
	public void handleMessage(String messageBody) {
		UmengServiceProxy.handleMessage(context, messageBody);
	}
}
