/*
 * Two callbacks: onLocateDriverStart takes a non-null locateDriverBean result, and
 * onAccessTokenError takes the Throwable for the error path.
 */
package net.galtenex.seldenor.expressbus.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.seldenor.expressbus.model.bean.locateDriverBean;

public interface ILocateDriverView {

    void onLocateDriverStart(@NonNull locateDriverBean locateDriver);

    void onAccessTokenError(Throwable error);

}
