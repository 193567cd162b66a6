/*
 * Card list used for withdrawal; its row type subclasses BankBean.BankCardBean with no additions,
 * so rows expose the same four getters.
 */
package cn.seldenor.yueyun.client.model.entity;

import java.util.List;

/**
 * 提现时选择的银行卡列表
 */
public class CardListBean extends BaseEntity {
    private List<BankCardBean> bank_card;

    public List<BankCardBean> getBank_card() {
        return bank_card;
    }

    /**
     * 与我的银行卡列表的一行相同
     */
    public static class BankCardBean extends BankBean.BankCardBean {
    }
}
