/*
 * Reads and writes string values in the app's default SharedPreferences. A missing key reads as an
 * empty string, and writes go through apply, which persists asynchronously.
 */
package net.galtenex.seldenor.apublic.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * 字符串配置项，与登录写入的是同一个默认配置文件
 */
public class PreferenceUtil {

    public static String getValue(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    public static void setEdit(String key, String value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
