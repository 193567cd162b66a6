/*
 * Callbacks for a view: onLoginStart receives a non-null RecommendBasicBean, and
 * onAccessTokenError receives the failure as a Throwable.
 */
package cn.seldenor.yueyun.client.presenter.view;

import android.support.annotation.NonNull;

import cn.seldenor.yueyun.client.model.entity.RecommendBasicBean;

public interface IRecommendbasicView {
  void onLoginStart(@NonNull RecommendBasicBean loginBean);

  void onAccessTokenError(Throwable e);
}
