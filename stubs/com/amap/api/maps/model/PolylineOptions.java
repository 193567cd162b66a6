package com.amap.api.maps.model;

/** Stand-in for the AMap 3D map SDK's PolylineOptions: what a polyline is added with (nothing is drawn, so nothing is kept). */
public class PolylineOptions {

    public PolylineOptions addAll(Iterable<LatLng> points) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }

    public PolylineOptions width(float width) {
        return this;
    }
}
