package cn.seldenor.yueyun.client.presenter.contract;

public interface IRegisterPresenter {
    /**
     * Takes the phone, password, nickname and verify code, all as strings.
     */
    void bindweixinAsyncTask(String mobile_phone, String password, String nickname, String verify_code);
}
