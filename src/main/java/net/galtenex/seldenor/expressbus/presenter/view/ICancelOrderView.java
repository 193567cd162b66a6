/*
 * Two callbacks: onCancelStart takes a non-null cancelBean result, and onAccessTokenError takes
 * the Throwable for the error path.
 */
package net.galtenex.seldenor.expressbus.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.seldenor.expressbus.model.bean.cancelBean;

public interface ICancelOrderView {

    void onCancelStart(@NonNull cancelBean cancel);

    void onAccessTokenError(Throwable error);

}
