/*
 * Response model for the price/calculate-price call in ApiService, carrying the estimated price, a
 * second price field, a succeed flag, a message and a timing value.
 */
package net.galtenex.seldenor.expressbus.model.bean;

public class evalutePriceBean {


    /**
     * error_desc : 数据拉取成功
     * price : 009.00
     * pincheprice : ""
     * succeed : 1
     * time_usage : 0.1955
     */

    private String error_desc;
    /**
     * Kept as a string such as 009.00, so leading zeros survive and callers must parse it.
     */
    private String price;
    /**
     * May come back empty, as in the sample, so check it before parsing.
     */
    private String pincheprice;
    private int succeed;
    private String time_usage;

    public String getError_desc() {
        return error_desc;
    }

    public void setError_desc(String error_desc) {
        this.error_desc = error_desc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPincheprice() {
        return pincheprice;
    }

    public void setPincheprice(String pincheprice) {
        this.pincheprice = pincheprice;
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
