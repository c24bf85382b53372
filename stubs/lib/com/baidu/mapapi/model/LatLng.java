// Stand-in for Baidu's LatLng (a = latitude, b = longitude).
package com.baidu.mapapi.model;

public class LatLng {
    public final double a;
    public final double b;

    public LatLng(double latitude, double longitude) {
        a = latitude;
        b = longitude;
    }
}
