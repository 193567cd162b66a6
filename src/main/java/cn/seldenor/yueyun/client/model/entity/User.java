/*
 * Models a signed-in user as a session id plus a nested profile, as a mutable data holder. Every
 * getter returns its field and every setter stores the given value as is, with no checks, copies
 * or derived values. The profile groups car status, per-service ints and avatar data into three
 * static nested types, reached through UserBean's getters, so reading a nested value means walking
 * User, then UserBean, then the nested object. Numeric fields read 0 and reference fields read
 * null until set, so a 0 cannot be told apart from a value that was never set.
 */
package cn.seldenor.yueyun.client.model.entity;

public class User extends BaseEntity {
    /**
     * Stored apart from UserBean, so replacing the profile with setUser leaves it unchanged.
     */
    private String sid;
    /**
     * Null until setUser is called; check getUser() before reading any profile field through it.
     */
    private UserBean user;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        // Stores the reference as given; passing null clears the stored sid.
        this.sid = sid;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Static, so it can be created without an enclosing User; a User links to it only through its
     * user field.
     */
    public static class UserBean {
        private int id;
        private int user_group;
        private String nickname;
        private String mobile_phone;
        /**
         * An int code; this class gives no meaning to its values and accepts any int.
         */
        private int gender;
        private String qrcode;
        /**
         * Held as an int here, while IUpdateUserPresenter takes age as a String.
         */
        private int age;
        private String car_version;
        private String license_plate;
        /**
         * Can be null while the rest of the profile is set, so getCar_status().getCar_status()
         * needs a null check between the two calls.
         */
        private CarStatusBean car_status;
        /**
         * Only stored here; success_rate is not computed from it or from order_amount.
         */
        private int cancel_order_num;
        /**
         * A double with no range enforced; it reads 0.0 until set.
         */
        private double success_rate;
        private double income_amount;
        /**
         * An int, while income_amount above is a double.
         */
        private int order_amount;
        /**
         * Null until setServices; each ServicesBean field then reads 0 until set.
         */
        private ServicesBean services;
        /**
         * Null until setAvatar; a set AvatarBean can still hold null thumb or large strings.
         */
        private AvatarBean avatar;
        private String signature;
        private String brief;
        /**
         * Stored as a double alongside comment_count as an int; nothing here computes one from the
         * other.
         */
        private double comment_goodrate;
        private int comment_count;
        /**
         * Kept as the raw String; no date parsing or validation happens here.
         */
        private String joined_at;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUser_group() {
            return user_group;
        }

        public void setUser_group(int user_group) {
            this.user_group = user_group;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public void setMobile_phone(String mobile_phone) {
            this.mobile_phone = mobile_phone;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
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

        public CarStatusBean getCar_status() {
            return car_status;
        }

        public void setCar_status(CarStatusBean car_status) {
            this.car_status = car_status;
        }

        public int getCancel_order_num() {
            return cancel_order_num;
        }

        public void setCancel_order_num(int cancel_order_num) {
            this.cancel_order_num = cancel_order_num;
        }

        public double getSuccess_rate() {
            return success_rate;
        }

        public void setSuccess_rate(double success_rate) {
            this.success_rate = success_rate;
        }

        public double getIncome_amount() {
            return income_amount;
        }

        public void setIncome_amount(double income_amount) {
            this.income_amount = income_amount;
        }

        public int getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(int order_amount) {
            this.order_amount = order_amount;
        }

        public ServicesBean getServices() {
            return services;
        }

        public void setServices(ServicesBean services) {
            this.services = services;
        }

        public AvatarBean getAvatar() {
            return avatar;
        }

        public void setAvatar(AvatarBean avatar) {
            this.avatar = avatar;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public double getComment_goodrate() {
            return comment_goodrate;
        }

        public void setComment_goodrate(double comment_goodrate) {
            this.comment_goodrate = comment_goodrate;
        }

        public int getComment_count() {
            return comment_count;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public String getJoined_at() {
            return joined_at;
        }

        public void setJoined_at(String joined_at) {
            this.joined_at = joined_at;
        }

        /**
         * Its car_status field shares its name with the outer UserBean field that holds this
         * object.
         */
        public static class CarStatusBean {
            private int car_status;
            private int service_type;

            public int getCar_status() {
                return car_status;
            }

            public void setCar_status(int car_status) {
                this.car_status = car_status;
            }

            public int getService_type() {
                return service_type;
            }

            public void setService_type(int service_type) {
                this.service_type = service_type;
            }
        }

        /**
         * Four independent int fields, each 0 until set; nothing here ties one to another.
         */
        public static class ServicesBean {
            private int kuaiche;
            private int shunfengche;
            private int daijia;
            private int zuche;

            public int getKuaiche() {
                return kuaiche;
            }

            public void setKuaiche(int kuaiche) {
                this.kuaiche = kuaiche;
            }

            public int getShunfengche() {
                return shunfengche;
            }

            public void setShunfengche(int shunfengche) {
                this.shunfengche = shunfengche;
            }

            public int getDaijia() {
                return daijia;
            }

            public void setDaijia(int daijia) {
                this.daijia = daijia;
            }

            public int getZuche() {
                return zuche;
            }

            public void setZuche(int zuche) {
                this.zuche = zuche;
            }
        }

        /**
         * The sizes are ints and thumb and large are Strings; nothing here checks that they agree.
         */
        public static class AvatarBean {
            private int width;
            private int height;
            private String thumb;
            private String large;

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getLarge() {
                return large;
            }

            public void setLarge(String large) {
                this.large = large;
            }
        }
    }
}
