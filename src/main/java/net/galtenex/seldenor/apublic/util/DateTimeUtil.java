package net.galtenex.seldenor.apublic.util;

public class DateTimeUtil {

    /**
     * Unix秒格式化为 2017-05-20 14:30
     */
    public static String formatDate(long seconds) {
        return TimeUtil.formatDate(seconds);
    }
}
