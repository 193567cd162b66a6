/*
 * Sends one order id to ApiClient.service.judge and reports the reply to an IJudgeView.
 * judgeAsyncTask passes no user id or session id, only the order id. The Retrofit call is held in
 * mCall while it is pending, and its callback gives the view either a judgeBean or a Throwable,
 * only while the Activity passed in at construction is alive.
 */
package net.galtenex.seldenor.expressbus.presenter.implement;

import android.app.Activity;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;
import net.galtenex.seldenor.expressbus.common.util.ActivityUtils;
import net.galtenex.seldenor.expressbus.model.api.ApiClient;
import net.galtenex.seldenor.expressbus.model.bean.judgeBean;
import net.galtenex.seldenor.expressbus.presenter.contract.IJudgePresenter;
import net.galtenex.seldenor.expressbus.presenter.view.IJudgeView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class JudgePresenter implements IJudgePresenter {
    private CustomProgressDialog progressDialog = null;
    private final IJudgeView mIJudgeView;
    /**
     * Set when a request starts and set back to null by the callback that ends it.
     */
    private Call<judgeBean> mCall = null;
    private final Activity activity;
    public JudgePresenter(Activity activity,IJudgeView mIJudgeView) {
        this.activity = activity;
        this.mIJudgeView = mIJudgeView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void judgeAsyncTask(String order_id) {
        // Each call to judgeAsyncTask builds a fresh Call, because a Retrofit Call cannot be
        // enqueued twice.
        mCall = ApiClient.service.judge(order_id);
        mCall.enqueue(new Callback<judgeBean>() {
            @Override
            public void onResponse(Call<judgeBean> call, Response<judgeBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    if (response.isSuccessful()) {
                        // For a 2xx status the converted judgeBean goes to onJudgeStart; it is
                        // null for a 204 or 205.
                        mIJudgeView.onJudgeStart(response.body());
                    } else {
                        // HttpException wraps the Response, so the status code and message stay
                        // readable in the view.
                        mIJudgeView.onAccessTokenError(new HttpException(response));
                    }
                }
                // Comes after the liveness check, so the field is reset even when nothing was
                // delivered.
                mCall = null;
            }

            // This covers I/O and parse errors only. HTTP error codes come through onResponse,
            // which hands them to onAccessTokenError.
            @Override
            public void onFailure(Call<judgeBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    mIJudgeView.onAccessTokenError(t);
                }
                mCall = null;
            }
        });
    }
}
