/*
 * Two callbacks: onCheckMyOrderStart takes a non-null checkmyorderBeam result, and
 * onAccessTokenError takes the Throwable for the error path.
 */
package net.galtenex.seldenor.expressbus.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.seldenor.expressbus.model.bean.checkmyorderBeam;

public interface ICheckMyOrderView {

    void onCheckMyOrderStart(@NonNull checkmyorderBeam checkmyorder);

    void onAccessTokenError(Throwable error);

}
