// Stand-in for Baidu's LocationClient: while started, the platform's last known fix (GPS, else network) with its address.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.mapapi.SDKInitializer;

import java.io.IOException;
import java.util.List;

public class LocationClient {
    private final LocationManager manager;
    private boolean started;
    private BDLocation last;

    public LocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void start() {
        // Only sets a flag here, whereas Baidu's start launches its location service, and fixes
        // then go to registered listeners.
        started = true;
    }

    public void stop() {
        started = false;
    }

    public BDLocation getLastKnownLocation() {
        if (started) {
            Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (fix == null) {
                fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (fix != null) {
                String address = null;
                try {
                    List<Address> list = SDKInitializer.geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                    if (list != null && !list.isEmpty()) {
                        address = list.get(0).getAddressLine(0);
                    }
                } catch (IOException e) {
                }
                last = new BDLocation(fix.getLatitude(), fix.getLongitude(), address);
            }
        }
        return last;
    }
}
