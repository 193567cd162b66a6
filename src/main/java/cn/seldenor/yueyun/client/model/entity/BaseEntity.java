/*
 * Shared base for the responses here: subclasses inherit the succeed flag and error text and add
 * their own payload.
 */
package cn.seldenor.yueyun.client.model.entity;

/**
 * 接口返回的公共字段：succeed 为 1 表示成功，失败时 error_desc 为原因
 */
public class BaseEntity {
    private int succeed;
    private String error_desc;

    public int getSucceed() {
        return succeed;
    }

    public String getError_desc() {
        return error_desc;
    }
}
