/*
 * Two callbacks: onSubmitEvaluteStart takes a non-null submitevaluteBean result, and
 * onAccessTokenError takes the Throwable for the error path.
 */
package net.galtenex.seldenor.expressbus.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.seldenor.expressbus.model.bean.submitevaluteBean;

public interface ISubmitEvaluteView {

    void onSubmitEvaluteStart(@NonNull submitevaluteBean submit);

    void onAccessTokenError(Throwable error);

}
