/*
 * Builds one shared ApiService when the class loads, using a Gson converter for responses and an
 * executor that sends each Retrofit callback to the main thread, so callbacks may touch views
 * directly.
 */
package cn.seldenor.yueyun.client.model.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求客户端。地址取 ApiDefine.API_BASE_URL，设置了系统属性 api.base.url 时用它。
 * 回调在主线程执行。
 */
public class ApiClient {

    public static ApiService service = new Retrofit.Builder()
            .baseUrl(System.getProperty("api.base.url", ApiDefine.API_BASE_URL))
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(new Executor() {
                // One Handler on the main looper, created with the executor; execute posts each
                // callback to it instead of running it on the network thread.
                private final Handler handler = new Handler(Looper.getMainLooper());

                @Override
                public void execute(Runnable command) {
                    handler.post(command);
                }
            })
            .build()
            .create(ApiService.class);
}
