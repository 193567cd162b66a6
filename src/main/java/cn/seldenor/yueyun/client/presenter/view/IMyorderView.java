/*
 * Callbacks for a view: onLoginStart receives a non-null OrderEntity, and onAccessTokenError
 * receives the failure as a Throwable.
 */
package cn.seldenor.yueyun.client.presenter.view;

import android.support.annotation.NonNull;

import cn.seldenor.yueyun.client.model.entity.OrderEntity;

/**
 * 我的订单返回界面实现
 */
public interface IMyorderView {
    void onLoginStart(@NonNull OrderEntity loginBean);

    void onAccessTokenError(Throwable e);
}
