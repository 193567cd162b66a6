/*
 * Coupon list reply parsed by Gson: data wraps a my_coupons array, and each element becomes a
 * My_couponsBean with fields of the same names.
 */
package net.galtenex.seldenor.expressbus.model.bean;

import java.util.List;

public class coupleListBean {

    /**
     * data : {"my_coupons":[{"id":3,"name":"快车券","value":"5","state":0,"end_time":1735660800,"service_type":10}]}
     * (end_time in unix seconds)
     * status : 0
     * error_desc : 数据拉取成功
     */

    private DataBean data;
    private int status;
    private String error_desc;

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

        private List<My_couponsBean> my_coupons;

        /**
         * Null when the key is absent; an empty JSON array gives an empty list.
         */
        public List<My_couponsBean> getMy_coupons() {
            return my_coupons;
        }

        public static class My_couponsBean {

            /**
             * The id is an int here, while CoupleListItemBean keeps it as a String.
             */
            private int id;
            private String name;
            private String value;
            private int state;
            /**
             * When passed to TimeUtil, this value widens to long before the multiply by 1000, so
             * no int overflow occurs there.
             */
            private int end_time;
            private int service_type;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            public int getState() {
                return state;
            }

            public int getEnd_time() {
                return end_time;
            }

            public int getService_type() {
                return service_type;
            }
        }
    }
}
