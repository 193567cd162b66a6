/*
 * Models a server reply as a success flag plus a code, a description and a typed detail payload,
 * with nested Error and Data forms. The two static buildError methods turn a failed retrofit
 * request into an Error. One reads the HTTP error response, and the other maps a thrown exception
 * by its type. Both need a non-null argument and return a new Error whose message the caller can
 * show.
 */
package net.galtenex.seldenor.expressbus.model.entity;

import android.support.annotation.NonNull;

import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import net.galtenex.seldenor.expressbus.common.util.EntityUtils;

import retrofit2.Response;

/**
 * T types the detail field. Error and Data extend the raw Result, so for them the inherited detail
 * is typed Object.
 */
public class Result<T> {

    /**
     * 请求是否成功
     */
    protected boolean success;

    /**
     * @return 请求结果
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * 根据网络响应组建 Result 对象
     *
     * @param response retrofit 网络访问响应对象
     * @return 访问响应的 Result 对象
     */
    public static <T extends Result> Error buildError(@NonNull Response<T> response) {
        // The server's error body is read first. If reading or JSON parsing fails, or the body is
        // empty, the message is chosen from the HTTP status code instead. Unlisted codes fall back
        // to the response's own status message.
        Error error;
        try {
            // The error body is read as a string and parsed into an Error, so its message comes
            // from the JSON key error_msg. Gson returns null for an empty body.
            error = EntityUtils.gson.fromJson(response.errorBody().string(), Error.class);
            if (error == null) {
                // Throwing here sends the null case into the same catch block as a parse failure,
                // so it also gets a status-code message.
                throw new JsonSyntaxException("empty error body");
            }
        } catch (IOException | JsonSyntaxException e) {
            error = new Error();
            // Set by hand because this Error is built here rather than parsed from the body.
            error.success = false;
            // For example, a 404 whose body is not JSON gets the 404 message, while a 503 matches
            // no case and takes response.message().
            switch (response.code()) {
                case 400:
                    error.errorMessage = "请求参数有误";
                    break;
                case 403:
                    error.errorMessage = "请求被拒绝";
                    break;
                case 404:
                    error.errorMessage = "资源未找到";
                    break;
                case 405:
                    error.errorMessage = "请求方式不被允许";
                    break;
                case 408:
                    error.errorMessage = "请求超时";
                    break;
                case 422:
                    error.errorMessage = "请求语义错误";
                    break;
                case 500:
                    error.errorMessage = "服务器逻辑错误";
                    break;
                case 502:
                    error.errorMessage = "服务器网关错误";
                    break;
                case 504:
                    error.errorMessage = "服务器网关超时";
                    break;
                default:
                    error.errorMessage = response.message();
                    break;
            }
        }
        return error;
    }

    /**
     * Prints the stack trace, then picks a message by exception type. Unknown host and refused
     * connection share one message, and timeouts and malformed JSON get their own. Anything else
     * keeps its localized message after a prefix, so a Throwable without a message ends in null.
     */
    public static Error buildError(@NonNull Throwable t) {
        t.printStackTrace();
        Error error = new Error();
        error.success = false;
        if ((t instanceof UnknownHostException) || (t instanceof ConnectException)) {
            error.errorMessage = "网络无法连接";
        } else if (t instanceof SocketTimeoutException) {
            error.errorMessage = "网络访问超时";
        } else if (t instanceof JsonSyntaxException) {
            error.errorMessage = "响应数据格式错误";
        } else {
            error.errorMessage = "未知错误：" + t.getLocalizedMessage();
        }
        return error;
    }

    public static class Error extends Result{

        /** 错误信息描述*/
        @SerializedName("error_msg")
        private String errorMessage;

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    private String code;
    private String description;
    private T detail;
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public T getDetail() {
        return detail;
    }

    public void setDetail(T detail) {
        this.detail = detail;
    }

    /**
     * Holds its payload in its own data field with its own T, apart from the inherited detail.
     */
    public static class Data<T> extends Result {
        private T data;

        public T getData() {
            return data;
        }
    }
}
