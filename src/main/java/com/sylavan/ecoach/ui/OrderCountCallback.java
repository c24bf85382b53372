/*
 * Reads order counters from a JSON reply on the main screen. When code is 0 it shows the tweek
 * count directly and forwards all three counts to the activity's handler in one message.
 */
package com.sylavan.ecoach.ui;

import android.os.Bundle;
import android.os.Message;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class OrderCountCallback implements Response.Listener<String> {
	
	/** Parent activity. */
	final MainActivity activity; 
	
	OrderCountCallback(MainActivity parent) {
		this.activity = parent;
	}

	@Override
	public void onResponse(String result) {
		handleOrderCounts(result);
		
	}
	
	public void handleOrderCounts(String result) {
		try {
			JSONObject json = new JSONObject(result);
			int code = json.getInt("code");
			if (code == 0) {
				JSONObject info = json.getJSONObject("info");
				Message msg = new Message();
				int myordernumber = info.getInt("tweek");
				int historyordernumber = info.getInt("tcoh");
				int systemordernumber = info.getInt("tsys");
				// The keys myordernumber, historyordernumber and systemordernumber carry tweek,
				// tcoh and tsys, and the message uses what 55. A nonzero code or bad JSON sends
				// nothing.
				Bundle data = new Bundle();
				data.putInt("myordernumber", myordernumber);
				data.putInt("historyordernumber", historyordernumber);
				data.putInt("systemordernumber", systemordernumber);
				activity.myOrderCountText.setText(myordernumber + "");
				msg.setData(data);
				msg.what = 55;
				activity.handler.sendMessage(msg);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
