/*
 * Reads the share-page addresses from the server and stores them on the ShareFragment. The first
 * entry of the "info" array supplies the student URL and the second the coach URL, and each falls
 * back to a default download page when empty. It then calls showShareCode so the fragment can draw
 * its QR code.
 */
package com.sylavan.ecoach.fragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

class ShareConfigCallback implements Response.Listener<String> {
	final ShareFragment fragment;

	ShareConfigCallback(ShareFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(String response) {
		loadSharePaths(response);
	}

	public void loadSharePaths(String response) {

		try {
			JSONObject json = new JSONObject(response);

			JSONArray paths = json.optJSONArray("info");

			JSONObject stuPath = paths.optJSONObject(0);
			JSONObject cohPath = paths.optJSONObject(1);

			fragment.stuShareUrl = stuPath.optString("path");
			fragment.cohShareUrl = cohPath.optString("path");

			// Catches both a missing key, which optString returns as an empty string, and a JSON
			// null, which it renders as the text "null".
			if (fragment.stuShareUrl == null || fragment.stuShareUrl.isEmpty()
					|| fragment.stuShareUrl.equals("null")) {
				fragment.stuShareUrl = "http://downloads.example:8083/downloads/stu.html";
			}

			if (fragment.cohShareUrl == null || fragment.cohShareUrl.isEmpty()
					|| fragment.cohShareUrl.equals("null")) {
				fragment.cohShareUrl = "http://downloads.example:8083/downloads/coh.html";
			}
			
			// 请求成功后显示分享界面
			fragment.showShareCode();
		} catch (JSONException e) {
			// If parsing fails, showShareCode is never reached and no QR code appears.
			e.printStackTrace();
		}

	}

}
