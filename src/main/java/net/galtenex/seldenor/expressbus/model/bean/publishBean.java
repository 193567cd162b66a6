/*
 * Response model for the kuaiche/publish-kuaiche call in ApiService; order_id carries the id from
 * the server, beside succeed, error_desc and time_usage.
 */
package net.galtenex.seldenor.expressbus.model.bean;

public class publishBean {


    /**
     * error_desc : 数据拉取成功
     * order_id : 190
     * succeed : 1
     * time_usage : 0.008806800842285156250000
     */

    private String error_desc;
    /**
     * Held as an int while ApiService takes order_id as a String, so callers convert it before
     * passing it on.
     */
    private int order_id;
    private int succeed;
    private String time_usage;

    public String getError_desc() {
        return error_desc;
    }

    public void setError_desc(String error_desc) {
        this.error_desc = error_desc;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getSucceed() {
        return succeed;
    }

    public void setSucceed(int succeed) {
        this.succeed = succeed;
    }

    public String getTime_usage() {
        return time_usage;
    }

    public void setTime_usage(String time_usage) {
        this.time_usage = time_usage;
    }
}
