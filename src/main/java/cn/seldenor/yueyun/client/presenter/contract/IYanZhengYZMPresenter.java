package cn.seldenor.yueyun.client.presenter.contract;

/**
 * desc：验证验证码是否正确
 */

public interface IYanZhengYZMPresenter {
    /**
     * Takes the same mobile_phone and type as IYanZhengPresenter, plus the code yzm.
     */
    void YanZhengAsyncTask(String mobile_phone, String yzm, int type);
}
