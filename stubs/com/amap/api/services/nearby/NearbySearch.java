package com.amap.api.services.nearby;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the AMap search SDK's NearbySearch (the "nearby" service where users publish their
 * positions). The service's positions start as the drivers of amap-data.json and are replaced by
 * uploads; they outlive destroy(), as a server's would. A search answers the users within the
 * radius of the centre, nearest first, on the main looper with code 1000 (1901 without a centre).
 * Positions have no age here, so the time range changes nothing.
 */
public class NearbySearch {

    private static final float ROAD_FACTOR = 1.3f;
    private static final Map<String, LatLonPoint> positions = new LinkedHashMap<String, LatLonPoint>();
    private static NearbySearch instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<NearbyListener> listeners = new ArrayList<NearbyListener>();

    private NearbySearch() {
    }

    public static synchronized NearbySearch getInstance(Context context) {
        if (instance == null) {
            instance = new NearbySearch();
        }
        return instance;
    }

    /** Drops the instance and its listeners; results not yet delivered are dropped too. */
    public static synchronized void destroy() {
        if (instance != null) {
            instance.listeners.clear();
            instance = null;
        }
    }

    public synchronized void addNearbyListener(NearbyListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void searchNearbyInfoAsyn(NearbyQuery query) {
        if (query == null || query.center == null) {
            deliver(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
            return;
        }
        LatLng centre = new LatLng(query.center.getLatitude(), query.center.getLongitude());
        float factor = query.type == NearbySearchFunctionType.DRIVING_DISTANCE_SEARCH ? ROAD_FACTOR : 1;
        List<NearbyInfo> found = new ArrayList<NearbyInfo>();
        for (Map.Entry<String, LatLonPoint> e : positions(null).entrySet()) {
            LatLonPoint p = e.getValue();
            float d = AMapUtils.calculateLineDistance(centre, new LatLng(p.getLatitude(), p.getLongitude())) * factor;
            if (d <= query.radius) {
                found.add(new NearbyInfo(e.getKey(), p, Math.round(d)));
            }
        }
        Collections.sort(found, new Comparator<NearbyInfo>() {
            @Override
            public int compare(NearbyInfo a, NearbyInfo b) {
                return a.getDistance() - b.getDistance();
            }
        });
        deliver(new NearbySearchResult(found), AMapException.CODE_AMAP_SUCCESS);
    }

    /** Publishes (or moves) the user's position; the listeners hear 1000, or 1901 without a user or point. */
    public void uploadNearbyInfoAsyn(UploadInfo info) {
        final int code;
        if (info == null || info.userID == null || info.point == null) {
            code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        } else {
            positions(info);
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (NearbyListener listener : listenersNow()) {
                    listener.onNearbyInfoUploaded(code);
                }
            }
        });
    }

    private void deliver(final NearbySearchResult result, final int code) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (NearbyListener listener : listenersNow()) {
                    listener.onNearbyInfoSearched(result, code);
                }
            }
        });
    }

    private synchronized List<NearbyListener> listenersNow() {
        return new ArrayList<NearbyListener>(listeners);
    }

    /** A copy of the service's positions (loaded from the data file on first use) after the upload, if any. */
    private static Map<String, LatLonPoint> positions(UploadInfo upload) {
        synchronized (positions) {
            if (positions.isEmpty()) {
                for (PlaceData.Driver driver : PlaceData.get().drivers()) {
                    positions.put(driver.id, new LatLonPoint(driver.lat, driver.lon));
                }
            }
            if (upload != null) {
                positions.put(upload.userID, upload.point);
            }
            return new LinkedHashMap<String, LatLonPoint>(positions);
        }
    }

    public static class NearbyQuery {
        LatLonPoint center;
        int coordType;
        int radius = 1000;
        int timeRange = 1800;
        NearbySearchFunctionType type = NearbySearchFunctionType.DISTANCE_SEARCH;

        public void setCenterPoint(LatLonPoint center) {
            this.center = center;
        }

        public void setCoordType(int coordType) {
            this.coordType = coordType;
        }

        /** In metres. */
        public void setRadius(int radius) {
            this.radius = radius;
        }

        /** In seconds. */
        public void setTimeRange(int timeRange) {
            this.timeRange = timeRange;
        }

        public void setType(NearbySearchFunctionType type) {
            this.type = type;
        }
    }

    public interface NearbyListener {
        void onUserInfoCleared(int resultCode);

        void onNearbyInfoSearched(NearbySearchResult result, int resultCode);

        void onNearbyInfoUploaded(int resultCode);
    }
}
