/*
 * Holds the four TextViews of one order row so OrderListAdapter can refill a recycled row without
 * looking them up again.
 */
package com.sylavan.ecoach.fragment;

import android.widget.TextView;

class OrderViewHolder {
	protected TextView studentText;
	protected TextView timeText;
	protected TextView targetText;
	protected TextView statusText;
	
	final OrderListAdapter adapter;

	OrderViewHolder(OrderListAdapter adapter) {
		this.adapter = adapter;
	}
}
