/*
 * Routes a click on the coach-detail button. Nothing happens unless validateInput passes; after
 * that the info is saved or the screen finishes.
 */
package com.sylavan.ecoach.ui.recruit;

import android.view.View;

class CoachDetailButtonClickListener implements View.OnClickListener {

	final CoachDetailActivity activity;

	CoachDetailButtonClickListener(CoachDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.state == 1) {
			if (activity.validateInput()) {
				activity.saveCoachInfo();
			}
		} else {
			if (activity.validateInput()) {
				// When state is not 1, an unchanged form finishes without sending a save.
				if (!activity.isUnchanged()) {
					activity.saveCoachInfo();
				} else {
					activity.finish();
				}
			}
		}
	}
}
