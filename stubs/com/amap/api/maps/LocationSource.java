package com.amap.api.maps;

import android.location.Location;

/** Stand-in for the AMap 3D map SDK's LocationSource: a supplier of "my location" fixes for the map. */
public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
