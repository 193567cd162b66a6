/*
 * Reply of the commission-details request (ApiService.RecommendAward): it inherits from BaseEntity
 * and adds a list of reward rows. Each row, the nested RecommendBean, carries a commission_price
 * string, created_at, real_name and the int flags is_consume and is_sigin. All members are plain
 * accessors with no checks.
 */
package cn.seldenor.yueyun.client.model.entity;

import java.util.List;

public class RecommendAwardBean extends BaseEntity {

    /**
     * Not initialised, so getRecommend returns null until setRecommend or deserialisation fills
     * it; check before iterating.
     */
    private List<RecommendBean> recommend;

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<RecommendBean> recommend) {
        this.recommend = recommend;
    }

    public static class RecommendBean {

        /**
         * A String here, whereas RecommendBasicBean.RecommendBean holds the same field as a
         * double.
         */
        private String commission_price;
        private String created_at;
        private String real_name;
        private int is_consume;
        private int is_sigin;

        public int getIs_sigin() {
            return is_sigin;
        }

        public void setIs_sigin(int is_sigin) {
            this.is_sigin = is_sigin;
        }

        public String getCommission_price() {
            return commission_price;
        }

        public void setCommission_price(String commission_price) {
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

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
