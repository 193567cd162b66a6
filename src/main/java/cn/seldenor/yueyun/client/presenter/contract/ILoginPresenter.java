package cn.seldenor.yueyun.client.presenter.contract;

public interface ILoginPresenter {
    /**
     * Takes all three login values as strings, registration_id included.
     */
    void loginAsyncTask(String userName, String password, String registration_id);
}
