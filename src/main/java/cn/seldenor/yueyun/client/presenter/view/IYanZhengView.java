/*
 * Presenters pass a 2xx RegisterBean body to onYanZhengStart, and an HttpException or network
 * failure to onAccessTokenError.
 */
package cn.seldenor.yueyun.client.presenter.view;

import android.support.annotation.NonNull;

import cn.seldenor.yueyun.client.model.entity.RegisterBean;

public interface IYanZhengView {
  void onYanZhengStart(@NonNull RegisterBean loginBean);

  void onAccessTokenError(Throwable e);
}
