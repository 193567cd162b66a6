/*
 * Callbacks a view implements: a non-null BankBean result arrives in onLoginStart, and errors
 * arrive as a Throwable.
 */
package cn.seldenor.yueyun.client.presenter.view;

import android.support.annotation.NonNull;

import cn.seldenor.yueyun.client.model.entity.BankBean;

public interface IBanklistView {
    void onLoginStart(@NonNull BankBean loginBean);

    void onAccessTokenError(Throwable e);
}
