package com.amap.api.services.nearby;

/** Stand-in for the AMap search SDK's NearbySearchFunctionType: how a nearby search measures distance. */
public enum NearbySearchFunctionType {
    /** Driving distance: here the straight line times the route stand-in's road factor (1.3). */
    DRIVING_DISTANCE_SEARCH
}
