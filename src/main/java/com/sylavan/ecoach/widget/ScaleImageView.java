/*
 * An image view that zooms with a two-finger pinch; its gesture detector feeds each scale step
 * back into scaleBy.
 */
package com.sylavan.ecoach.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class ScaleImageView extends ImageView {

	private ScaleGestureDetector detector;
	private float scale = 1f;
	private boolean scaled;

	public ScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new ScaleGestureDetector(context, new ImageScaleListener(this));
	}

	void scaleBy(float factor) {
		// Zoom is cumulative, has no upper limit, and never drops below 1. At scale 1.5, a factor
		// of 0.5 gives 0.75, which is clamped to 1.
		scale = Math.max(1f, scale * factor);
		setScaleX(scale);
		setScaleY(scale);
		scaled = true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// Each new gesture starts out unscaled.
			scaled = false;
		}
		detector.onTouchEvent(event);
		// Every event is reported as handled except a lift that ends a gesture with no pinch in
		// it.
		return event.getActionMasked() != MotionEvent.ACTION_UP || scaled;
	}
}
