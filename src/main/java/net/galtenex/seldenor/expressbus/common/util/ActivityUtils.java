package net.galtenex.seldenor.expressbus.common.util;

import android.app.Activity;

public class ActivityUtils {

    /**
     * True while the activity can still take a reply: not null, not finishing, not destroyed.
     */
    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
