// Stand-in for Baidu's ReverseGeoCodeResult: a = error, a() = address, b() = address component.
package com.baidu.mapapi.b.b;

public class h {
    public final com.baidu.mapapi.b.a.c a;
    private final String address;
    private final i component;

    h(com.baidu.mapapi.b.a.c error, String address, i component) {
        this.a = error;
        this.address = address;
        this.component = component;
    }

    public String a() {
        return address;
    }

    public i b() {
        return component;
    }
}
