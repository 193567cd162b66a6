package com.amap.api.maps.model;

/** Stand-in for the AMap 3D map SDK's CircleOptions: what a circle is added with (nothing is drawn, so only the radius is kept). */
public class CircleOptions {

    double radius;

    public CircleOptions center(LatLng center) {
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int color) {
        return this;
    }

    public CircleOptions strokeColor(int color) {
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        return this;
    }
}
