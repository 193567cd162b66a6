/*
 * Callbacks for a view: onLoginStart receives a non-null RecommendDetailBean, and
 * onAccessTokenError receives the failure as a Throwable.
 */
package cn.seldenor.yueyun.client.presenter.view;

import android.support.annotation.NonNull;

import cn.seldenor.yueyun.client.model.entity.RecommendDetailBean;

public interface IRecommendDetailView {
  void onLoginStart(@NonNull RecommendDetailBean loginBean);

  void onAccessTokenError(Throwable e);
}
