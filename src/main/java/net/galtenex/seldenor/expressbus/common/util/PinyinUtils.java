/*
 * Maps a pinyin string to the index label it sits under. A leading Latin letter gives that letter
 * in upper case, a leading "1" gives the 热门 label, and empty, null or any other input gives the 定位
 * label.
 */
package net.galtenex.seldenor.expressbus.common.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class PinyinUtils {

    public static String getFirstLetter(String pinyin) {
        String letter = null;
        if (TextUtils.isEmpty(pinyin)) {
            letter = "定位";
        } else {
            // Only the first UTF-16 char is checked. For example, "beijing" yields "B" and "1abc"
            // yields the 热门 label.
            letter = pinyin.substring(0, 1);

            //模式匹配
            Pattern p = Pattern.compile("^[A-Za-z]+$");
            if (p.matcher(letter).matches()) {
                letter = letter.toUpperCase();
            } else if ("0".equals(letter)) {
                letter = "定位";
            } else if ("1".equals(letter)) {
                letter = "热门";
            } else {
                letter = "定位";
            }
        }

        return letter;
    }
}
