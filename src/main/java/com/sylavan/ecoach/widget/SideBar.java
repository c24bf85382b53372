/*
 * A vertical A to Z index with a trailing "#", drawn in equal slots. While touched, it highlights
 * the letter under the finger, reports it once per change and shows it in a separate TextView.
 * Both the TextView and the listener must be set before the first touch.
 */
package com.sylavan.ecoach.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class SideBar extends View {

	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private LetterSelectListener listener;
	private TextView textView;
	/**
	 * Index of the highlighted letter, or -1 when none is highlighted.
	 */
	private int choose = -1;
	private Paint paint = new Paint();

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(true);
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public void setOnTouchingLetterChangedListener(LetterSelectListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The 27 slots share the height equally, so 540 pixels gives 20 each and a text size of
		// 15.
		int singleHeight = getHeight() / LETTERS.length;
		paint.setTextSize(singleHeight * 3 / 4);
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == choose ? Color.rgb(0x2E, 0x7D, 0x32) : Color.DKGRAY);
			float x = (getWidth() - paint.measureText(LETTERS[i])) / 2;
			// Each letter is centred across the width, with its baseline at the bottom of its
			// slot.
			canvas.drawText(LETTERS[i], x, singleHeight * (i + 1), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Maps the touch height to a slot; y of 100 on a 540-pixel bar gives 5, the letter F.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			// Lifting or cancelling clears the highlight and hides the letter view.
			choose = -1;
			textView.setVisibility(View.INVISIBLE);
		} else if (index != choose && index >= 0 && index < LETTERS.length) {
			choose = index;
			listener.onLetterSelected(LETTERS[index]);
			textView.setText(LETTERS[index]);
			textView.setVisibility(View.VISIBLE);
		}
		invalidate();
		return true;
	}
}
