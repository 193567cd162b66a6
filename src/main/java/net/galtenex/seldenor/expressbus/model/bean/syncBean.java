/*
 * Holds a trip sync reply: a status and a data object with the distance, the duration and the
 * price. Unlike the other replies, it has no message field.
 */
package net.galtenex.seldenor.expressbus.model.bean;

public class syncBean {

    /**
     * data : {"distance":3200,"duration":540,"price":"15.50"} (distance in m, duration in s)
     * status : 0
     */

    private DataBean data;
    private int status;

    public DataBean getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public static class DataBean {

        private int distance;
        private int duration;
        /**
         * The price stays a string, so its decimal form is kept as it was sent.
         */
        private String price;

        public int getDistance() {
            return distance;
        }

        public int getDuration() {
            return duration;
        }

        public String getPrice() {
            return price;
        }
    }
}
