/*
 * Two callbacks: CostDetailActivity implements them to get either a non-null costDetailBean result
 * or a Throwable for the error path.
 */
package net.galtenex.seldenor.expressbus.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.seldenor.expressbus.model.bean.costDetailBean;

public interface ICostDetailView {

    void onCostDetailStart(@NonNull costDetailBean costdetail);

    void onAccessTokenError(Throwable error);

}
