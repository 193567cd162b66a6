package cn.seldenor.yueyun.client.model.util;

/**
 * 界面状态工具，与快车的 ActivityUtils 相同：isAlive 在界面未结束、未销毁时返回 true
 */
public class ActivityUtils extends net.galtenex.seldenor.expressbus.common.util.ActivityUtils {
}
