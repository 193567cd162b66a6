package cn.seldenor.yueyun.client.presenter.contract;

public interface IRegisterPresenter {
    /**
     * Takes the phone, verify code, new password and invited code, all as strings.
     */
    void bindweixinAsyncTask(String mobile_phone, String verify_code, String new_password, String invited_code);
}
