// Stand-in for Baidu's BDLocation: b() = latitude, c() = longitude, h() = address text.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String address;

    public BDLocation(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public double b() {
        return latitude;
    }

    public double c() {
        return longitude;
    }

    public String h() {
        return address;
    }
}
