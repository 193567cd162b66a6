/*
 * Declares one void method that takes a single File, imageFile.
 */
package cn.seldenor.yueyun.client.presenter.contract;

import java.io.File;

public interface IUpdateAvatorPresenter {
    void forgetAsyncTask(File imageFile);
}
