// Stand-in for Baidu's ReverseGeoCodeResult.AddressComponent: c = district, d = city.
package com.baidu.mapapi.b.b;

public class i {
    public String c;
    public String d;
}
