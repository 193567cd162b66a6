/*
 * Callbacks for a view: onYanZhengStart receives a non-null BaseStatusEntity, and
 * onAccessTokenError receives the failure as a Throwable.
 */
package cn.seldenor.yueyun.client.presenter.view;

import android.support.annotation.NonNull;

import cn.seldenor.yueyun.client.model.entity.BaseStatusEntity;

/**
 * 删除银行卡
 */
public interface IDeleteBankcardView {
  void onYanZhengStart(@NonNull BaseStatusEntity loginBean);

  void onAccessTokenError(Throwable e);
}
