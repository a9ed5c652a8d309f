// Stand-in for Baidu's location SDK (see LocationClient): one location fix, by its city.
package com.baidu.location;

public class BDLocation {

    private final String city;

    BDLocation(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
