package com.amap.api.maps.model;

import android.graphics.Bitmap;

/** Stand-in for the AMap 3D map SDK's BitmapDescriptorFactory. */
public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
