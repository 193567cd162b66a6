/*
 * Version check response adding release notes text, a forced-update flag and a url to the shared
 * succeed and error fields.
 */
package cn.seldenor.yueyun.client.model.entity;

/**
 * 版本更新：succeed 为 1 表示有新版本
 */
public class UpdateBean extends BaseEntity {
    private String description;
    /**
     * 1 为强制更新
     */
    private int is_required;
    private String url;

    public String getDescription() {
        return description;
    }

    public int getIs_required() {
        return is_required;
    }

    public String getUrl() {
        return url;
    }
}
