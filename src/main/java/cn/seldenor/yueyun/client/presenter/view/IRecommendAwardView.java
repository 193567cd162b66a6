/*
 * Callbacks for a view: onLoginStart receives a non-null RecommendAwardBean, and
 * onAccessTokenError receives the failure as a Throwable.
 */
package cn.seldenor.yueyun.client.presenter.view;

import android.support.annotation.NonNull;

import cn.seldenor.yueyun.client.model.entity.RecommendAwardBean;

public interface IRecommendAwardView {
  void onLoginStart(@NonNull RecommendAwardBean loginBean);

  void onAccessTokenError(Throwable e);
}
