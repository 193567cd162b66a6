package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

/**
 * Stand-in for the AMap 3D map SDK's TranslateAnimation: moves a marker towards a target. The marker
 * ends at the interpolated end fraction of the way; a curve that comes back to 0 leaves it in place.
 */
public class TranslateAnimation extends Animation {

    private final LatLng target;

    public TranslateAnimation(LatLng target) {
        this.target = target;
    }

    @Override
    void end(Marker marker) {
        float f = endFraction();
        if (f != 0) {
            LatLng from = marker.getPosition();
            marker.setPosition(new LatLng(from.latitude + (target.latitude - from.latitude) * f,
                    from.longitude + (target.longitude - from.longitude) * f));
        }
    }
}
