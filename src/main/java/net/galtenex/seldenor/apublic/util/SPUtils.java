/*
 * Stores and reads default-preference values, picking the typed SharedPreferences call by the
 * value's runtime type. Other types are flattened with toString; for example, Integer 5 is stored
 * as the string "5".
 */
package net.galtenex.seldenor.apublic.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 按值的类型存取默认配置文件：Long 按长整型，其余按字符串
 */
public class SPUtils {

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // A null value stores null, which SharedPreferences treats as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * 默认值为 Long 时按长整型读取，否则（包括 null）按字符串读取
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A default other than Long, String or null throws ClassCastException here, and so does
        // reading a key that was stored under the other type.
        return sp.getString(key, (String) defaultObject);
    }

    public static void remove(Context context, String key) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(key).apply();
    }
}
