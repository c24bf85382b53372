package com.sylavan.ecoach.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

public class LocationHelper {
    private static LocationHelper instance;
    private LocationClient client;

    public static LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    public void init(Context context) {
        client = new LocationClient(context);
        client.start();
    }

    public BDLocation getLocation() {
        return client.getLastKnownLocation();
    }

    public void stop() {
        client.stop();
    }
}
