/*
 * An address string with latitude and longitude as doubles, using plain accessors and no logic.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * A place on the map: address text and coordinates.
 */
public class LocationEntity implements Serializable {
    private String address;
    /**
     * Both read 0.0 until set, so an unset location looks the same as the real point at 0,0.
     */
    private double lat;
    private double lng;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
