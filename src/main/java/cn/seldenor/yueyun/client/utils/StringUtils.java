/*
 * Static helpers for input checks, image loading options, dialing and number formatting; none
 * keeps state between calls.
 */
package cn.seldenor.yueyun.client.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * Compiled once and reused; anchored at both ends, so the whole string must be exactly 11
     * digits.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * 手机号：1 开头、第二位为 3-9 的 11 位数字
     */
    public static boolean isMobileNO(String mobile) {
        // Null returns false before matching; a 10- or 12-digit string, or one whose second digit
        // is below 3, fails.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 图片加载配置：加载中、地址为空、失败时显示默认图
     */
    public static DisplayImageOptions options(int defaultRes) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultRes)
                .showImageForEmptyUri(defaultRes)
                .showImageOnFail(defaultRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /**
     * 打开拨号界面
     */
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call; no
        // new-task flag is set, so pass an Activity context.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    /**
     * 保留一位小数
     */
    public static String savePointNumber(double number) {
        // DecimalFormat rounds half-even and uses the default locale's separator: 3.14159 gives
        // "3.1", 2.25 gives "2.2", 0.5 gives "0.5".
        return new DecimalFormat("0.0").format(number);
    }

    /**
     * 保留两位小数
     */
    public static String saveTwoPointNumber(double number) {
        // Always two decimals: 5 gives "5.00", 0.5 gives "0.50".
        return new DecimalFormat("0.00").format(number);
    }
}
