/*
 * Reply of the password-reset request (ApiService.resetpassword). Unlike the BaseEntity
 * subclasses, it declares its own error_desc, succeed and time_usage, plus a user of the nested
 * type rpbuser. That user's avater field is in turn an rpbavatar with height, width, thumb and
 * large. The fields carry no access modifier, so any class in this package can read or change them
 * directly without the setters. All methods are plain accessors.
 */
package cn.seldenor.yueyun.client.model.entity;

public class ResetPasswordBean {
    String error_desc;
    int succeed;
    String time_usage;
    /**
     * Null until set; no rpbuser is created here, so read getUser() with a null check.
     */
    rpbuser user;

    public String getTime_usage() {
        return time_usage;
    }

    public void setTime_usage(String time_usage) {
        this.time_usage = time_usage;
    }

    public int getSucceed() {
        return succeed;
    }

    public void setSucceed(int succeed) {
        this.succeed = succeed;
    }

    public rpbuser getUser() {
        return user;
    }

    public void setUser(rpbuser user) {
        this.user = user;
    }

    public String getError_desc() {
        return error_desc;
    }

    public void setError_desc(String error_desc) {
        this.error_desc = error_desc;
    }

    /**
     * Static, so an rpbuser can be created on its own without a ResetPasswordBean instance.
     */
    public static class rpbuser {
        /**
         * The int fields (id, user_group, comment_goodrate, genderl, comment_count) read 0 when
         * never set, so 0 cannot be told from an absent value.
         */
        int id;
        String mobile_phone;
        int user_group;
        String nickname;
        String joined_at;
        int comment_goodrate;
        int genderl;
        /**
         * Null until setAvater is called; thumb and large live inside it.
         */
        rpbavatar avater;
        int comment_count;

        public int getComment_count() {
            return comment_count;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public rpbavatar getAvater() {
            return avater;
        }

        public void setAvater(rpbavatar avater) {
            this.avater = avater;
        }

        public int getGenderl() {
            return genderl;
        }

        public void setGenderl(int genderl) {
            this.genderl = genderl;
        }

        public int getComment_goodrate() {
            return comment_goodrate;
        }

        public void setComment_goodrate(int comment_goodrate) {
            this.comment_goodrate = comment_goodrate;
        }

        public String getJoined_at() {
            return joined_at;
        }

        public void setJoined_at(String joined_at) {
            this.joined_at = joined_at;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getUser_group() {
            return user_group;
        }

        public void setUser_group(int user_group) {
            this.user_group = user_group;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public void setMobile_phone(String mobile_phone) {
            this.mobile_phone = mobile_phone;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * Static and standalone like rpbuser; holds int height and width and the thumb and large
     * strings.
     */
    public static class rpbavatar {
        int height;
        int width;
        String thumb;
        String large;

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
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
