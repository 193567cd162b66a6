/*
 * Plain value object returned by ApiService.insurance, holding title and data strings, an int
 * succeed and a time_usage string, with getters and setters and no other logic.
 */
package cn.seldenor.yueyun.client.model.entity;

/**
 * 关于报销的介绍的实体类
 */

public class InsuranceBean {
    private String time_usage;
    private String title;
    /**
     * Being an int, succeed reads 0 until set.
     */
    private int succeed;
    private String data;

    public String getTime_usage() {
        return time_usage;
    }

    public void setTime_usage(String time_usage) {
        this.time_usage = time_usage;
    }



    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSucceed() {
        return succeed;
    }

    public void setSucceed(int succeed) {
        this.succeed = succeed;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
