package net.galtenex.seldenor.expressbus.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.seldenor.expressbus.model.bean.getCostBean;

/**
 * Callback pair for the cost request: a non-null result bean or a Throwable.
 */
public interface IGetCostView {

    /**
     * Receives the parsed cost result; the bean is declared non-null.
     */
    void onGetCostStart(@NonNull getCostBean getCost);

    void onAccessTokenError(Throwable error);

}
