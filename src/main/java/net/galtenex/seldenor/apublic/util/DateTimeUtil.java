package net.galtenex.seldenor.apublic.util;

/**
 * 即 TimeUtil：formatDate 把 Unix秒格式化为 2017-05-20 14:30
 */
public class DateTimeUtil extends TimeUtil {
}
