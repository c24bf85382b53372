/*
 * Caches one place row's name, detail and icon views, so PlaceListAdapter can rebind a recycled
 * row without looking them up again.
 */
package com.sylavan.ecoach.ui.recruit;

import android.widget.ImageView;
import android.widget.TextView;

class PlaceViewHolder {

	final AtTrainingGroundActivity activity;

	PlaceViewHolder(AtTrainingGroundActivity activity) {
		this.activity = activity;
	}

	TextView nameView;
	TextView detailView;
	ImageView iconView;

}
