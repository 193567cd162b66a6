/*
 * Holds one Gson instance, created at class load and shared; Gson is thread-safe.
 */
package net.galtenex.seldenor.expressbus.common.util;

import com.google.gson.Gson;

public class EntityUtils {

    public static final Gson gson = new Gson();
}
