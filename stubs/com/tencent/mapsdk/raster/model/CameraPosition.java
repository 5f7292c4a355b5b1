/*
 * Plain stand-in for the map SDK's CameraPosition: where the map looks (its centre).
 */
package com.tencent.mapsdk.raster.model;

public class CameraPosition {

    private LatLng target;

    public CameraPosition(LatLng target) {
        this.target = target;
    }

    public LatLng getTarget() {
        return target;
    }
}
