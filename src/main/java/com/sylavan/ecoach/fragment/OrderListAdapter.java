/*
 * Shows the owning fragment's orders list as list rows, reading fragment.orders directly rather
 * than keeping a copy. Whoever changes that list must call notifyDataSetChanged afterwards, as
 * OrderListCallback does. getView uses the view-holder pattern: it inflates a row and caches its
 * TextViews in an OrderViewHolder tagged on the view, then reuses them when the row is recycled.
 * Each row shows time, two addresses and a status label coloured by whether the order is
 * confirmed.
 */
package com.sylavan.ecoach.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.ui.order.OrderInfo;

class OrderListAdapter extends BaseAdapter {
	/**
	 * Reassigned on every getView call, so it only describes the row being bound in the current
	 * call.
	 */
	OrderViewHolder holder;
	final OrderFragment fragment;

	OrderListAdapter(OrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.orders.size();
	}

	@Override
	public Object getItem(int pos) {
		return fragment.orders.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The position doubles as the id, so ids do not stay with an order across reloads.
		return pos;
	}

	@Override
	public View getView(int pos, View contentView, ViewGroup parent) {
		// A null view means no recycled row is available, so a new one is inflated and its holder
		// is built once.
		if (contentView == null) {
			contentView = LayoutInflater.from(fragment.context).inflate(
					R.layout.listitem_order_list, null);
			holder = new OrderViewHolder(this);

			holder.studentText = (TextView) contentView
					.findViewById(R.id.listitem_order_tv_student);
			holder.timeText = (TextView) contentView
					.findViewById(R.id.listitem_order_tv_time);
			holder.targetText = (TextView) contentView
					.findViewById(R.id.listitem_order_tv_target);
			holder.statusText = (TextView) contentView
					.findViewById(R.id.listitem_order_tv_status);

			contentView.setTag(holder);
		} else {
			holder = (OrderViewHolder) contentView.getTag();
		}

		OrderInfo order = (OrderInfo) fragment.orders.get(pos);
		holder.timeText.setText(order.getCheckTime());
		holder.studentText.setText(order.getStuAddr());
		holder.targetText.setText(order.getCohAddr());
		// Confirmed orders get a grey "finished" label; all others get a green "in progress"
		// label.
		if (order.getConfirmed()) {
			// 已确认
			holder.statusText.setTextColor(0xff666666);
			holder.statusText.setText("已结束");
		} else {
			// 待确认
			holder.statusText.setTextColor(fragment.getResources().getColor(
					R.color.common_green));
			holder.statusText.setText("进行中");
		}

		return contentView;
	}

}
