/*
 * Handles one page of orders returned by the server and merges it into the fragment's list. It
 * ends the refresh animation and enables pull-up only while more pages remain. On a header
 * (pull-down) refresh it clears the list, then appends each row as an OrderInfo and tells the
 * adapter to redraw.
 */
package com.sylavan.ecoach.fragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.sylavan.ecoach.ui.order.OrderInfo;

class OrderListCallback implements Response.Listener<String> {
	final OrderFragment listFragment;

	OrderListCallback(OrderFragment fragment) {
		listFragment = fragment;
	}

	@Override
	public void onResponse(String response) {
		parseOrders(response);
	};

	public void parseOrders(String response) {
		listFragment.listView.onRefreshComplete();

		try {
			JSONObject json = new JSONObject(response);
			int total = json.optInt("total");
			// With total 40 and pageSize 15, page 2 gives 40 > 30, so BOTH keeps pull-up loading.
			// Page 3 gives 40 <= 45, so only pull-down stays active.
			if (total <= listFragment.pageSize * listFragment.page) {
				listFragment.listView.setMode(Mode.PULL_FROM_START);
			} else {
				listFragment.listView.setMode(Mode.BOTH);
			}

			// New entries will be adding if not on pull up refreshing.
			if (listFragment.listView.isShownHeader()) {
				listFragment.orders.clear();
				// A header refresh restarts paging, so the next pull-up asks for page 2.
				listFragment.page = 1;
			}

			// When total > 0 the response must contain a "rows" array, or rows.length() will
			// throw.
			if (total > 0) {
				JSONArray rows = json.optJSONArray("rows");
				for (int i = 0; i < rows.length(); i++) {
					OrderInfo info = new OrderInfo();
					JSONObject singleOrder = rows.optJSONObject(i);

					info.setCheckTime(singleOrder.optString("checkTime"));
					info.setPushTime(singleOrder.optLong("coachId"));
					info.setCohAddr(singleOrder.optString("cohAddr"));
					info.setStuAddr(singleOrder.optString("stuAddr"));
					// status 2 marks the order as confirmed
					info.setConfirmed(singleOrder.optInt("status") == 2);
					info.setId(singleOrder.optLong("tempBillId"));

					listFragment.orders.add(info);
				}

			}

			// Runs even when no rows arrived, so a cleared list is redrawn empty.
			listFragment.adapter.notifyDataSetChanged();
		} catch (JSONException e) {
			// On a parse failure the refresh has already ended and the list keeps whatever it held
			// before.
			e.printStackTrace();
		}
	}

}
