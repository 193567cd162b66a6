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
 * radius of the centre by driving distance (the only type asked for: the straight line times the
 * route stand-in's road factor, 1.3), nearest first, on the main looper with code 1000. Positions
 * have no age here, so the time range changes nothing; all are in AMap's coordinates.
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
        LatLng centre = new LatLng(query.center.getLatitude(), query.center.getLongitude());
        List<NearbyInfo> found = new ArrayList<NearbyInfo>();
        for (Map.Entry<String, LatLonPoint> e : positions(null).entrySet()) {
            LatLonPoint p = e.getValue();
            float d = AMapUtils.calculateLineDistance(centre, new LatLng(p.getLatitude(), p.getLongitude())) * ROAD_FACTOR;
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
        final NearbySearchResult result = new NearbySearchResult(found);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (NearbyListener listener : listenersNow()) {
                    listener.onNearbyInfoSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    /** Publishes (or moves) the user's position; the listeners hear 1000. */
    public void uploadNearbyInfoAsyn(UploadInfo info) {
        positions(info);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (NearbyListener listener : listenersNow()) {
                    listener.onNearbyInfoUploaded(AMapException.CODE_AMAP_SUCCESS);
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
        int radius = 1000;

        public void setCenterPoint(LatLonPoint center) {
            this.center = center;
        }

        public void setCoordType(int coordType) {
        }

        /** In metres. */
        public void setRadius(int radius) {
            this.radius = radius;
        }

        /** In seconds. */
        public void setTimeRange(int timeRange) {
        }

        public void setType(NearbySearchFunctionType type) {
        }
    }

    public interface NearbyListener {
        void onUserInfoCleared(int resultCode);

        void onNearbyInfoSearched(NearbySearchResult result, int resultCode);

        void onNearbyInfoUploaded(int resultCode);
    }
}
