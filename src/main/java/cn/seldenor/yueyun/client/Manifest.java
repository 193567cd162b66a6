/*
 * Holds the app-scoped JPush message permission name as a string constant.
 */
package cn.seldenor.yueyun.client;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "cn.seldenor.yueyun.client.permission.JPUSH_MESSAGE";
    }
}
