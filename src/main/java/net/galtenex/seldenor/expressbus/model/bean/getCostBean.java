/*
 * Price reply parsed by Gson. price stays a string, so a value like "25.00" keeps its two
 * decimals, and coupon_num arrives as an int.
 */
package net.galtenex.seldenor.expressbus.model.bean;

public class getCostBean {

    /**
     * data : {"price":"25.00","coupon_num":2}
     * status : 0
     * error_desc : 数据拉取成功
     */

    private DataBean data;
    private int status;
    private String error_desc;

    /**
     * Null if the reply omits data.
     */
    public DataBean getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public String getError_desc() {
        return error_desc;
    }

    public static class DataBean {

        private String price;
        private int coupon_num;

        public String getPrice() {
            return price;
        }

        public int getCoupon_num() {
            return coupon_num;
        }
    }
}
