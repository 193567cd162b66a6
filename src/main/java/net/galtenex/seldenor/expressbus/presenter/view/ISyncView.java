/*
 * Two callbacks: onSyncStart takes a non-null syncBean result, and onAccessTokenError takes the
 * error's Throwable.
 */
package net.galtenex.seldenor.expressbus.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.seldenor.expressbus.model.bean.syncBean;

public interface ISyncView {

    void onSyncStart(@NonNull syncBean sync);

    void onAccessTokenError(Throwable error);

}
