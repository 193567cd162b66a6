/*
 * Callbacks for a view: onMyOrderListStart1 receives a non-null InsuranceBean, and
 * onAccessTokenError receives the failure as a Throwable.
 */
package cn.seldenor.yueyun.client.presenter.view;

import android.support.annotation.NonNull;

import cn.seldenor.yueyun.client.model.entity.InsuranceBean;

public interface InsuranceView {
    void onMyOrderListStart1(@NonNull InsuranceBean authCodeBean);
    void onAccessTokenError(Throwable e);
}
