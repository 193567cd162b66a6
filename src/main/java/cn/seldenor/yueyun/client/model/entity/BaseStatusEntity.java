package cn.seldenor.yueyun.client.model.entity;

/**
 * 以 status 表示结果的返回，0 为成功
 */
public class BaseStatusEntity {
    private int status;

    public int getStatus() {
        return status;
    }
}
