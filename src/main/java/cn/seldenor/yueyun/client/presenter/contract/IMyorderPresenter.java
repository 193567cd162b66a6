/*
 * Starts a request from one int; BanklistPresenter passes it to banklist.
 */
package cn.seldenor.yueyun.client.presenter.contract;

/**
 * 我的订单
 */

public interface IMyorderPresenter {
    void YanZhengAsyncTask(int by_no);
}
