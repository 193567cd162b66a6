/*
 * Two callbacks: onToPayStart takes a non-null payBean result, and onAccessTokenError takes the
 * error's Throwable.
 */
package net.galtenex.seldenor.expressbus.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.seldenor.expressbus.model.bean.payBean;

public interface IToPayView {

    void onToPayStart(@NonNull payBean topay);

    void onAccessTokenError(Throwable error);

}
