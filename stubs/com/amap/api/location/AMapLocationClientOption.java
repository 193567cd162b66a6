package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's AMapLocationClientOption. Every caller asks for one fix with
 * its address, which is what the client stand-in always gives, so the settings change nothing.
 */
public class AMapLocationClientOption {

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        return this;
    }

    /** Hight_Accuracy: the newer of the GPS and network providers' last fixes. */
    public enum AMapLocationMode {
        Hight_Accuracy
    }
}
