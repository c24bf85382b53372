// Stand-in for Baidu's GeoCoder: hands on to the platform Geocoder; results reach the listener on the main thread.
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;

import java.io.IOException;
import java.util.List;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        SDKInitializer.geocoder.getFromLocationName(option.city + option.address, 1, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> list) {
                deliver(list.isEmpty() ? new GeoCodeResult(ERRORNO.RESULT_NOT_FOUND, option.address, null)
                        : new GeoCodeResult(ERRORNO.NO_ERROR, option.address,
                                new LatLng(list.get(0).getLatitude(), list.get(0).getLongitude())));
            }

            @Override
            public void onError(String message) {
                deliver(new GeoCodeResult(ERRORNO.RESULT_NOT_FOUND, option.address, null));
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        List<Address> list = null;
        try {
            // The platform lookup runs here on the calling thread and only the reply is posted,
            // whereas Baidu's reverseGeoCode sends a network search and returns at once.
            list = SDKInitializer.geocoder.getFromLocation(option.location.latitude, option.location.longitude, 1);
        } catch (IOException e) {
        }
        ReverseGeoCodeResult result = new ReverseGeoCodeResult(ERRORNO.RESULT_NOT_FOUND, null, null);
        if (list != null && !list.isEmpty()) {
            ReverseGeoCodeResult.AddressComponent component = new ReverseGeoCodeResult.AddressComponent();
            component.district = list.get(0).getSubLocality();
            component.city = list.get(0).getLocality();
            result = new ReverseGeoCodeResult(ERRORNO.NO_ERROR, list.get(0).getAddressLine(0), component);
        }
        final ReverseGeoCodeResult reply = result;
        handler.post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(reply);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private void deliver(GeoCodeResult result) {
        handler.post(() -> {
            if (listener != null) {
                listener.onGetGeoCodeResult(result);
            }
        });
    }
}
