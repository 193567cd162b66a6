/*
 * Starts a request from two strings; ChangePswPresenter sends them to changepwd.
 */
package cn.seldenor.yueyun.client.presenter.contract;

/**
 * desc：意见反馈
 */

public interface IFeedbackPresenter {
    void feedbookAsyncTask(String old_password, String new_password);
}
