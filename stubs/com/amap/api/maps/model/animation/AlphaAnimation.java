package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.Marker;

/** Stand-in for the AMap 3D map SDK's AlphaAnimation: fades a marker between two opacities (nothing is drawn here). */
public class AlphaAnimation extends Animation {

    public AlphaAnimation(float fromAlpha, float toAlpha) {
    }

    @Override
    void end(Marker marker) {
    }
}
