package com.sylavan.ecoach.net;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {
    public static String getString(String json, String key) {
        try {
            return new JSONObject(json).optString(key);
        } catch (JSONException e) {
            return "";
        }
    }

    public static String extract(String json, String key) {
        return getString(json, key);
    }
}
