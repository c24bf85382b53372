package com.sylavan.ecoach.fragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

class ShareConfigCallback implements Response.Listener<String> {
	final ShareFragment listener;

	ShareConfigCallback(ShareFragment fragment) {
		listener = fragment;
	}

	@Override
	public void onResponse(String response) {
		loadSharePaths(response);
	}

	/**
	 * Needs "info" to hold at least two objects: index 0 is the student path and index 1 is the
	 * coach path.
	 */
	public void loadSharePaths(String consql) {

		try {
			JSONObject jso = new JSONObject(consql);

			JSONArray paths = jso.optJSONArray("info");

			JSONObject stuPath = paths.optJSONObject(0);
			JSONObject cohPath = paths.optJSONObject(1);

			listener.stuShareUrl = stuPath.optString("path");
			listener.cohShareUrl = cohPath.optString("path");

			// A missing value, an empty one or the literal text "null" all fall back to the
			// default page.
			if (listener.stuShareUrl == null || listener.stuShareUrl.isEmpty()
					|| listener.stuShareUrl.equals("null")) {
				listener.stuShareUrl = "http://downloads.example:8083/downloads/stu.html";
			}

			if (listener.cohShareUrl == null || listener.cohShareUrl.isEmpty()
					|| listener.cohShareUrl.equals("null")) {
				listener.cohShareUrl = "http://downloads.example:8083/downloads/coh.html";
			}
			
			// 请求成功后显示分享界面
			listener.showShareCode();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
