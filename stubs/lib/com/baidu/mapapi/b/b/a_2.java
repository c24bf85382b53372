// Stand-in for Baidu's GeoCodeOption: a(city), b(address).
package com.baidu.mapapi.b.b;

public class a_2 {
    String city = "";
    String address = "";

    public a_2 a(String city) {
        this.city = city;
        return this;
    }

    public a_2 b(String address) {
        this.address = address;
        return this;
    }
}
