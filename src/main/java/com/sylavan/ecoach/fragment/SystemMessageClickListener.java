/*
 * Opens SystemMessageDetail for the tapped message, passing the message's title as the "content"
 * extra. The title holds the server's content field, so the detail screen shows the message body.
 */
package com.sylavan.ecoach.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.sylavan.ecoach.ui.msg.MessageInfo;
import com.sylavan.ecoach.ui.msg.SystemMessageDetail;

class SystemMessageClickListener implements OnItemClickListener {
	final SystemMessageFragment fragment;

	SystemMessageClickListener(SystemMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View contentView,
			int positionInAdapter, long id) {
		Intent intent = new Intent(fragment.getActivity().getApplicationContext(),
				SystemMessageDetail.class);

		// the list view's header takes position 0
		intent.putExtra("content", ((MessageInfo) fragment.items
				.get(positionInAdapter - 1)).getTitle());
		// Starting through the fragment keeps the launch tied to its hosting activity.
		fragment.startActivity(intent);
	}

}
