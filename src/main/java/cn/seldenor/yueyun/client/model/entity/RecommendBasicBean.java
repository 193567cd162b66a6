/*
 * Reply of the recommend-basic request (ApiService.recommendbasic). On top of BaseEntity it holds
 * four double money figures (commission_price_amount, commission_price, freeze_price and
 * withdraw_amount), the user_id, and a list of rows. Its nested RecommendBean has the same simple
 * name as the one in RecommendAwardBean but is a separate type. Everything is plain getters and
 * setters.
 */
package cn.seldenor.yueyun.client.model.entity;

import java.util.List;

public class RecommendBasicBean extends BaseEntity{

    /**
     * Primitive doubles, so an absent figure reads 0.0 rather than null, and a missing value
     * cannot be told from a real zero.
     */
    private double commission_price_amount;
    private double commission_price;
    private double freeze_price;
    private double withdraw_amount;
    private int user_id;
    /**
     * Null until set, as no list is created here.
     */
    private List<RecommendBean> recommend;

    public double getCommission_price_amount() {
        return commission_price_amount;
    }

    public void setCommission_price_amount(double commission_price_amount) {
        this.commission_price_amount = commission_price_amount;
    }

    public double getCommission_price() {
        return commission_price;
    }

    public void setCommission_price(double commission_price) {
        this.commission_price = commission_price;
    }

    public double getFreeze_price() {
        return freeze_price;
    }

    public void setFreeze_price(double freeze_price) {
        this.freeze_price = freeze_price;
    }

    public double getWithdraw_amount() {
        return withdraw_amount;
    }

    public void setWithdraw_amount(double withdraw_amount) {
        this.withdraw_amount = withdraw_amount;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<RecommendBean> recommend) {
        this.recommend = recommend;
    }

    /**
     * Separate from RecommendAwardBean.RecommendBean: commission_price is a double here, so a row
     * of one type cannot be passed where the other is expected.
     */
    public static class RecommendBean {

        private double commission_price;
        private String created_at;
        private String real_name;
        private int is_consume;

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        /**
         * Declared among the accessors, but it is an ordinary field like the ones above; its
         * position has no effect.
         */
        private int is_sigin;

        public int getIs_sigin() {
            return is_sigin;
        }

        public void setIs_sigin(int is_sigin) {
            this.is_sigin = is_sigin;
        }

        public double getCommission_price() {
            return commission_price;
        }

        public void setCommission_price(double commission_price) {
            this.commission_price = commission_price;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public int getIs_consume() {
            return is_consume;
        }

        public void setIs_consume(int is_consume) {
            this.is_consume = is_consume;
        }
    }
}
