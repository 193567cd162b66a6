package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap 3D map SDK's SmoothMoveMarker: a marker that slides along a path at a
 * steady speed over the total duration. setPoints puts the marker (added on first use) at the
 * path's first point; a handler on the main looper steps it every 50 ms to the last point.
 */
public class SmoothMoveMarker {

    private static final long STEP_MS = 50;

    private final AMap map;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BitmapDescriptor descriptor;
    private Marker marker;
    private List<LatLng> points = new ArrayList<LatLng>();
    private int totalDuration = 10;
    private long startTime;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            float fraction = (SystemClock.uptimeMillis() - startTime) / (totalDuration * 1000f);
            marker.setPosition(pointAt(Math.min(1f, fraction)));
            if (fraction < 1f) {
                handler.postDelayed(this, STEP_MS);
            }
        }
    };

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public void setPoints(List<LatLng> points) {
        handler.removeCallbacks(step);
        this.points = new ArrayList<LatLng>(points);
        if (this.points.isEmpty()) {
            return;
        }
        if (marker == null) {
            marker = map.addMarker(new MarkerOptions().icon(descriptor).position(this.points.get(0)).anchor(0.5f, 0.5f));
        } else {
            marker.setPosition(this.points.get(0));
        }
    }

    /** In seconds. */
    public void setTotalDuration(int seconds) {
        totalDuration = seconds;
    }

    public void startSmoothMove() {
        if (marker == null || points.size() < 2) {
            return;
        }
        handler.removeCallbacks(step);
        startTime = SystemClock.uptimeMillis();
        handler.post(step);
    }

    public Marker getMarker() {
        return marker;
    }

    /** The point at the given fraction of the path's length. */
    private LatLng pointAt(float fraction) {
        float total = 0;
        for (int i = 0; i + 1 < points.size(); i++) {
            total += AMapUtils.calculateLineDistance(points.get(i), points.get(i + 1));
        }
        float left = total * fraction;
        for (int i = 0; i + 1 < points.size(); i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(i + 1);
            float d = AMapUtils.calculateLineDistance(a, b);
            if (left <= d && d > 0) {
                double t = left / d;
                return new LatLng(a.latitude + (b.latitude - a.latitude) * t, a.longitude + (b.longitude - a.longitude) * t);
            }
            left -= d;
        }
        return points.get(points.size() - 1);
    }
}
