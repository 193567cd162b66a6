/*
 * Thin wrappers over the default SharedPreferences of the given context, one read/write pair for
 * strings and one for booleans; each call looks the preferences up again rather than caching them.
 */
package cn.seldenor.yueyun.client.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * 本地存储：与 apublic 的 PreferenceUtil、SPUtils 共用默认的 SharedPreferences
 */
public class PreferenceUtil {

    /**
     * 读取字符串，不存在时返回 null
     */
    public static String getValue(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    /**
     * Returns defValue when the key is missing; a key stored as a string makes getBoolean throw
     * ClassCastException, so keep each key to one type.
     */
    public static boolean getValueB(String key, boolean defValue, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    public static void setEdit(String key, String value, Context context) {
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // following getValue already sees the new string.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void setEditB(String key, boolean value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
