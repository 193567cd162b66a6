/*
 * Two callbacks: onGetUsefulStart takes a non-null getusefulAddressBean result, and
 * onAccessTokenError takes the Throwable for the error path.
 */
package net.galtenex.seldenor.expressbus.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.seldenor.expressbus.model.bean.getusefulAddressBean;

public interface IGetUsefulAddressView {

    void onGetUsefulStart(@NonNull getusefulAddressBean Usefuladd);

    void onAccessTokenError(Throwable error);

}
