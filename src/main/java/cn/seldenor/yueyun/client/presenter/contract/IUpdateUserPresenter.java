/*
 * All four values are Strings here, though UserBean keeps age and gender as ints.
 */
package cn.seldenor.yueyun.client.presenter.contract;

/**
 * 修改用户信息
 */

public interface IUpdateUserPresenter {
    void loginAsyncTask(String nickname, String age, String gender, String signature);
}
