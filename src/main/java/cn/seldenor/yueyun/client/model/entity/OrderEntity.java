/*
 * Response holding the user's orders. Each order carries its id and status codes as ints, an
 * appointment time string, and three nested objects for start point, destination and rental
 * details, any of which stays null when not set.
 */
package cn.seldenor.yueyun.client.model.entity;

import java.util.List;

/**
 * 我的订单
 */
public class OrderEntity extends BaseEntity {
    private List<OrdersBean> orders;

    public List<OrdersBean> getOrders() {
        return orders;
    }

    public static class OrdersBean {
        private int id;
        private int order_status;
        private int service_type_id;
        private int is_pooling;
        private String appointment_time;
        /**
         * Start and destination use different coordinate types, Double here and String in
         * DestinationBean, so code reading both must convert one side.
         */
        private LocationBean location;
        private DestinationBean destination;
        /**
         * May be null for orders without rental details; check it before calling its getters.
         */
        private Zuche_infoBean zuche_info;

        public int getId() {
            return id;
        }

        public int getOrder_status() {
            return order_status;
        }

        public int getService_type_id() {
            return service_type_id;
        }

        public int getIs_pooling() {
            return is_pooling;
        }

        public String getAppointment_time() {
            return appointment_time;
        }

        public LocationBean getLocation() {
            return location;
        }

        public DestinationBean getDestination() {
            return destination;
        }

        public Zuche_infoBean getZuche_info() {
            return zuche_info;
        }

        /**
         * 出发地
         */
        public static class LocationBean {
            /**
             * Boxed Double, so a missing value is null and unboxing it into a double throws
             * NullPointerException.
             */
            private Double lat;
            private Double lon;
            private String building;

            public Double getLat() {
                return lat;
            }

            public Double getLon() {
                return lon;
            }

            public String getBuilding() {
                return building;
            }
        }

        /**
         * 目的地
         */
        public static class DestinationBean {
            /**
             * Coordinates as text; parse before use, e.g. Double.parseDouble("30.5") gives 30.5,
             * while a null or non-numeric string throws.
             */
            private String lat;
            private String lon;
            private String building;

            public String getLat() {
                return lat;
            }

            public String getLon() {
                return lon;
            }

            public String getBuilding() {
                return building;
            }
        }

        /**
         * 租车信息
         */
        public static class Zuche_infoBean {
            private int zuche_seat_num;
            private int zuche_car_type;

            public int getZuche_seat_num() {
                return zuche_seat_num;
            }

            public int getZuche_car_type() {
                return zuche_car_type;
            }
        }
    }
}
