/*
 * Two callbacks: onEvalutePriceStart takes a non-null evalutePriceBean result, and
 * onAccessTokenError takes the Throwable for the error path.
 */
package net.galtenex.seldenor.expressbus.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.seldenor.expressbus.model.bean.evalutePriceBean;

public interface IEvalutePriceView {

    void onEvalutePriceStart(@NonNull evalutePriceBean evalutePrice);

    void onAccessTokenError(Throwable error);

}
