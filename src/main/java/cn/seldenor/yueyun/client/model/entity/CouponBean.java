/*
 * Response listing the user's coupons, each with a name, a use-limit string and an update time.
 */
package cn.seldenor.yueyun.client.model.entity;

import java.util.List;

/**
 * 我的优惠券
 */
public class CouponBean extends BaseEntity {
    private List<MyCouponsBean> my_coupons;

    public List<MyCouponsBean> getMy_coupons() {
        return my_coupons;
    }

    public static class MyCouponsBean {
        /**
         * Held as a long, unlike the int time fields of the other entities here, so values above
         * 2147483647 still fit.
         */
        private long updated_at;
        private String use_limit;
        private String name;

        public long getUpdated_at() {
            return updated_at;
        }

        public String getUse_limit() {
            return use_limit;
        }

        public String getName() {
            return name;
        }
    }
}
