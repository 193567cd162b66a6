package net.galtenex.seldenor.expressbus.model.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one ApiService of the express bus, on ApiDefine.API_BASE_URL, or on the system property
 * "api.base.url" when it is set. Replies are handed to the callbacks on the main thread.
 */
public class ApiClient {

    public static ApiService service = new Retrofit.Builder()
            .baseUrl(System.getProperty("api.base.url", ApiDefine.API_BASE_URL))
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(new Executor() {
                private final Handler mHandler = new Handler(Looper.getMainLooper());

                @Override
                public void execute(Runnable command) {
                    mHandler.post(command);
                }
            })
            .build()
            .create(ApiService.class);
}
