/*
 * Text view that rotates its canvas about a pivot before normal TextView drawing. The angle and
 * pivot are read again from the rotatedtextview styleable on every draw.
 */
package com.sylavan.ecoach.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sylavan.ecoach.StyleableAttrs;

/***<pre>
 * 功能描述：带旋转功能的TextView
 * 
 </pre>
 */
public final class RotatedTextView extends TextView {
	
	
	private Context context;
	/**
	 * Kept so onDraw can re-read attributes; null when built with the one-argument constructor.
	 */
	private AttributeSet attrs;

	public RotatedTextView(Context context) {
		super(context);
		this.context = context;
	}

	public RotatedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.attrs = attrs;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrs.rotatedtextview);
		// Default angle 315 degrees; pivot values are fractions of measured width and height, with
		// 0.5 meaning the centre.
		int angle = array.getInt(0, 315);
		float px = array.getFloat(1, 0.5f);
		float py = array.getFloat(1, 0.5f);
		array.recycle();
		//canvas旋转方向为以x轴正向为0度顺时针为正
		canvas.rotate(angle, px*getMeasuredWidth(), py*getMeasuredHeight());
		super.onDraw(canvas);
	}

	
}
