/*
 * Draws a driving route on an AMap map and can later remove it. The constructor only stores the
 * path and the points. The three setters change flags that addToMap reads, so they take effect
 * only when called before it. addToMap records each polyline and marker it adds in two lists,
 * which removeFromMap walks and then empties. zoomToSpan moves the camera to the bounding box of
 * every point. Calling addToMap twice without removeFromMap draws a second copy, and both copies
 * stay tracked.
 */
package net.galtenex.seldenor.expressbus.widget;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.seldenor.expressbus.R;

/**
 * 驾车路线图层: draws a DrivePath on the map as a line along its steps, with start and end markers,
 * markers at the through points and, when shown, at the start of each step (node). The
 * visibility and colour settings apply to the next addToMap.
 */
public class DrivingRouteOverLay {

    /**
     * The single line colour, used only when colourful mode is off.
     */
    private static final int ROUTE_COLOR = 0xFF3385FF;
    // One colour per step, in turn, for the colourful line.
    private static final int[] STEP_COLORS = {0xFF3385FF, 0xFF2DB84D, 0xFFFF9900, 0xFFE0463C};
    /**
     * The line width passed to every polyline, both per-step lines and the whole-route line.
     */
    private static final float ROUTE_WIDTH = 18f;

    private final Context mContext;
    private final AMap mAMap;
    private final DrivePath mDrivePath;
    private final LatLonPoint mStartPoint;
    private final LatLonPoint mEndPoint;
    /**
     * May be null; addToMap and zoomToSpan both skip the through points in that case.
     */
    private final List<LatLonPoint> mThroughPoints;
    private boolean mIsColorfulline = true;
    private boolean mThroughPointIconVisible = true;
    private boolean mNodeIconVisible = true;
    /**
     * Every polyline and marker added is kept here so that removeFromMap can take it off the map.
     */
    private final List<Polyline> mPolylines = new ArrayList<Polyline>();
    private final List<Marker> mMarkers = new ArrayList<Marker>();

    public DrivingRouteOverLay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPointList) {
        mContext = context;
        mAMap = amap;
        mDrivePath = path;
        mStartPoint = start;
        mEndPoint = end;
        mThroughPoints = throughPointList;
    }

    public void setIsColorfulline(boolean iscolorfulline) {
        mIsColorfulline = iscolorfulline;
    }

    public void setThroughPointIconVisibility(boolean visible) {
        mThroughPointIconVisible = visible;
    }

    public void setNodeIconVisibility(boolean visible) {
        mNodeIconVisible = visible;
    }

    public void addToMap() {
        List<DriveStep> steps = mDrivePath.getSteps();
        List<LatLng> allPoints = new ArrayList<LatLng>();
        // Each step is converted on its own so it can get its own colour. A step with no points is
        // skipped entirely and draws neither a line nor a node marker.
        for (int i = 0; i < steps.size(); i++) {
            List<LatLng> stepPoints = toLatLngs(steps.get(i).getPolyline());
            if (stepPoints.isEmpty()) {
                continue;
            }
            if (mIsColorfulline) {
                // Colours follow the step index, not the count of drawn steps: steps 0 to 5 take
                // colours 0, 1, 2, 3, 0, 1. An empty step still uses up its colour slot.
                addLine(stepPoints, STEP_COLORS[i % STEP_COLORS.length]);
            }
            allPoints.addAll(stepPoints);
            if (mNodeIconVisible) {
                // The node marker sits at the first point of the step and reuses the start icon
                // with an empty title.
                addMarker(R.mipmap.position_strat_point, "", stepPoints.get(0));
            }
        }
        if (!mIsColorfulline) {
            // With colourful mode off, one line joins the points of all non-empty steps in order,
            // so each step runs straight on into the next.
            addLine(allPoints, ROUTE_COLOR);
        }
        if (mThroughPointIconVisible && mThroughPoints != null) {
            for (LatLonPoint point : mThroughPoints) {
                addMarker(R.mipmap.icon_place, "途经点", toLatLng(point));
            }
        }
        // The start and end markers are always added, whatever the visibility flags say.
        addMarker(R.mipmap.position_strat_point, "起点", toLatLng(mStartPoint));
        addMarker(R.mipmap.icon_place, "终点", toLatLng(mEndPoint));
    }

    public void removeFromMap() {
        for (Polyline polyline : mPolylines) {
            polyline.remove();
        }
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        // The lists are emptied after removal, so a later removeFromMap does not touch objects
        // already removed.
        mPolylines.clear();
        mMarkers.clear();
    }

    /**
     * Moves the camera so that the start, the end, the through points and the whole line show.
     */
    public void zoomToSpan() {
        List<LatLng> points = new ArrayList<LatLng>();
        points.add(toLatLng(mStartPoint));
        points.add(toLatLng(mEndPoint));
        if (mThroughPoints != null) {
            points.addAll(toLatLngs(mThroughPoints));
        }
        for (DriveStep step : mDrivePath.getSteps()) {
            points.addAll(toLatLngs(step.getPolyline()));
        }
        // The bounds start inverted, with south above north, so the first point sets all four
        // edges. The start and end points are always in the list, so the loop never runs on an
        // empty list.
        double south = 90, west = 180, north = -90, east = -180;
        for (LatLng point : points) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            west = Math.min(west, point.longitude);
            east = Math.max(east, point.longitude);
        }
        LatLngBounds bounds = new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        // 100 is the padding passed to newLatLngBounds around the computed box.
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
    }

    private void addLine(List<LatLng> points, int color) {
        mPolylines.add(mAMap.addPolyline(new PolylineOptions().addAll(points).color(color).width(ROUTE_WIDTH)));
    }

    private void addMarker(int iconRes, String title, LatLng position) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(mContext.getResources(), iconRes)))
                .title(title).position(position);
        mMarkers.add(mAMap.addMarker(markerOption));
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * A null list gives an empty result, which is how addToMap comes to skip a step without a
     * polyline.
     */
    private static List<LatLng> toLatLngs(List<LatLonPoint> points) {
        List<LatLng> latLngs = new ArrayList<LatLng>();
        if (points != null) {
            for (LatLonPoint point : points) {
                latLngs.add(toLatLng(point));
            }
        }
        return latLngs;
    }
}
