/*
 * Holds the reply to a request for the user's saved common address: a success flag, a message, and
 * the address with its coordinates. There are no setters or constructor, so the fields are only
 * read after something outside the class fills them.
 */
package net.galtenex.seldenor.expressbus.model.bean;

public class getusefulAddressBean {

    /**
     * succeed : 1
     * error_desc : 数据拉取成功
     * address_common : {"address":"...","lon":"116.397","lat":"39.909"} (null when none is saved)
     */

    private int succeed;
    private String error_desc;
    private Address_commonBean address_common;

    public int getSucceed() {
        return succeed;
    }

    public String getError_desc() {
        return error_desc;
    }

    public Address_commonBean getAddress_common() {
        return address_common;
    }

    public static class Address_commonBean {

        private String address;
        /**
         * Both coordinates arrive as strings, so they must be parsed before they can be used as
         * numbers on a map.
         */
        private String lon;
        private String lat;

        public String getAddress() {
            return address;
        }

        public String getLon() {
            return lon;
        }

        public String getLat() {
            return lat;
        }
    }
}
