/*
 * Declares one no-argument callback, onLowMemoryReceived, for implementers to act on low memory.
 */
package cn.seldenor.yueyun.client.listener;

/**
 * 内存回收监听器
 */
public interface OnLowMemoryListener {
    void onLowMemoryReceived();
}
