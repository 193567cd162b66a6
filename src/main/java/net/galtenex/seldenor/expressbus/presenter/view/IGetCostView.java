package net.galtenex.seldenor.expressbus.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.seldenor.expressbus.model.bean.getCostBean;

/**
 * Callback pair for the cost request: a non-null result bean or a Throwable.
 */
public interface IGetCostView {

    /**
     * The parameter is a getCostBean despite its name evalutePrice.
     */
    void onGetCostStart(@NonNull getCostBean evalutePrice);

    void onAccessTokenError(Throwable error);

}
