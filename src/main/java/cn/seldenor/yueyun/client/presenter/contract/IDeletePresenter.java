package cn.seldenor.yueyun.client.presenter.contract;

/**
 * desc：上班点
 */

public interface IDeletePresenter {
    /**
     * CompanyAddPresenter sends this site to worksite after the stored uid and sid.
     */
    void agreeAsyncTask(String site);
}
