package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.Marker;

/** Stand-in for the AMap 3D map SDK's AlphaAnimation: fades a marker between two opacities (nothing is drawn here). */
public class AlphaAnimation extends Animation {

    private final float fromAlpha;
    private final float toAlpha;

    public AlphaAnimation(float fromAlpha, float toAlpha) {
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }

    @Override
    void end(Marker marker) {
    }
}
