/*
 * Response carrying the user's bank card list on top of the shared succeed and error fields; each
 * row exposes an id, a name, a card number and a card type through getters only.
 */
package cn.seldenor.yueyun.client.model.entity;

import java.util.List;

/**
 * 我的银行卡列表
 */
public class BankBean extends BaseEntity {
    /**
     * No setter or constructor assigns this, so it stays null unless set by reflection; check it
     * before iterating.
     */
    private List<BankCardBean> bank_card;

    public List<BankCardBean> getBank_card() {
        return bank_card;
    }

    public static class BankCardBean {
        private int id;
        private String name;
        private String bank_card;
        private String bank_card_type;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getBank_card() {
            return bank_card;
        }

        public String getBank_card_type() {
            return bank_card_type;
        }
    }
}
