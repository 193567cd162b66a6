/*
 * Starts a no-argument request; BankcardPresenter and CheckUpdatePresenter both implement it.
 */
package cn.seldenor.yueyun.client.presenter.contract;

/**
 * desc：更新检测
 */

public interface ICheckUpdatePresenter {
    void bindweixinAsyncTask();
}
