/*
 * Reply carrying one order's state. Gson fills the fields from JSON keys of the same names, there
 * are no setters, and a key missing from the reply leaves 0 or null.
 */
package net.galtenex.seldenor.expressbus.model.bean;

public class checkmyorderBeam {

    /**
     * data : {"order_id":190,"order_status":1,"service_type":10,"is_pooling":0,"origin_lat":"39.909",
     * "origin_lon":"116.397","destination_lat":"39.990","destination_lon":"116.480"}
     * status : 0
     * error_desc : 数据拉取成功
     */

    private DataBean data;
    private int status;
    private String error_desc;

    /**
     * Null when the reply has no data object, so check it before reading the order fields.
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

    /**
     * Nested object of the data key; only the listed keys are read, and Gson ignores the rest.
     */
    public static class DataBean {

        private int order_id;
        private int order_status;
        private int service_type;
        private int is_pooling;
        /**
         * Coordinates arrive as decimal strings and must be parsed before they can be used as
         * numbers.
         */
        private String origin_lat;
        private String origin_lon;
        private String destination_lat;
        private String destination_lon;

        public int getOrder_id() {
            return order_id;
        }

        public int getOrder_status() {
            return order_status;
        }

        public int getService_type() {
            return service_type;
        }

        public int getIs_pooling() {
            return is_pooling;
        }

        public String getOrigin_lat() {
            return origin_lat;
        }

        public String getOrigin_lon() {
            return origin_lon;
        }

        public String getDestination_lat() {
            return destination_lat;
        }

        public String getDestination_lon() {
            return destination_lon;
        }
    }
}
