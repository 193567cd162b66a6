/*
 * Callbacks for a view: onLoginStart receives a non-null User, and errors arrive as a Throwable.
 */
package cn.seldenor.yueyun.client.presenter.view;

import android.support.annotation.NonNull;

import cn.seldenor.yueyun.client.model.entity.User;

public interface ILoginView {
  void onLoginStart(@NonNull User loginBean);

  void onAccessTokenError(Throwable e);
}
