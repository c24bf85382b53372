/*
 * List view that measures with a huge AT_MOST height so it reports the full height of all rows
 * inside a scrolling parent.
 */
package com.sylavan.ecoach.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/***<pre>
 * 功能描述：该listView可以在ScrollView里面嵌套
 * 
 </pre>
 */
public class NestableListView extends ListView {

	public NestableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting right by 2 keeps the size clear of the MeasureSpec mode bits.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);

	}
}
