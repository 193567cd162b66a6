// Stand-in for the Pgyer SDK's PgyUpdateManager (update check against Pgyer's distribution server, which can't be
// had). With no server there is never a newer build: register finds no update and shows nothing.
package com.pgyersdk.update;

import android.content.Context;

public class PgyUpdateManager {
    public static void register(Context context, String authority) {
    }

    public static void unregister() {
    }
}
