/*
 * Callbacks for a view: onLoginStart receives a non-null CardListBean, and onAccessTokenError
 * receives the failure as a Throwable.
 */
package cn.seldenor.yueyun.client.presenter.view;

import android.support.annotation.NonNull;

import cn.seldenor.yueyun.client.model.entity.CardListBean;

/**
 * 银行卡列表
 */
public interface ICardListView {
  void onLoginStart(@NonNull CardListBean loginBean);

  void onAccessTokenError(Throwable e);
}
