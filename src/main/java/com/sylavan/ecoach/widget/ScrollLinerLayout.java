/*
 * A LinearLayout that can animate its horizontal scroll to a target x using a Scroller.
 */
package com.sylavan.ecoach.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class ScrollLinerLayout extends LinearLayout {

	private Scroller scroller;

	public ScrollLinerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	public void smoothScrollToX(int x) {
		// The distance is relative to the current offset, so going from 0 to 200 scrolls by 200.
		// invalidate starts the redraws that drive computeScroll.
		scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0);
		invalidate();
	}

	@Override
	public void computeScroll() {
		// Each frame moves to the scroller's current position and requests another frame until the
		// animation ends.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}
}
