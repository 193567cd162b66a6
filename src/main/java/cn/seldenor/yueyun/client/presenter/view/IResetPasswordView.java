/*
 * Callbacks for a view: onForgetStart receives a non-null ResetPasswordBean, and
 * onAccessTokenError receives the failure as a Throwable.
 */
package cn.seldenor.yueyun.client.presenter.view;

import android.support.annotation.NonNull;

import cn.seldenor.yueyun.client.model.entity.ResetPasswordBean;

public interface IResetPasswordView {
  void onForgetStart(@NonNull ResetPasswordBean yanzhengBean);

  void onAccessTokenError(Throwable e);
}
