package com.sylavan.ecoach.ui;

import com.a.a.aa;
import com.a.a.u;

final class SplashErrorListener implements u {
	
	/** Parent activity. */
	final SplashActivity activity;
	
	SplashErrorListener(SplashActivity parent) {
		this.activity = parent;
	}
	
	@Override
	public void a(aa error) {
		error.printStackTrace();
  	  activity.handler.sendEmptyMessage(4);
	}
}
