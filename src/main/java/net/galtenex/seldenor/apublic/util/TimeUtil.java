/*
 * Formats server timestamps in Unix seconds with one of three fixed patterns, rendered in the
 * device's default time zone.
 */
package net.galtenex.seldenor.apublic.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 服务器时间（Unix秒）格式化
 */
public class TimeUtil {

    private static String format(long seconds, String pattern) {
        // Seconds are scaled to milliseconds, and a new formatter is made on each call, so no
        // formatter is shared across threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    /** 消息时间：2017-05-20 14:30 */
    public static String formatDate(long seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm");
    }

    /** 有效期：2017-05-20 */
    public static String formatDate2(long seconds) {
        return format(seconds, "yyyy-MM-dd");
    }

    /** 提现记录时间：05-20 14:30 */
    public static String formatDate3(long seconds) {
        return format(seconds, "MM-dd HH:mm");
    }
}
