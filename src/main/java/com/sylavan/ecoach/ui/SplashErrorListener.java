/*
 * Turns any failed splash-screen request into message 4 on the splash handler, which sends the
 * user to the login screen.
 */
package com.sylavan.ecoach.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class SplashErrorListener implements Response.ErrorListener {
	
	/** Parent activity. */
	final SplashActivity activity;
	
	SplashErrorListener(SplashActivity parent) {
		this.activity = parent;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
  	  activity.handler.sendEmptyMessage(4);
	}
}
