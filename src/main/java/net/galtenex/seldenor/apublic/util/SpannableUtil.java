/*
 * Styles substrings of a text by adding color and absolute-size spans. Both public overloads feed
 * one private loop, which styles each non-empty part at its first occurrence and skips parts that
 * are not found.
 */
package net.galtenex.seldenor.apublic.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * 改变文字中部分内容的样式。mode：1 颜色，2 字号，3 颜色和字号
 */
public class SpannableUtil {

    public static CharSequence changePartText(Context context, int mode, int colorRes, int textSize, String text, String part) {
        return changePartText(context, mode, colorRes, textSize, text, new String[]{part});
    }

    public static CharSequence changePartText(Context context, int mode, int textSize, String text, String[] parts) {
        // Masking with 2 keeps only the size bit, so color is never applied here: mode 3 becomes
        // 2, and mode 1 becomes 0, which leaves the text unstyled.
        return changePartText(context, mode & 2, 0, textSize, text, parts);
    }

    private static CharSequence changePartText(Context context, int mode, int colorRes, int textSize, String text, String[] parts) {
        SpannableString spannable = new SpannableString(text);
        for (String part : parts) {
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            // Only the first match is styled, so a repeated part styles the same range twice.
            int start = text.indexOf(part);
            if (start < 0) {
                continue;
            }
            int end = start + part.length();
            if ((mode & 1) != 0) {
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if ((mode & 2) != 0) {
                // Passing true makes textSize dp rather than pixels.
                spannable.setSpan(new AbsoluteSizeSpan(textSize, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
