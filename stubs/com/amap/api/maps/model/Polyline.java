package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

/** Stand-in for the AMap 3D map SDK's Polyline: a line on the map (nothing is drawn, so it keeps only its map). */
public class Polyline {

    private final AMap map;

    public Polyline(AMap map) {
        this.map = map;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
