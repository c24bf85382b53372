package com.sylavan.ecoach.ui.recruit;

import android.view.ViewTreeObserver;

class MeasureLayoutListener implements ViewTreeObserver.OnPreDrawListener {

	final AtTrainingGroundActivity activity;

	MeasureLayoutListener(AtTrainingGroundActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreDraw() {
		// Only the first pre-draw sets initialized; later ones change nothing.
		if (!activity.initialized) {
			activity.initialized = true;
		}
		// Returning true lets every frame draw.
		return true;
	}

}
