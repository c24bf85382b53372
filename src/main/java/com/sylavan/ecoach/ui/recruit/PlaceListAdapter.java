/*
 * Binds activity.grounds to list rows. Each row shows a RecruitInfo's name and address beside a
 * fixed place icon. The count follows the list's size, so calling notifyDataSetChanged after a
 * reload redraws the rows.
 */
package com.sylavan.ecoach.ui.recruit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylavan.ecoach.R;

class PlaceListAdapter extends BaseAdapter {

	final AtTrainingGroundActivity activity;

	PlaceListAdapter(AtTrainingGroundActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.grounds.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PlaceViewHolder holder = null;
		// A new row is inflated and its three views are cached in a PlaceViewHolder stored as the
		// view's tag. Recycled rows reuse that holder and skip findViewById.
		if (convertView == null) {
			holder = new PlaceViewHolder(activity);
			convertView = LayoutInflater.from(activity).inflate(R.layout.training_ground_list_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.place_name);
			holder.detailView = (TextView) convertView.findViewById(R.id.palce_detail);
			holder.iconView = (ImageView) convertView.findViewById(R.id.place_icon);
			convertView.setTag(holder);
		} else {
			holder = (PlaceViewHolder) convertView.getTag();
		}
		// Elements of grounds are cast to RecruitInfo, so each one must be of that type.
		holder.nameView.setText(((RecruitInfo) activity.grounds.get(position)).name);
		holder.detailView.setText(((RecruitInfo) activity.grounds.get(position)).address);
		holder.iconView.setBackgroundResource(R.drawable.place_icon);
		return convertView;
	}

}
