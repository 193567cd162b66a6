/*
 * Withdrawal record response: a total amount plus a list of withdrawals, each with a current
 * balance, an amount and a creation time.
 */
package cn.seldenor.yueyun.client.model.entity;

import java.util.List;

/**
 * 提现记录
 */
public class RecommendDetailBean extends BaseEntity {
    /**
     * Amounts stay as strings, so callers parse them before arithmetic; the server's decimal text
     * such as "12.50" is kept unchanged.
     */
    private String total_amount;
    private List<WithdrawsBean> withdraws;

    public String getTotal_amount() {
        return total_amount;
    }

    public List<WithdrawsBean> getWithdraws() {
        return withdraws;
    }

    public static class WithdrawsBean {
        private String current_balance;
        private int created_at;
        private String amount;

        public String getCurrent_balance() {
            return current_balance;
        }

        public int getCreated_at() {
            return created_at;
        }

        public String getAmount() {
            return amount;
        }
    }
}
