package com.amap.api.maps.model;

/** Stand-in for the AMap 3D map SDK's BitmapDescriptor: a marker icon (nothing is drawn here, so it holds nothing). */
public class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
