/*
 * Sends readmessage for one message with the stored uid and sid. YanZhengAsyncTask opens the
 * progress dialog built in the constructor, then enqueues the call. The callback closes the dialog
 * and passes a 2xx body to IYanZhengView.onYanZhengStart, or passes an error status or a transport
 * failure to onAccessTokenError. The dialog is closed and the view is called only while the
 * activity is still alive, and mCall goes back to null in every case.
 */
package cn.seldenor.yueyun.client.presenter.implement;

import android.app.Activity;

import cn.seldenor.yueyun.client.model.api.ApiClient;
import cn.seldenor.yueyun.client.model.entity.RegisterBean;
import cn.seldenor.yueyun.client.model.util.ActivityUtils;
import cn.seldenor.yueyun.client.presenter.contract.IMyorderPresenter;
import cn.seldenor.yueyun.client.presenter.view.IYanZhengView;
import cn.seldenor.yueyun.client.utils.PreferenceUtil;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Sends readmessage for the stored session with message_id and reports to an IYanZhengView.
 */
public class ReadMessagePresenter implements IMyorderPresenter {
    private final IYanZhengView          loginView;
    private final Activity               activity;
    private       CustomProgressDialog   progressDialog = null;
    /**
     * Holds the readmessage call from when it is sent until its callback runs.
     */
    private       Call<RegisterBean> mCall = null;

    public ReadMessagePresenter(Activity activity, IYanZhengView loginView) {
        this.activity = activity;
        this.loginView = loginView;
        // One dialog per presenter, shared by every message-read request.
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void YanZhengAsyncTask(int message_id) {
        // The current uid and sid are read at call time and sent alongside message_id.
        mCall = ApiClient.service
                .readmessage(PreferenceUtil.getValue("uid", activity),
                        PreferenceUtil.getValue("sid", activity),message_id);
        // Opened before enqueue and closed by the callback branches that reach the view.
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<RegisterBean>() {
            @Override
            public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                if (response.isSuccessful() && ActivityUtils.isAlive(activity)) {
                    // For a 2xx reply with no content, Retrofit gives a null body, and the view
                    // gets that null.
                    progressDialog.stopProgressDialog();
                    // Only a 2xx reply reaches here; any other status goes to onAccessTokenError.
                    loginView.onYanZhengStart(response.body());
                } else if (ActivityUtils.isAlive(activity)) {
                    // Reached only for a non-2xx status while the activity is alive.
                    progressDialog.stopProgressDialog();
                    loginView.onAccessTokenError(new HttpException(response));
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<RegisterBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // The Throwable from the transport or converter is passed on without wrapping.
                    loginView.onAccessTokenError(t);
                }
                // Cleared even when the activity is gone and the view was skipped.
                mCall = null;

            }
        });
    }
}
