package com.amap.api.maps;

/** Stand-in for the AMap 3D map SDK's UiSettings: nothing is drawn here, so the switches change nothing. */
public class UiSettings {

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }
}
