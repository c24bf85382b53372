/*
 * Launches AddComboActivity when the clicked view fires, adding an int extra "tag" set to 1 to the
 * intent that AddComboActivity.createIntent builds.
 */
package com.sylavan.ecoach.ui.recruit;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class AddComboClickListener implements OnClickListener {

	final ComboActivity activity;

	AddComboClickListener(ComboActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = AddComboActivity.createIntent(activity);
		intent.putExtra("tag", 1);
		activity.startActivity(intent);
	}

}
