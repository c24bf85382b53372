/*
 * Opens the place screen for the tapped row, handing it that row's entry from grounds inside a
 * bundle.
 */
package com.sylavan.ecoach.ui.recruit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class PlaceItemClickListener implements AdapterView.OnItemClickListener {

	final AtTrainingGroundActivity activity;

	PlaceItemClickListener(AtTrainingGroundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		Intent intent = AddPlaceactivity.createIntent(activity);
		Bundle bundle = new Bundle();
		// The entry is cast to Serializable, so an element of grounds that does not implement it
		// throws ClassCastException.
		bundle.putSerializable("palceinfo", (Serializable) activity.grounds.get(position));
		intent.putExtra("intentplace", bundle);
		// Tag 2 sets this launch apart from the plain add button, which sends no tag.
		intent.putExtra("tag", 2);
		activity.startActivity(intent);
	}

}
