package com.amap.api.services.route;

/** Stand-in for the AMap search SDK's WalkRouteResult (a walking route); no search here gives one. */
public class WalkRouteResult {

    private WalkRouteResult() {
    }
}
