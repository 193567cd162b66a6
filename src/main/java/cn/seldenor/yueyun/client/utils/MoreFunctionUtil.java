/*
 * Reads the installed app's version name from the package manager for the given context.
 */
package cn.seldenor.yueyun.client.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息工具
 */
public class MoreFunctionUtil {

    /**
     * 当前版本名，取不到时返回空串
     */
    public static String getVersionName(Context context) {
        try {
            // Flag 0 asks for no extra package details, only the base info that carries
            // versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
