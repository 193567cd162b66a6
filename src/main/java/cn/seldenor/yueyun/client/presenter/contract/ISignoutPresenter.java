/*
 * Declares one no-argument void method, signoutAsyncTask, returning no result.
 */
package cn.seldenor.yueyun.client.presenter.contract;

/**
 * desc：登出
 */

public interface ISignoutPresenter {
    void signoutAsyncTask();
}
