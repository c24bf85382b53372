/*
 * Parses one page of system messages into the fragment's items list. It ends the refresh and sets
 * the pull mode from the total. On a header refresh it clears the list first, then appends each
 * row as a MessageInfo and refreshes the adapter.
 */
package com.sylavan.ecoach.fragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.sylavan.ecoach.ui.msg.MessageInfo;

class SystemMessageCallback implements Response.Listener<String> {
	final SystemMessageFragment fragment;

	SystemMessageCallback(SystemMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(String response) {


		parseMessages(response);
	}

	public void parseMessages(String response) {
		fragment.listView.onRefreshComplete();

		try {
			JSONObject json = new JSONObject(response);
			// getInt throws when "total" is absent, so such a response skips straight to the catch
			// and leaves the list unchanged.
			int total = json.getInt("total");
			// With total 20, pageSize 15 and page 1, 20 > 15 keeps pull-up enabled; at page 2, 20
			// <= 30 disables it.
			if (total <= fragment.pageSize * fragment.page) {
				fragment.listView.setMode(Mode.PULL_FROM_START);
			} else {
				fragment.listView.setMode(Mode.BOTH);
			}

			// New entries will be adding if not on pull up refreshing.
			if (fragment.listView.isShownHeader()) {
				// The page is not reset here; the fragment sets it to 1 before sending a
				// header-refresh request.
				fragment.items.clear();
			}

			if (total > 0) {
				JSONArray rows = json.optJSONArray("rows");
				int len = rows.length();
				for (int i = 0; i < len; i++) {
					MessageInfo info = new MessageInfo();
					JSONObject messageJson = rows.optJSONObject(i);

					info.setTitle(messageJson.optString("content"));
					info.setId(messageJson.optInt("id"));
					info.setContent(messageJson.optString("pushTime"));

					fragment.items.add(info);
				}
			}
			// Called even when total is 0, so a cleared list is redrawn empty.
			fragment.adapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
