package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap location SDK's AMapLocationClient. The device is Android's LocationManager:
 * a fix is the newer of the GPS and network providers' last known locations, with the city, city
 * code, address and POI name of the nearest place in amap-data.json. startLocation delivers one fix
 * on the main looper (every caller asks for one, with its address), unless stopLocation or
 * onDestroy comes first. With no fix the listeners get error 13 ("定位失败").
 */
public class AMapLocationClient {

    private static final int ERROR_NO_FIX = 13;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<AMapLocationListener>();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            AMapLocation location = locate();
            started = false;
            for (AMapLocationListener listener : new ArrayList<AMapLocationListener>(listeners)) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        handler.removeCallbacks(deliver);
        started = true;
        handler.post(deliver);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    /** Stops a pending fix and lets go of the listeners; the client is not used again. */
    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    public boolean isStarted() {
        return started;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (fix == null || last.getTime() > fix.getTime())) {
                fix = last;
            }
        }
        if (fix == null) {
            return new AMapLocation("lbs", ERROR_NO_FIX, "定位失败，未获得任何位置信息");
        }
        AMapLocation location = new AMapLocation(fix);
        PlaceData.Place place = PlaceData.get().nearest(fix.getLatitude(), fix.getLongitude());
        location.setAddress(place.city, place.citycode, place.city + place.district + place.address, place.name);
        return location;
    }
}
