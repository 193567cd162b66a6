package cn.seldenor.yueyun.client.presenter.contract;

public interface ILoginPresenter {
    /**
     * Takes all three login values as strings, location included.
     */
    void loginAsyncTask(String mobile_phone, String password, String location);
}
