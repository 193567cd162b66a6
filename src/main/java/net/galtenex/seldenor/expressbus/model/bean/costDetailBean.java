/*
 * Response model for the kuaiche/cost-details call in ApiService: a status code, an error_desc
 * message and a nested DataBean with the fare figures. Each field is read and written only through
 * its getter and setter, and the field names match the keys of the sample response shown in the
 * doc comments.
 */
package net.galtenex.seldenor.expressbus.model.bean;

public class costDetailBean {


    /**
     * data : {"car_pooling":1,"seat_num":2,"transaction_price":"500","pay_code":1,"coupon_value":"450","discount_price":"50"}
     * status : 1
     * error_desc : 数据拉取成功
     */

    private DataBean data;
    /**
     * Primitive int, so it reads 0 when the response never sets it, which callers cannot tell
     * apart from a 0 that was sent.
     */
    private int status;
    private String error_desc;

    public String getError_desc() {
        return error_desc;
    }

    public void setError_desc(String error_desc) {
        this.error_desc = error_desc;
    }

    /**
     * Returns null when no data object was set, so check it before reading the fare fields.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {
        /**
         * car_pooling : 1
         * seat_num : 2
         * transaction_price : 500
         * pay_code : 1
         * coupon_value : 450
         * discount_price : 50
         */

        private int car_pooling;
        private int seat_num;
        /**
         * The money amounts are kept as strings, as in the sample, so callers must parse them
         * before doing any arithmetic.
         */
        private String transaction_price;
        private int pay_code;
        private String coupon_value;
        private String discount_price;

        public int getCar_pooling() {
            return car_pooling;
        }

        public void setCar_pooling(int car_pooling) {
            this.car_pooling = car_pooling;
        }

        public int getSeat_num() {
            return seat_num;
        }

        public void setSeat_num(int seat_num) {
            this.seat_num = seat_num;
        }

        public String getTransaction_price() {
            return transaction_price;
        }

        public void setTransaction_price(String transaction_price) {
            this.transaction_price = transaction_price;
        }

        public int getPay_code() {
            return pay_code;
        }

        public void setPay_code(int pay_code) {
            this.pay_code = pay_code;
        }

        public String getCoupon_value() {
            return coupon_value;
        }

        public void setCoupon_value(String coupon_value) {
            this.coupon_value = coupon_value;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }
    }
}
