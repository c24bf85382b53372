/*
 * Applies the result of a request that turns order listening on or off. The requested state is
 * committed to the main activity only when the server reports success, then the icon, animation
 * and label are updated to match.
 */
package com.sylavan.ecoach.ui;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.HttpResponseHandler;
import com.sylavan.ecoach.util.ToastUtil;

class ListenSwitchCallback  extends HttpResponseHandler {
	/** Parent activity. */
	final MainActivity activity; 
	private final boolean listening;
	
	ListenSwitchCallback(MainActivity parent, boolean listening) {
		this.activity = parent;
		this.listening = listening;
	}

	@Override
	protected void onFailure(int statusCode, String description) {
		// On failure isListening keeps its old value, so the screen still shows the previous
		// state.
		ToastUtil.showToast(activity, R.string.str_main_err_fail_snapup);
	}

	@Override
	protected void onSuccess(String result) {
		activity.isListening = listening;
		if (activity.isListening) {
			activity.listenImage.setBackgroundResource(R.drawable.listen_order);
			activity.listenImage.startAnimation(activity.listenAnimation);
			activity.listenText.setText(R.string.str_main_menu_listening_snapup);
		} else {
			activity.listenImage.clearAnimation();
			activity.listenImage.setBackgroundResource(R.drawable.listen_order_normal);
			activity.listenText.setText(R.string.str_main_menu_begin_snapup);
		}
	}

}
