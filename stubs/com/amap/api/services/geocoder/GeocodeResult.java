package com.amap.api.services.geocoder;

/** Stand-in for the AMap search SDK's GeocodeResult (address to point); no search here gives one. */
public class GeocodeResult {

    private GeocodeResult() {
    }
}
