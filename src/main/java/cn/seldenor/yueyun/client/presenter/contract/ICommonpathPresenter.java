/*
 * Five-string request starter; BandBankcardPresenter forwards them after the stored uid and sid.
 */
package cn.seldenor.yueyun.client.presenter.contract;

public interface ICommonpathPresenter {
    void bindweixinAsyncTask(String name, String bank_card, String bank_card_type, String verify_code, String mobile);
}
