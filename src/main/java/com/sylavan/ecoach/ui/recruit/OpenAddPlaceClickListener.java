/*
 * Opens the place screen from the ground list with no extras added, unlike a row tap, which passes
 * the chosen place and tag 2.
 */
package com.sylavan.ecoach.ui.recruit;

import android.content.Intent;
import android.view.View;

class OpenAddPlaceClickListener implements View.OnClickListener {

	final AtTrainingGroundActivity activity;

	OpenAddPlaceClickListener(AtTrainingGroundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = AddPlaceactivity.createIntent(activity);
		activity.startActivity(intent);
	}
}
