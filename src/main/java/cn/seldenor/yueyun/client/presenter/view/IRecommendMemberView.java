/*
 * Callbacks for a view: onLoginStart receives a non-null RecommendMembersBean, and
 * onAccessTokenError receives the failure as a Throwable.
 */
package cn.seldenor.yueyun.client.presenter.view;

import android.support.annotation.NonNull;

import cn.seldenor.yueyun.client.model.entity.RecommendMembersBean;

public interface IRecommendMemberView {
  void onLoginStart(@NonNull RecommendMembersBean loginBean);

  void onAccessTokenError(Throwable e);
}
