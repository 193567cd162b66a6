package com.amap.api.services.route;

/** Stand-in for the AMap search SDK's RideRouteResult (a cycling route); no search here gives one. */
public class RideRouteResult {

    private RideRouteResult() {
    }
}
