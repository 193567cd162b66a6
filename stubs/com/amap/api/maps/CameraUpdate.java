package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * Stand-in for the AMap 3D map SDK's CameraUpdate: a change of target and/or zoom, or a region to
 * fit into the map view with a padding, applied by {@link AMap#moveCamera}.
 */
public class CameraUpdate {

    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The camera after this update; a NaN zoom keeps the current one. */
    CameraPosition apply(CameraPosition current, int width, int height) {
        if (bounds == null) {
            return new CameraPosition(target != null ? target : current.target,
                    Float.isNaN(zoom) ? current.zoom : zoom);
        }
        double south = Math.min(bounds.southwest.latitude, bounds.northeast.latitude);
        double north = Math.max(bounds.southwest.latitude, bounds.northeast.latitude);
        double west = Math.min(bounds.southwest.longitude, bounds.northeast.longitude);
        double east = Math.max(bounds.southwest.longitude, bounds.northeast.longitude);
        double spanX = Projection.worldX(east, 0) - Projection.worldX(west, 0);
        double spanY = Projection.worldY(south, 0) - Projection.worldY(north, 0);
        double centreY = (Projection.worldY(south, 0) + Projection.worldY(north, 0)) / 2;
        LatLng centre = new LatLng(Projection.latitude(centreY, 0), (west + east) / 2);
        float fit = current.zoom;
        int room = Math.min(width, height) - 2 * padding;
        if (room > 0) {
            double scale = Math.min((width - 2.0 * padding) / Math.max(spanX, 1e-9),
                    (height - 2.0 * padding) / Math.max(spanY, 1e-9));
            fit = (float) (Math.log(scale) / Math.log(2));
        }
        return new CameraPosition(centre, fit);
    }
}
