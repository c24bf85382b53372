// Stand-in for Baidu's ReverseGeoCodeResult: the error status, the address and its district and city.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    public static class AddressComponent {
        public String district;
        public String city;
    }

    private final String address;
    private final AddressComponent component;

    ReverseGeoCodeResult(ERRORNO error, String address, AddressComponent component) {
        super(error);
        this.address = address;
        this.component = component;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return component;
    }
}
