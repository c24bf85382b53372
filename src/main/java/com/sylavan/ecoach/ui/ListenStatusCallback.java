/*
 * Parses the server's order-taking switch from a JSON reply. When its model field is 1, it marks
 * the main activity as listening and switches the listen icon, animation and label to the
 * listening state.
 */
package com.sylavan.ecoach.ui;

import com.android.volley.Response;
import com.sylavan.ecoach.R;

import org.json.JSONException;
import org.json.JSONObject;

final class ListenStatusCallback implements Response.Listener<String> {

	/** Parent activity. */
	final MainActivity activity; 
	
	ListenStatusCallback(MainActivity parent) {
		this.activity = parent;
	}
	
	@Override
	public void onResponse(String result) {
		handleListenStatus(result);
	}

	public void handleListenStatus(String result) {
		try {
			// 接单总开关，1为允许接单
			JSONObject json = new JSONObject(result);
			int switchListen = json.getInt("model");
			// Any other value leaves the activity's current state untouched, and malformed JSON is
			// only logged.
			if (switchListen == 1) {
				activity.isListening = true;
				activity.listenImage.setBackgroundResource(R.drawable.listen_order);
				activity.listenImage.startAnimation(activity.listenAnimation);
				activity.listenText
						.setText(R.string.str_main_menu_listening_snapup);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
