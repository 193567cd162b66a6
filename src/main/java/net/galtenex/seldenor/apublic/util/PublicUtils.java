/*
 * Holds the current user's and location's values in one lazily created process-wide instance, so
 * they live only in memory and are gone when the process ends. The home and work addresses differ:
 * they go straight through PreferenceUtil under the keys home_address and company_address, so they
 * survive restarts. Those four methods use the stored context, so setContext must run first; until
 * then context is null.
 */
package net.galtenex.seldenor.apublic.util;

import android.content.Context;

/**
 * 当前会话的公共数据（用户、定位、常用地址）
 */
public class PublicUtils {

    private static PublicUtils instance;

    private Context context;
    private int uid;
    private String sid;
    private String nickname;
    private int age;
    private int sex;
    private String avator;
    private String mobilePhone;
    private String city;
    private String city_code;
    private String address;
    private double lat;
    private double lon;

    private PublicUtils() {
    }

    /**
     * Being synchronized means concurrent first calls still create only one instance.
     */
    public static synchronized PublicUtils getInstance() {
        if (instance == null) {
            instance = new PublicUtils();
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        // Keeps the application context rather than the passed one, so this long-lived singleton
        // never holds an activity.
        this.context = context.getApplicationContext();
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    /**
     * Uses the same default preferences file as SPUtils, so the keys share one namespace.
     */
    public String getHomeBuilding() {
        return PreferenceUtil.getValue("home_address", context);
    }

    public void setHomeBuilding(String homeBuilding) {
        PreferenceUtil.setEdit("home_address", homeBuilding, context);
    }

    public String getWorkBuilding() {
        return PreferenceUtil.getValue("company_address", context);
    }

    public void setWorkBuilding(String workBuilding) {
        PreferenceUtil.setEdit("company_address", workBuilding, context);
    }
}
