/*
 * Reads a new-order push body from JSON into fields, and is Serializable so it can travel as an
 * intent extra. The opt getters return defaults for missing keys (0, NaN for doubles, an empty
 * string for strings), so only malformed JSON throws.
 */
package com.sylavan.ecoach.ui.order;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * 新订单推送数据
 */
public class NewOrderPushData implements Serializable {
    long id;
    double lat;
    double lng;
    double price;
    int cityId;
    String audio;
    String stuAddr;
    String cohAddr;
    String phone;

    NewOrderPushData(String pushBody) throws JSONException {
        JSONObject json = new JSONObject(pushBody);
        // The order id comes from the "tempBillId" key.
        id = json.optLong("tempBillId");
        lat = json.optDouble("lat");
        lng = json.optDouble("lng");
        price = json.optDouble("price");
        cityId = json.optInt("cityId");
        audio = json.optString("audio");
        stuAddr = json.optString("stuAddr");
        cohAddr = json.optString("cohAddr");
    }
}
