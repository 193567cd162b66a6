/*
 * Callbacks for a view: onLoginStart receives a non-null MessagessBean, and onAccessTokenError
 * receives the failure as a Throwable.
 */
package cn.seldenor.yueyun.client.presenter.view;

import android.support.annotation.NonNull;

import cn.seldenor.yueyun.client.model.entity.MessagessBean;

/**
 * 消息中心
 */
public interface IMessageView {

  void onLoginStart(@NonNull MessagessBean loginBean);

  void onAccessTokenError(Throwable e);
}
