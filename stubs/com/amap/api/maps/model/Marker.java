package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;

/**
 * Stand-in for the AMap 3D map SDK's Marker. It keeps its position (nothing is drawn here). A
 * marker pinned to a screen pixel (setPositionByPixels) stays at that pixel while the map moves, so
 * its position is the point under that pixel.
 */
public class Marker {

    private final AMap map;
    private LatLng position;
    private Point pixel;
    private Animation animation;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        position = options.position != null ? options.position : new LatLng(0, 0);
    }

    public LatLng getPosition() {
        return pixel != null ? map.getProjection().fromScreenLocation(pixel) : position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        pixel = null;
    }

    public void setPositionByPixels(int x, int y) {
        pixel = new Point(x, y);
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Runs the animation set on this marker; it ends at once. */
    public boolean startAnimation() {
        if (animation == null) {
            return false;
        }
        animation.runOn(this);
        return true;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
