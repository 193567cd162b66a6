package com.amap.api.services.nearby;

import com.amap.api.services.core.LatLonPoint;

/** Stand-in for the AMap search SDK's UploadInfo: a user's position to publish to the nearby service. */
public class UploadInfo {

    String userID;
    LatLonPoint point;

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setPoint(LatLonPoint point) {
        this.point = point;
    }

    public void setCoordType(int coordType) {
    }
}
