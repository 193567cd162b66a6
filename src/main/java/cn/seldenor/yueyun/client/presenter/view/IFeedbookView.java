/*
 * Callbacks for a view: onFeedbookStart receives a non-null RegisterBean, and onAccessTokenError
 * receives the failure as a Throwable.
 */
package cn.seldenor.yueyun.client.presenter.view;

import android.support.annotation.NonNull;

import cn.seldenor.yueyun.client.model.entity.RegisterBean;

/**
 * 意见反馈
 */
public interface IFeedbookView {
  void onFeedbookStart(@NonNull RegisterBean loginBean);

  void onAccessTokenError(Throwable e);
}
