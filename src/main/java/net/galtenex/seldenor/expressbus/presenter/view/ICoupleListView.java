/*
 * Two callbacks: CoupleListActivity implements them to get either a non-null coupleListBean result
 * or a Throwable for the error path.
 */
package net.galtenex.seldenor.expressbus.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.seldenor.expressbus.model.bean.coupleListBean;

public interface ICoupleListView {

    void onCoupleListStart(@NonNull coupleListBean couple);

    void onAccessTokenError(Throwable error);

}
