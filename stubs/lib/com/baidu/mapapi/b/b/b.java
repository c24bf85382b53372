// Stand-in for Baidu's GeoCodeResult: a = error, a() = location, b() = address.
package com.baidu.mapapi.b.b;

import com.baidu.mapapi.model.LatLng;

public class b {
    public final com.baidu.mapapi.b.a.c a;
    private final String address;
    private final LatLng location;

    b(com.baidu.mapapi.b.a.c error, String address, LatLng location) {
        this.a = error;
        this.address = address;
        this.location = location;
    }

    public LatLng a() {
        return location;
    }

    public String b() {
        return address;
    }
}
