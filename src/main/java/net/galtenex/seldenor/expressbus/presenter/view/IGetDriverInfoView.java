/*
 * Two callbacks: onGetDriverInfoStart takes a non-null driverInfoBean result, and
 * onAccessTokenError takes the Throwable for the error path.
 */
package net.galtenex.seldenor.expressbus.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.seldenor.expressbus.model.bean.driverInfoBean;

public interface IGetDriverInfoView {

    void onGetDriverInfoStart(@NonNull driverInfoBean driverInfo);

    void onAccessTokenError(Throwable error);

}
