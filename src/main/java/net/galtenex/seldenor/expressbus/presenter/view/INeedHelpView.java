/*
 * Two callbacks: onNeedHelpStart takes a non-null needHelpBean result, and onAccessTokenError
 * takes the Throwable for the error path.
 */
package net.galtenex.seldenor.expressbus.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.seldenor.expressbus.model.bean.needHelpBean;

public interface INeedHelpView {

    void onNeedHelpStart(@NonNull needHelpBean needhelp);

    void onAccessTokenError(Throwable error);

}
