/*
 * Two callbacks: onSetAddressStart takes a non-null setAddressBean result, and onAccessTokenError
 * takes the Throwable for the error path.
 */
package net.galtenex.seldenor.expressbus.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.seldenor.expressbus.model.bean.setAddressBean;

public interface ISetUsefulView {

    void onSetAddressStart(@NonNull setAddressBean setaddress);

    void onAccessTokenError(Throwable error);

}
