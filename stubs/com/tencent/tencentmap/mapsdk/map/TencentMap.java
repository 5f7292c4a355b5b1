/*
 * Plain stand-in for the map SDK's TencentMap, not a map: it keeps the centre and zoom level, and
 * a change of either is told to the camera listener as a finished camera move.
 */
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.LatLng;

public class TencentMap {

    public interface OnMapCameraChangeListener {

        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    private static final int MAX_ZOOM_LEVEL = 18;

    private LatLng center;
    private int zoom = 11;
    private OnMapCameraChangeListener onMapCameraChangeListener;

    TencentMap() {
    }

    public void setOnMapCameraChangeListener(OnMapCameraChangeListener listener) {
        this.onMapCameraChangeListener = listener;
    }

    public LatLng getMapCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
        notifyCameraChange();
    }

    public int getZoomLevel() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
        notifyCameraChange();
    }

    public int getMaxZoomLevel() {
        return MAX_ZOOM_LEVEL;
    }

    private void notifyCameraChange() {
        if (onMapCameraChangeListener != null) {
            CameraPosition cameraPosition = new CameraPosition(center);
            onMapCameraChangeListener.onCameraChange(cameraPosition);
            onMapCameraChangeListener.onCameraChangeFinish(cameraPosition);
        }
    }
}
