package com.amap.api.services.core;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

/**
 * Part of the AMap location and search stand-ins (no SDK class): the places and drivers that stand
 * in for AMap's servers, read once from amap-data.json on the class path.
 */
public final class PlaceData {

    private static PlaceData data;

    private List<Place> places;
    private List<Driver> drivers;

    public static synchronized PlaceData get() {
        if (data == null) {
            try {
                Reader reader = new InputStreamReader(PlaceData.class.getResourceAsStream("/amap-data.json"), "UTF-8");
                data = new Gson().fromJson(reader, PlaceData.class);
                reader.close();
            } catch (Exception e) {
                throw new IllegalStateException("amap-data.json not readable", e);
            }
        }
        return data;
    }

    public List<Place> places() {
        return places;
    }

    public List<Driver> drivers() {
        return drivers;
    }

    /** The place nearest the point, or null when there are none. */
    public Place nearest(double lat, double lon) {
        Place nearest = null;
        for (Place place : places) {
            if (nearest == null || place.distanceTo(lat, lon) < nearest.distanceTo(lat, lon)) {
                nearest = place;
            }
        }
        return nearest;
    }

    public static class Place {
        public String name, address, district, city, citycode;
        public double lat, lon;

        public float distanceTo(double lat, double lon) {
            return AMapUtils.calculateLineDistance(new LatLng(this.lat, this.lon), new LatLng(lat, lon));
        }

        public PoiItem toPoiItem() {
            return new PoiItem(new LatLonPoint(lat, lon), name, address);
        }
    }

    public static class Driver {
        public String id;
        public double lat, lon;
    }
}
