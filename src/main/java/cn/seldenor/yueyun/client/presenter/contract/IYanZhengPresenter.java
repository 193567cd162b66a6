/*
 * Starts a request from a phone string and an int type.
 */
package cn.seldenor.yueyun.client.presenter.contract;

/**
 * desc：获取验证码
 */

public interface IYanZhengPresenter {
    void YanZhengAsyncTask(String mobile_phone, int type);
}
