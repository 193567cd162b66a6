package com.amap.api.services.route;

/** Stand-in for the AMap search SDK's BusRouteResult (a bus route); no search here gives one. */
public class BusRouteResult {

    private BusRouteResult() {
    }
}
