package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for the AMap 3D map SDK's Projection: Web Mercator with 256-pixel tiles, the camera's
 * target at the centre of the map view.
 */
public class Projection {

    private static final double TILE = 256;

    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    /**
     * Pixels come from flat Web Mercator offsets from the camera target only, with no bearing or
     * tilt; in AMap the projection also follows a rotated or tilted map.
     */
    public Point toScreenLocation(LatLng latLng) {
        float zoom = map.camera().zoom;
        LatLng target = map.camera().target;
        double x = worldX(latLng.longitude, zoom) - worldX(target.longitude, zoom) + map.width() / 2.0;
        double y = worldY(latLng.latitude, zoom) - worldY(target.latitude, zoom) + map.height() / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        float zoom = map.camera().zoom;
        LatLng target = map.camera().target;
        double x = worldX(target.longitude, zoom) + point.x - map.width() / 2.0;
        double y = worldY(target.latitude, zoom) + point.y - map.height() / 2.0;
        return new LatLng(latitude(y, zoom), longitude(x, zoom));
    }

    static double worldX(double longitude, float zoom) {
        return (longitude + 180) / 360 * TILE * Math.pow(2, zoom);
    }

    static double worldY(double latitude, float zoom) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * TILE * Math.pow(2, zoom);
    }

    static double longitude(double worldX, float zoom) {
        return worldX / (TILE * Math.pow(2, zoom)) * 360 - 180;
    }

    static double latitude(double worldY, float zoom) {
        double n = Math.PI * (1 - 2 * worldY / (TILE * Math.pow(2, zoom)));
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }
}
