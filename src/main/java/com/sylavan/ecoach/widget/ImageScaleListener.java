/*
 * Forwards each step of a pinch's scale factor to the image view.
 */
package com.sylavan.ecoach.widget;

import android.view.ScaleGestureDetector;

class ImageScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final ScaleImageView imageView;

	ImageScaleListener(ScaleImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		imageView.scaleBy(detector.getScaleFactor());
		// Returning true makes the detector measure the next factor from this event, so factors
		// are incremental and multiply together in scaleBy.
		return true;
	}
}
