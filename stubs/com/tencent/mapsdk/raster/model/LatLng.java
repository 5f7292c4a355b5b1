/*
 * Plain stand-in for the map SDK's LatLng: a latitude and longitude.
 */
package com.tencent.mapsdk.raster.model;

public class LatLng {

    private double latitude;
    private double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
