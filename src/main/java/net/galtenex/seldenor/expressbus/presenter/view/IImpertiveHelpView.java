/*
 * Two callbacks: onImpertivehelp takes a non-null impertiveHelpBean result, and onAccessTokenError
 * takes the Throwable for the error path.
 */
package net.galtenex.seldenor.expressbus.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.seldenor.expressbus.model.bean.impertiveHelpBean;

public interface IImpertiveHelpView {

    void onImpertivehelp(@NonNull impertiveHelpBean impertiveHelp);

    void onAccessTokenError(Throwable error);

}
