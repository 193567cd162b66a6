/*
 * Keeps the last toast in a static field so it can be cancelled before the next one. Using the
 * application context keeps the toast from holding an activity.
 */
package net.galtenex.seldenor.apublic.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 同一时间只显示一个Toast，新的替换旧的
 */
public class ToastSingleUtil {

    private static Toast sToast;

    public static void showShort(Context context, String msg) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
