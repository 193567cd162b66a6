package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the AMap search SDK's RouteSearch, with no road network: a drive goes straight from
 * the start through any pass-by points to the end, one step per leg, a point every 100 m. Its
 * length is the great-circle length times ROAD_FACTOR (1.3), its time that length at SPEED
 * (30 km/h). The result, one path, comes on the main looper with code 1000, or 1901 without a
 * start or an end. Mode and avoid areas change nothing.
 */
public class RouteSearch {

    public static final int DrivingDefault = 0;

    private static final float ROAD_FACTOR = 1.3f;
    private static final float SPEED = 30 / 3.6f;
    private static final float POINT_SPACING = 100;

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final int code;
        final DriveRouteResult result;
        if (query == null || query.fromAndTo == null || query.fromAndTo.from == null || query.fromAndTo.to == null) {
            code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
            result = null;
        } else {
            code = AMapException.CODE_AMAP_SUCCESS;
            result = new DriveRouteResult(Collections.singletonList(drive(query)));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDriveRouteSearched(result, code);
                }
            }
        });
    }

    private static DrivePath drive(DriveRouteQuery query) {
        List<LatLonPoint> stops = new ArrayList<LatLonPoint>();
        stops.add(query.fromAndTo.from);
        if (query.passedBy != null) {
            stops.addAll(query.passedBy);
        }
        stops.add(query.fromAndTo.to);
        List<DriveStep> steps = new ArrayList<DriveStep>();
        float length = 0;
        for (int i = 0; i + 1 < stops.size(); i++) {
            LatLonPoint a = stops.get(i);
            LatLonPoint b = stops.get(i + 1);
            float leg = AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                    new LatLng(b.getLatitude(), b.getLongitude()));
            int parts = Math.max(1, (int) Math.ceil(leg / POINT_SPACING));
            List<LatLonPoint> points = new ArrayList<LatLonPoint>();
            for (int j = 0; j <= parts; j++) {
                double t = (double) j / parts;
                points.add(new LatLonPoint(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * t,
                        a.getLongitude() + (b.getLongitude() - a.getLongitude()) * t));
            }
            steps.add(new DriveStep(points));
            length += leg;
        }
        float distance = length * ROAD_FACTOR;
        return new DrivePath(distance, Math.round(distance / SPEED), steps);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;
        final List<LatLonPoint> passedBy;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.passedBy = passedByPoints;
        }
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }
}
