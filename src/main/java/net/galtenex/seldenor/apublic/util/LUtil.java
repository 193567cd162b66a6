/*
 * Writes error-level log messages under the fixed tag LUtil.
 */
package net.galtenex.seldenor.apublic.util;

import android.util.Log;

public class LUtil {

    private static final String TAG = "LUtil";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
