package com.sylavan.ecoach.ui.recruit;

import android.view.ViewTreeObserver;

class MeasureLayoutListener implements ViewTreeObserver.OnPreDrawListener {

	final AtTrainingGroundActivity activity;

	MeasureLayoutListener(AtTrainingGroundActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreDraw() {
		// The four reads run once and their values are discarded.
		if (!activity.initialized) {
			activity.addPlaceLayout.getMeasuredHeight();
			activity.addPlaceLayout.getMeasuredWidth();
			activity.addPlaceLayout.getX();
			activity.addPlaceLayout.getY();
			activity.initialized = true;
		}
		// Returning true lets every frame draw.
		return true;
	}

}
