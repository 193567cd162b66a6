package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.List;

/** Stand-in for the AMap 3D map SDK's SpatialRelationUtil. */
public class SpatialRelationUtil {

    /**
     * The point of the polyline closest to the given point, with the index of the vertex that starts
     * its segment. Each segment is taken as straight in a local equirectangular plane. Null for no points.
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point) {
        if (points == null || points.isEmpty() || point == null) {
            return null;
        }
        Pair<Integer, LatLng> best = new Pair<Integer, LatLng>(0, points.get(0));
        float bestDistance = AMapUtils.calculateLineDistance(points.get(0), point);
        double k = Math.cos(Math.toRadians(point.latitude));
        for (int i = 0; i + 1 < points.size(); i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(i + 1);
            double dx = (b.longitude - a.longitude) * k;
            double dy = b.latitude - a.latitude;
            double length2 = dx * dx + dy * dy;
            double t = length2 == 0 ? 0
                    : ((point.longitude - a.longitude) * k * dx + (point.latitude - a.latitude) * dy) / length2;
            t = Math.max(0, Math.min(1, t));
            LatLng closest = new LatLng(a.latitude + (b.latitude - a.latitude) * t,
                    a.longitude + (b.longitude - a.longitude) * t);
            float distance = AMapUtils.calculateLineDistance(closest, point);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = new Pair<Integer, LatLng>(i, closest);
            }
        }
        return best;
    }
}
