/*
 * Response for the user's referred members: a count object with first- and second-level totals,
 * and a list of members with avatar, real name, a consume flag and join time.
 */
package cn.seldenor.yueyun.client.model.entity;

import java.util.List;

/**
 * 我的推广成员
 */
public class RecommendMembersBean extends BaseEntity {
    /**
     * Null unless set, so check it before reading getOne and getTow.
     */
    private Num_totalBean num_total;
    private List<RecommendBean> recommend;

    public Num_totalBean getNum_total() {
        return num_total;
    }

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    /**
     * 一级、二级会员人数，键名就是 one / tow
     */
    public static class Num_totalBean {
        private int one;
        private int tow;

        public int getOne() {
            return one;
        }

        public int getTow() {
            return tow;
        }
    }

    public static class RecommendBean {
        private String avatar;
        private String real_name;
        private int is_consume;
        /**
         * yyyy-MM-dd HH:mm:ss
         */
        private String created_at;

        public String getAvatar() {
            return avatar;
        }

        public String getReal_name() {
            return real_name;
        }

        public int getIs_consume() {
            return is_consume;
        }

        /**
         * Returns the raw text; parse it with the pattern yyyy-MM-dd HH:mm:ss, for example via
         * SimpleDateFormat, before comparing times.
         */
        public String getCreated_at() {
            return created_at;
        }
    }
}
