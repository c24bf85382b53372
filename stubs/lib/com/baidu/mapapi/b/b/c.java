// Stand-in for Baidu's GeoCoder: hands on to the platform Geocoder; results reach the listener on the main thread.
package com.baidu.mapapi.b.b;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

import java.io.IOException;
import java.util.List;

public class c {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private f listener;

    public static c a() {
        return new c();
    }

    public void a(f listener) {
        this.listener = listener;
    }

    public boolean a(a_2 option) {
        SDKInitializer.geocoder.getFromLocationName(option.city + option.address, 1, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> list) {
                deliver(list.isEmpty() ? new b(com.baidu.mapapi.b.a.c.RESULT_NOT_FOUND, option.address, null)
                        : new b(com.baidu.mapapi.b.a.c.NO_ERROR, option.address,
                                new LatLng(list.get(0).getLatitude(), list.get(0).getLongitude())));
            }

            @Override
            public void onError(String message) {
                deliver(new b(com.baidu.mapapi.b.a.c.RESULT_NOT_FOUND, option.address, null));
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        List<Address> list = null;
        try {
            list = SDKInitializer.geocoder.getFromLocation(option.location.a, option.location.b, 1);
        } catch (IOException e) {
        }
        h result = new h(com.baidu.mapapi.b.a.c.RESULT_NOT_FOUND, null, null);
        if (list != null && !list.isEmpty()) {
            i component = new i();
            component.c = list.get(0).getSubLocality();
            component.d = list.get(0).getLocality();
            result = new h(com.baidu.mapapi.b.a.c.NO_ERROR, list.get(0).getAddressLine(0), component);
        }
        final h reply = result;
        handler.post(() -> {
            if (listener != null) {
                listener.a(reply);
            }
        });
        return true;
    }

    public void b() {
        listener = null;
    }

    private void deliver(b result) {
        handler.post(() -> {
            if (listener != null) {
                listener.a(result);
            }
        });
    }
}
