package net.galtenex.seldenor.expressbus.common.util;

/**
 * The error-level log of apublic (e with a message); e() logs the calling method's position.
 */
public class LUtil extends net.galtenex.seldenor.apublic.util.LUtil {

    public static void e() {
        e(new Throwable().getStackTrace()[1].toString());
    }
}
