package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceData;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/**
 * Stand-in for the AMap search SDK's PoiSearch, over the places of amap-data.json. A place matches
 * when its name, address, district or city contains the keyword; matches by name come first, then
 * by address or district, then by city, each in file order. With the city limit only places of the
 * query's city (its full name, as the location and the city picker give it) count. Pages start at
 * 0. The result comes to the listener on the main looper with code 1000, or 1901 for an empty
 * keyword.
 */
public class PoiSearch {

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final int code;
        final PoiResult result;
        if (query.keyword == null || query.keyword.length() == 0) {
            code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
            result = null;
        } else {
            code = AMapException.CODE_AMAP_SUCCESS;
            result = new PoiResult(query, search());
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPoiSearched(result, code);
            }
        });
    }

    private ArrayList<PoiItem> search() {
        ArrayList<PoiItem> found = new ArrayList<PoiItem>();
        String k = query.keyword;
        for (int rank = 0; rank < 3; rank++) {
            for (PlaceData.Place p : PlaceData.get().places()) {
                boolean byName = p.name.contains(k);
                boolean byAddress = !byName && (p.address.contains(k) || p.district.contains(k));
                boolean byCity = !byName && !byAddress && p.city.contains(k);
                if ((rank == 0 ? byName : rank == 1 ? byAddress : byCity) && (!query.cityLimit || inCity(p))) {
                    found.add(p.toPoiItem());
                }
            }
        }
        int from = Math.min(found.size(), query.pageNum * query.pageSize);
        return new ArrayList<PoiItem>(found.subList(from, Math.min(found.size(), from + query.pageSize)));
    }

    private boolean inCity(PlaceData.Place p) {
        String city = query.city;
        return city == null || city.length() == 0 || city.equals(p.city);
    }

    /** A keyword search in a city (the places have no types, so the type is not used). */
    public static class Query {
        final String keyword;
        final String city;
        boolean cityLimit;
        int pageSize = 20;
        int pageNum;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
