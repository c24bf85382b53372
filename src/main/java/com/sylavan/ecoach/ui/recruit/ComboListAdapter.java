/*
 * Feeds the combo list of ComboActivity, reading activity.combos on every call so the row count
 * and rows follow that list as it changes. Rows reuse the training-ground list item layout and
 * show each combo's title, a shortened content line and a fixed icon.
 */
package com.sylavan.ecoach.ui.recruit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylavan.ecoach.R;

class ComboListAdapter extends BaseAdapter {

	final ComboActivity activity;

	ComboListAdapter(ComboActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.combos.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holds only the most recent row's holder; getView reassigns it on each call, so it carries
	 * nothing between rows.
	 */
	private ComboViewHolder holder;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// New rows inflate the layout and cache their views in the tag, while recycled rows take
		// the cached holder back and skip findViewById.
		if (convertView == null) {
			holder = new ComboViewHolder(activity);
			convertView = LayoutInflater.from(activity).inflate(R.layout.training_ground_list_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.place_name);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.palce_detail);
			holder.iconView = (ImageView) convertView.findViewById(R.id.place_icon);
			convertView.setTag(holder);
		} else {
			holder = (ComboViewHolder) convertView.getTag();
		}
		holder.titleView.setText(((ComboInfo) activity.combos.get(position)).getTitle());
		String content = ((ComboInfo) activity.combos.get(position)).getContent();
		// Cuts the content to its first 10 characters and appends "..." in every case, e.g. "Two
		// hours" (9 characters) becomes "Two hours...".
		holder.subtitleView.setText(((ComboInfo) activity.combos.get(position)).getContent().substring(0,
				content.length() > 10 ? 10 : content.length())
				+ "...");
		holder.iconView.setBackgroundResource(R.drawable.combo_icon);
		return convertView;
	}

}
