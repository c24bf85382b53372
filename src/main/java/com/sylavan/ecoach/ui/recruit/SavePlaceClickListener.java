/*
 * Dispatches the place save click by mode. Mode 1 goes through validateInput, and any other mode
 * goes through submit.
 */
package com.sylavan.ecoach.ui.recruit;

import android.view.View;

class SavePlaceClickListener implements View.OnClickListener {

	final AddPlaceactivity activity;

	SavePlaceClickListener(AddPlaceactivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.mode == 1) {
			activity.validateInput();
		} else {
			activity.submit();
		}
	}
}
