package cn.seldenor.yueyun.client.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 请求结果
 */
public class Result<T> {

    /**
     * 失败结果，error_msg 为错误信息
     */
    public static class Error extends Result {

        @SerializedName("error_msg")
        private String errorMessage;

        public String getErrorMessage() {
            return errorMessage;
        }
    }
}
