package cn.seldenor.yueyun.client.presenter.contract;

/**
 * desc：忘记密码
 */

public interface IForgetPresenter {
    /**
     * Takes uid and sid as arguments instead of reading them from preferences.
     */
    void forgetAsyncTask(String uid, String sid, String userName);
}
