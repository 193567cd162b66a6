/*
 * Turns millisecond clock values into strings of whole seconds, one of them ten minutes ahead.
 */
package net.galtenex.seldenor.expressbus.common.util;

public class DateUtils {

    public static String getTime(){
        return (System.currentTimeMillis()+10*60*1000)/1000+"";
    }
    public static String getDateToString(long milSecond) {
        return milSecond/1000+"";
    }
}
