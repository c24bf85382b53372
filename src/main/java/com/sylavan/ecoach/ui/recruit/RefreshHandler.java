/*
 * Redraws the place list on any message it gets, whatever its what value. PlaceListLoader sends 0
 * after rebuilding grounds.
 */
package com.sylavan.ecoach.ui.recruit;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {

	final AtTrainingGroundActivity activity;

	RefreshHandler(AtTrainingGroundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.adapter.notifyDataSetChanged();
	}

}
