// Stand-in for Baidu's location SDK (see LocationClient): the location request's settings.
package com.baidu.location;

public class LocationClientOption {

    boolean openGps;
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
