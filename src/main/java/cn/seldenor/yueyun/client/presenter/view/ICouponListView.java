/*
 * Callbacks for a view: onLoginStart gets a non-null CouponBean result, and onAccessTokenError
 * gets the error Throwable.
 */
package cn.seldenor.yueyun.client.presenter.view;

import android.support.annotation.NonNull;

import cn.seldenor.yueyun.client.model.entity.CouponBean;

public interface ICouponListView {
  void onLoginStart(@NonNull CouponBean loginBean);

  void onAccessTokenError(Throwable e);
}
