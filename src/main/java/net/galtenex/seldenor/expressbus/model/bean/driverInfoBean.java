/*
 * Trip details reply mapped by Gson. data holds one driver object, a passenger count and a list of
 * passengers, and each passenger wraps its origin and destination addresses in their own small
 * objects. There are no setters, and any JSON key without a matching field is skipped during
 * parsing.
 */
package net.galtenex.seldenor.expressbus.model.bean;

import java.util.List;

public class driverInfoBean {

    /**
     * data : {"driver":{"avatar","nickname","comment_goodrate":4.8,"car_color","car_version","license_plate","mobile"},
     * "passenger_num":2,"passenger_info":[{"avatar","nickname","seat_num":1,"origin":{"origin_address"},
     * "destination":{"destination_address"}}]}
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

        private DriverBean driver;
        /**
         * Sent separately from the list; nothing here ties it to the size of passenger_info.
         */
        private int passenger_num;
        /**
         * Null when the key is missing, so check it before iterating.
         */
        private List<Passenger_infoBean> passenger_info;

        public DriverBean getDriver() {
            return driver;
        }

        public int getPassenger_num() {
            return passenger_num;
        }

        public List<Passenger_infoBean> getPassenger_info() {
            return passenger_info;
        }

        public static class DriverBean {

            /**
             * Strings are kept as sent, and their format is not checked.
             */
            private String avatar;
            private String nickname;
            /**
             * Fractional rating; a missing key reads as 0.0, which cannot be told apart from a
             * real zero.
             */
            private double comment_goodrate;
            private String car_color;
            private String car_version;
            private String license_plate;
            private String mobile;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public double getComment_goodrate() {
                return comment_goodrate;
            }

            public String getCar_color() {
                return car_color;
            }

            public String getCar_version() {
                return car_version;
            }

            public String getLicense_plate() {
                return license_plate;
            }

            public String getMobile() {
                return mobile;
            }
        }

        public static class Passenger_infoBean {

            private String avatar;
            private String nickname;
            /**
             * An int per passenger, which is 0 when the key is absent.
             */
            private int seat_num;
            /**
             * Reading an address takes two steps, getOrigin().getOrigin_address(), and either step
             * can yield null when the reply omits the object or the key.
             */
            private OriginBean origin;
            private DestinationBean destination;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public int getSeat_num() {
                return seat_num;
            }

            public OriginBean getOrigin() {
                return origin;
            }

            public DestinationBean getDestination() {
                return destination;
            }

            /**
             * Exists only because the JSON nests the address one level down.
             */
            public static class OriginBean {

                private String origin_address;

                public String getOrigin_address() {
                    return origin_address;
                }
            }

            /**
             * Mirrors OriginBean for the destination key.
             */
            public static class DestinationBean {

                private String destination_address;

                public String getDestination_address() {
                    return destination_address;
                }
            }
        }
    }
}
