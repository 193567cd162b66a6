package cn.seldenor.yueyun.client.model.api;

import cn.seldenor.yueyun.client.model.entity.Result;

import retrofit2.Response;

/**
 * Call结果回调.
 */

public interface CallbackLifecycle<T> {

    /**
     * 结果回调成功
     */
    boolean onResultOk(Response<T> response, T data);

    /**
     * 结果回调失败
     */
    boolean onResultError(Response<T> response, Result.Error error);

    /**
     * 请求发出后接口未可达到或者接口可达到但返回的不是json体
     */
    boolean onCallException(Throwable t, Result.Error error);

    /**
     * 请求被取消
     */
    boolean onCallCancel();

    /**
     * 请求结束
     */
    void onFinish();

}
