/*
 * Response model for the order/order-push-num call in ApiService: push_number carries the count,
 * beside succeed, error_desc and time_usage.
 */
package net.galtenex.seldenor.expressbus.model.bean;

public class judgeBean {

    /**
     * error_desc : 数据拉取成功
     * push_number : 2
     * succeed : 1
     * time_usage : 0.011699199676513671875000
     */

    private String error_desc;
    /**
     * An int, so it reads 0 if the response leaves it out.
     */
    private int push_number;
    private int succeed;
    /**
     * Kept as a string so the long decimal in the sample keeps all its digits.
     */
    private String time_usage;

    public String getError_desc() {
        return error_desc;
    }

    public void setError_desc(String error_desc) {
        this.error_desc = error_desc;
    }

    public int getPush_number() {
        return push_number;
    }

    public void setPush_number(int push_number) {
        this.push_number = push_number;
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
