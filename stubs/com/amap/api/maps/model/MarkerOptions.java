package com.amap.api.maps.model;

/** Stand-in for the AMap 3D map SDK's MarkerOptions: what a marker is added with (nothing is drawn, so only the position is kept). */
public class MarkerOptions {

    LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public MarkerOptions visible(boolean visible) {
        return this;
    }
}
