/*
 * Checked-state listener for the main activity whose callback does nothing, so toggling the button
 * has no effect here.
 */
package com.sylavan.ecoach.ui;

import android.widget.CompoundButton;

final class MainCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	/** Parent activity. */
	final MainActivity activity;
	
	MainCheckedChangeListener(MainActivity parent) {
		this.activity = parent;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
	}

}
