package cn.seldenor.yueyun.client.presenter.contract;

/**
 * desc：忘记密码
 */

public interface IForgetPresenter {
    /**
     * Takes the phone, verify code and new password; no uid or sid is needed.
     */
    void forgetAsyncTask(String mobile_phone, String verify_code, String password);
}
