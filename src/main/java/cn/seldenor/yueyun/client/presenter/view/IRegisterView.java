/*
 * Callbacks for a view: onRegisterStart receives a non-null RegisterBeanCompleted, and
 * onAccessTokenError receives the failure as a Throwable.
 */
package cn.seldenor.yueyun.client.presenter.view;

import android.support.annotation.NonNull;

import cn.seldenor.yueyun.client.model.entity.RegisterBeanCompleted;

public interface IRegisterView {
  void onRegisterStart(@NonNull RegisterBeanCompleted registerBean);

  void onAccessTokenError(Throwable e);
}
