package net.galtenex.seldenor.expressbus.common.util;

import android.util.Log;

/**
 * Error-level log under the tag "expressbus"; e() logs the calling method's position.
 */
public class LUtil {

    private static final String TAG = "expressbus";

    public static void e() {
        Log.e(TAG, new Throwable().getStackTrace()[1].toString());
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
