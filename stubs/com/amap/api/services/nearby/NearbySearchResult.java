package com.amap.api.services.nearby;

import java.util.List;

/** Stand-in for the AMap search SDK's NearbySearchResult: the users found, nearest first. */
public class NearbySearchResult {

    private final List<NearbyInfo> nearbyInfoList;

    NearbySearchResult(List<NearbyInfo> nearbyInfoList) {
        this.nearbyInfoList = nearbyInfoList;
    }

    public List<NearbyInfo> getNearbyInfoList() {
        return nearbyInfoList;
    }
}
