package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceData;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the AMap search SDK's GeocodeSearch, over the places of amap-data.json. A reverse
 * geocode answers, on the main looper with code 1000, the places within the query's radius of the
 * point, nearest first (none when no place is that near).
 */
public class GeocodeSearch {

    /** Coordinates of AMap's own (GCJ-02) system. */
    public static final String AMAP = "autonavi";

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(poisAround(query)));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private static List<PoiItem> poisAround(RegeocodeQuery query) {
        final double lat = query.point.getLatitude();
        final double lon = query.point.getLongitude();
        List<PlaceData.Place> near = new ArrayList<PlaceData.Place>();
        for (PlaceData.Place place : PlaceData.get().places()) {
            if (place.distanceTo(lat, lon) <= query.radius) {
                near.add(place);
            }
        }
        Collections.sort(near, new Comparator<PlaceData.Place>() {
            @Override
            public int compare(PlaceData.Place a, PlaceData.Place b) {
                return Float.compare(a.distanceTo(lat, lon), b.distanceTo(lat, lon));
            }
        });
        List<PoiItem> pois = new ArrayList<PoiItem>();
        for (PlaceData.Place place : near) {
            pois.add(place.toPoiItem());
        }
        return pois;
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
