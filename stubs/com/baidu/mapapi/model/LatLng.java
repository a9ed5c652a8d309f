// Stand-in for Baidu's map SDK (see SuggestionSearch): a point by latitude and longitude.
package com.baidu.mapapi.model;

public class LatLng {

    public double latitude;
    public double longitude;
}
