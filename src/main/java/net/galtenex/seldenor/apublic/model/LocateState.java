/*
 * Integer codes for the three locating states: success, failure and in progress.
 */
package net.galtenex.seldenor.apublic.model;

/**
 * 定位状态数据模型
 * 常量值定义
 */
public class LocateState {
    public static final int SUCCESS = 888;
    public static final int FAILED = 666;
    public static final int LOCATING = 111;
}
