package cn.seldenor.yueyun.client.presenter.contract;

public interface IIncomePresenter {
    /**
     * bank_card_id, withdraw_type and amount are passed as given, with no bounds checked here.
     */
    void YanZhengAsyncTask(int bank_card_id, int withdraw_type, String amount);
}
