package com.amap.api.maps.model;

import android.graphics.Bitmap;

/** Stand-in for the AMap 3D map SDK's BitmapDescriptor: a marker icon, given as a bitmap or a drawable resource id. */
public class BitmapDescriptor {

    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }
}
