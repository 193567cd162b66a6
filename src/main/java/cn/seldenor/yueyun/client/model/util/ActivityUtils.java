package cn.seldenor.yueyun.client.model.util;

import android.app.Activity;

/**
 * 界面状态工具
 */
public class ActivityUtils {

    /**
     * 界面未结束、未销毁时返回 true，请求回调据此决定是否更新界面
     */
    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
