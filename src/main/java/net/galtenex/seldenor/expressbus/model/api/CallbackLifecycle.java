package net.galtenex.seldenor.expressbus.model.api;

import net.galtenex.seldenor.expressbus.model.entity.Result;

import retrofit2.Response;

/**
 * Call回调过程接口，供返回子类回调使用，对于一些回调事件进行通知
 */

public interface CallbackLifecycle<T> {

    /**
     * API回调了code过程
     *
     * @param response API回调结果 {@link Response}
     * @param error    错误原因 {@link Result.Error}
     * @return 如果处理了错误再返回给上层Call的onFailure函数中需要返回TRUE，没有处理则返回FALSE
     */
    boolean onResultError(Response<T> response, Result.Error error);

    /**
     * API回调了code成功过程
     *
     * @param response API回调结果 {@link Response}
     * @param body     回调解析结果
     * @return 如果处理了错误再返回给上层Call的onResponse函数中需要返回TRUE，没有处理则返回FALSE
     */
    boolean onResultOk(Response<T> response, T body);

    /**
     * API出现了异常
     *
     * @param throwable 异常原因 {@link Throwable}
     * @param error     错误原因（已解析的） {@link Result.Error}
     * @return 如果处理了错误再返回给上层Call的onFailure函数中需要返回TRUE，没有处理则返回FALSE
     */
    boolean onCallException(Throwable throwable, Result.Error error);

    /**
     * Call请求流程已经结束
     */
    void onFinish();

    /**
     * 当API取消时触发该函数
     *
     * @return 如果处理了错误再返回给上层Call的onFailure函数中需要返回TRUE，没有处理则返回FALSE
     */
    boolean onCallCancel();
}
