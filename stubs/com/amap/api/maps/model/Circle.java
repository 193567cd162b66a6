package com.amap.api.maps.model;

/** Stand-in for the AMap 3D map SDK's Circle: a circle on the map; only its radius, in metres, is read back. */
public class Circle {

    private volatile double radius;

    public Circle(CircleOptions options) {
        radius = options.radius;
    }

    public void setCenter(LatLng center) {
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public double getRadius() {
        return radius;
    }
}
