/*
 * Wraps one AMap location client per instance: the constructor creates it with a default option,
 * start and stop switch it on and off, and callers may supply their own option or listener. The
 * default option asks for a single high-accuracy fix that includes an address. A custom option
 * passed to setLocationOption is kept and returned by getOption, which returns null until one has
 * been set.
 */
package net.galtenex.seldenor.apublic.location;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationService {
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mOption, DIYoption;
    private Object objLock = new Object();

    /**
     * 构造函数
     *
     * @param locationContext
     */
    public LocationService(Context locationContext) {
        synchronized (objLock) {
            if (mLocationClient == null) {
                mLocationClient = new AMapLocationClient(locationContext);
                mLocationClient.setLocationOption(getDefaultLocationClientOption());
            }
        }
    }

    /***
     * 获得LocationClientOption
     *
     * @return
     */
    public AMapLocationClientOption getDefaultLocationClientOption() {
        // The default option is built once and reused, so later calls return the same object.
        if (mOption == null) {
            mOption = new AMapLocationClientOption();
            mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 默认高精度定位
            mOption.setOnceLocation(true);//获取一次定位结果
            mOption.setInterval(5000);// 时间间隔
            mOption.setNeedAddress(true);// 是否包括地址
        }
        return mOption;
    }

    /***** 开始定位 */
    public void start() {
        synchronized (objLock) {
            // Checking isStarted makes a repeated start call, or stop on an idle client, do
            // nothing.
            if (mLocationClient != null && !mLocationClient.isStarted()) {
                mLocationClient.startLocation();
            }
        }
    }

    /***** 停止定位 */
    public void stop() {
        synchronized (objLock) {
            if (mLocationClient != null && mLocationClient.isStarted()) {
                mLocationClient.stopLocation();
            }
        }
    }

    /***** 设置定位参数 */
    public boolean setLocationOption(AMapLocationClientOption option) {
        boolean isSuccess = false;
        if (option != null) {
            // A running client is stopped before the new option is applied and is not restarted
            // here, so call start again afterwards.
            if (mLocationClient.isStarted())
                mLocationClient.stopLocation();
            DIYoption = option;
            mLocationClient.setLocationOption(option);
            isSuccess = true;
        }
        return isSuccess;
    }

    public AMapLocationClientOption getOption() {
        return DIYoption;
    }

    /***** 注册定位监听接口 */
    public boolean registerListener(AMapLocationListener listener) {
        boolean isSuccess = false;
        // For a null listener nothing is changed and false is returned.
        if (listener != null) {
            mLocationClient.setLocationListener(listener);
            isSuccess = true;
        }
        return isSuccess;
    }

    /**** 解注册定位监听接口 */
    public void unregisterListener(AMapLocationListener listener) {
        if (listener != null) {
            mLocationClient.unRegisterLocationListener(listener);
        }
    }


}
