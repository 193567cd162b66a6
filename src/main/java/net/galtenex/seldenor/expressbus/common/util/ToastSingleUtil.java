package net.galtenex.seldenor.expressbus.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * One shared short toast: a new text replaces the one on screen instead of queueing behind it.
 */
public class ToastSingleUtil {

    private static Toast sToast;

    public static void showShort(Context context, String text) {
        if (sToast == null) {
            sToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            sToast.setText(text);
        }
        sToast.show();
    }

    /**
     * code is a number to show (the callers pass AMap error codes), not a string resource id.
     */
    public static void showShort(Context context, int code) {
        showShort(context, String.valueOf(code));
    }
}
