/*
 * Holds the reply giving the driver's current position during a trip, with the offered distance,
 * the offered duration and a trip stage code. The nested data object carries all the trip values,
 * and the outer object carries the status and the message.
 */
package net.galtenex.seldenor.expressbus.model.bean;

public class locateDriverBean {

    /**
     * data : {"lat":"39.909","lon":"116.397","offer_distance":"1.2","offer_duration":5,"stroke_status":100}
     * (stroke_status 100: trip started, 110: arrived)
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

        private String lat;
        private String lon;
        /**
         * The distance is a string while the duration is an int, so only the duration can be
         * compared or added without parsing.
         */
        private String offer_distance;
        private int offer_duration;
        private int stroke_status;

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public String getOffer_distance() {
            return offer_distance;
        }

        public int getOffer_duration() {
            return offer_duration;
        }

        public int getStroke_status() {
            return stroke_status;
        }
    }
}
