// Stand-in for Baidu's SDKInitializer: makes the one platform Geocoder the Baidu stand-ins hand on to.
package com.baidu.mapapi;

import android.content.Context;
import android.location.Geocoder;

public class SDKInitializer {
    public static Geocoder geocoder;

    public static void initialize(Context context) {
        geocoder = new Geocoder(context.getApplicationContext());
    }
}
