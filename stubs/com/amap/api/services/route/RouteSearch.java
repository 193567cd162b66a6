package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the AMap search SDK's RouteSearch, with no road network: a drive goes straight from
 * the start to the end, in one step through those two points. Its length is the great-circle
 * length times ROAD_FACTOR (1.3), its time that length at SPEED (30 km/h). The result, one path,
 * comes on the main looper with code 1000. Mode, pass-by points (no caller gives any) and avoid
 * areas change nothing.
 */
public class RouteSearch {

    public static final int DrivingDefault = 0;

    private static final float ROAD_FACTOR = 1.3f;
    private static final float SPEED = 30 / 3.6f;

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final DriveRouteResult result = new DriveRouteResult(Collections.singletonList(drive(query.fromAndTo)));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDriveRouteSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private static DrivePath drive(FromAndTo fromAndTo) {
        LatLonPoint a = fromAndTo.from;
        LatLonPoint b = fromAndTo.to;
        float distance = AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                new LatLng(b.getLatitude(), b.getLongitude())) * ROAD_FACTOR;
        return new DrivePath(distance, Math.round(distance / SPEED),
                Collections.singletonList(new DriveStep(Arrays.asList(a, b))));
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

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }
}
