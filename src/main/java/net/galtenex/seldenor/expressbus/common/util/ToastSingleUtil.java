package net.galtenex.seldenor.expressbus.common.util;

import android.content.Context;

/**
 * The shared single toast of apublic (showShort with a text), plus a number to show.
 */
public class ToastSingleUtil extends net.galtenex.seldenor.apublic.util.ToastSingleUtil {

    /**
     * code is a number to show (the callers pass AMap error codes), not a string resource id.
     */
    public static void showShort(Context context, int code) {
        showShort(context, String.valueOf(code));
    }
}
