/*
 * Data model holding counters, a succeed flag, a message and a timing value at the top level, plus
 * a shunfengches list with one ShunfengchesBean per entry. Every field is reached only through its
 * getter and setter, and the names match the keys in the sample response in the doc comments,
 * including the snake_case spelling.
 */
package net.galtenex.seldenor.expressbus.model.bean;

import java.util.List;

public class getmyroutelistBean {


    /**
     * error_desc : 数据拉取成功
     * total : 58
     * count : 20
     * more : 1
     * succeed : 1
     * time_usage : 0.006452083587646484375000
     */

    private String error_desc;
    /**
     * Primitive ints, so each reads 0 when the response leaves it out; nothing here checks that
     * count matches the size of the shunfengches list, so use the list's own size when iterating.
     */
    private int total;
    private int count;
    private int more;
    private int succeed;
    /**
     * Kept as a string so the long decimal in the sample keeps every digit.
     */
    private String time_usage;
    /**
     * Stays null until set, so an absent or null list in the response leaves callers to check for
     * null before iterating.
     */
    private List<ShunfengchesBean> shunfengches;

    public String getError_desc() {
        return error_desc;
    }

    public void setError_desc(String error_desc) {
        this.error_desc = error_desc;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getMore() {
        return more;
    }

    public void setMore(int more) {
        this.more = more;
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

    public List<ShunfengchesBean> getShunfengches() {
        // Returns the stored list itself rather than a copy, so a caller that edits it changes
        // this bean too.
        return shunfengches;
    }

    /**
     * Stores the given list reference as is, with no copy and no null check.
     */
    public void setShunfengches(List<ShunfengchesBean> shunfengches) {
        this.shunfengches = shunfengches;
    }

    /**
     * One entry of the list; its doc comment shows only part of the fields, so the others, such as
     * mobile, license_plate, avatar, nickname, origin, destination and remark, read null whenever
     * the response omits them.
     */
    public static class ShunfengchesBean {
        /**
         * id : 50
         * decade : 90后
         * driving_years : 2年以下
         * car_version : 奥迪（Audi）
         * car_color : 米白
         * gender : 2
         * service_type : 3
         * start_time : 1461395160
         * seat_num : 3
         * request_num : 10
         * max_num : 1
         * is_start : 1
         * reference_price : 20
         * is_driver : 2
         * price : 0
         * created_at : 1461393403
         */

        private int id;
        private String mobile;
        private String decade;
        private String driving_years;
        private String car_version;
        private String license_plate;
        private String car_color;
        /**
         * Coded as an int; the sample holds 2, and this class defines no mapping of the codes.
         */
        private int gender;
        private String avatar;
        private String nickname;
        private int service_type;
        private String origin;
        /**
         * Coordinates are strings, so callers parse them into numbers before any map or distance
         * work, matching the String lon and lat parameters in ApiService.
         */
        private String origin_lon;
        private String origin_lat;
        private String destination;
        private String destination_lon;
        private String destination_lat;
        /**
         * Held as an int, whose limit of 2147483647 fits the sample value 1461395160; a value
         * above that limit cannot be held in this field.
         */
        private int start_time;
        private int seat_num;
        /**
         * request_num and max_num are plain ints with sample values 10 and 1; nothing in this
         * class relates them to seat_num.
         */
        private int request_num;
        private int max_num;
        private String remark;
        /**
         * is_start and is_driver are int codes that read 0 when missing; the sample holds 1 and 2.
         */
        private int is_start;
        /**
         * Both prices are strings even though the samples show bare numbers such as 20 and 0, so
         * callers parse them before comparing or summing.
         */
        private String reference_price;
        private int is_driver;
        private String price;
        /**
         * Same int range as start_time; the sample 1461393403 is a little smaller than the sample
         * start_time 1461395160.
         */
        private int created_at;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getDecade() {
            return decade;
        }

        public void setDecade(String decade) {
            this.decade = decade;
        }

        public String getDriving_years() {
            return driving_years;
        }

        public void setDriving_years(String driving_years) {
            this.driving_years = driving_years;
        }

        public String getCar_version() {
            return car_version;
        }

        public void setCar_version(String car_version) {
            this.car_version = car_version;
        }

        public String getLicense_plate() {
            return license_plate;
        }

        public void setLicense_plate(String license_plate) {
            this.license_plate = license_plate;
        }

        public String getCar_color() {
            return car_color;
        }

        public void setCar_color(String car_color) {
            this.car_color = car_color;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getService_type() {
            return service_type;
        }

        public void setService_type(int service_type) {
            this.service_type = service_type;
        }

        public String getOrigin() {
            return origin;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public String getOrigin_lon() {
            return origin_lon;
        }

        public void setOrigin_lon(String origin_lon) {
            this.origin_lon = origin_lon;
        }

        public String getOrigin_lat() {
            return origin_lat;
        }

        public void setOrigin_lat(String origin_lat) {
            this.origin_lat = origin_lat;
        }

        public String getDestination() {
            return destination;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public String getDestination_lon() {
            return destination_lon;
        }

        public void setDestination_lon(String destination_lon) {
            this.destination_lon = destination_lon;
        }

        public String getDestination_lat() {
            return destination_lat;
        }

        public void setDestination_lat(String destination_lat) {
            this.destination_lat = destination_lat;
        }

        public int getStart_time() {
            return start_time;
        }

        public void setStart_time(int start_time) {
            this.start_time = start_time;
        }

        public int getSeat_num() {
            return seat_num;
        }

        public void setSeat_num(int seat_num) {
            this.seat_num = seat_num;
        }

        public int getRequest_num() {
            return request_num;
        }

        public void setRequest_num(int request_num) {
            this.request_num = request_num;
        }

        public int getMax_num() {
            return max_num;
        }

        public void setMax_num(int max_num) {
            this.max_num = max_num;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getIs_start() {
            return is_start;
        }

        public void setIs_start(int is_start) {
            this.is_start = is_start;
        }

        public String getReference_price() {
            return reference_price;
        }

        public void setReference_price(String reference_price) {
            this.reference_price = reference_price;
        }

        public int getIs_driver() {
            return is_driver;
        }

        public void setIs_driver(int is_driver) {
            this.is_driver = is_driver;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getCreated_at() {
            return created_at;
        }

        public void setCreated_at(int created_at) {
            this.created_at = created_at;
        }
    }
}
