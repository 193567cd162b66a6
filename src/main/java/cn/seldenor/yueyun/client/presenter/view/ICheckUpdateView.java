/*
 * Callbacks for a view: onLoginStart gets a non-null UpdateBean result, and onAccessTokenError
 * gets the error Throwable.
 */
package cn.seldenor.yueyun.client.presenter.view;

import android.support.annotation.NonNull;

import cn.seldenor.yueyun.client.model.entity.UpdateBean;

public interface ICheckUpdateView {
  void onLoginStart(@NonNull UpdateBean loginBean);

  void onAccessTokenError(Throwable e);
}
