/*
 * Marker hierarchy with no fields; callers tell a failure apart by checking for the Error subtype.
 */
package cn.seldenor.yueyun.client.model.entity;

/**
 * 请求结果；CallbackLifecycle 只用到失败结果的类型
 */
public class Result {

    public static class Error extends Result {
    }
}
