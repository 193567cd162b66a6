/*
 * Fetches the user's orders through ApiClient.service.myorder with uid and sid from preferences
 * and an int argument. The result goes to an IMyorderView. The progress dialog is opened before
 * the call is enqueued and closed by whichever callback runs, if the activity is still alive. A
 * 2xx body goes to onLoginStart, and an error status or a transport failure goes to
 * onAccessTokenError.
 */
package cn.seldenor.yueyun.client.presenter.implement;

import android.app.Activity;

import cn.seldenor.yueyun.client.model.api.ApiClient;
import cn.seldenor.yueyun.client.model.entity.OrderEntity;
import cn.seldenor.yueyun.client.model.util.ActivityUtils;
import cn.seldenor.yueyun.client.presenter.contract.IMyorderPresenter;
import cn.seldenor.yueyun.client.presenter.view.IMyorderView;
import cn.seldenor.yueyun.client.utils.PreferenceUtil;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class MyorderPresenter implements IMyorderPresenter {
    private final IMyorderView loginView;
    private final Activity activity;
    private       CustomProgressDialog progressDialog = null;
    /**
     * The order request in flight, cleared to null by each callback.
     */
    private       Call<OrderEntity> mCall           = null;


    public MyorderPresenter(Activity activity, IMyorderView loginView) {
        this.activity = activity;
        this.loginView = loginView;
        // Created once and reused for each YanZhengAsyncTask call.
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void YanZhengAsyncTask(int by_no) {
        // uid and sid are read on every call, so a session saved after this presenter was built is
        // still used.
        mCall = ApiClient.service
                .myorder(PreferenceUtil.getValue("uid", activity),
                        PreferenceUtil.getValue("sid", activity),by_no);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<OrderEntity>() {
            @Override
            public void onResponse(Call<OrderEntity> call, Response<OrderEntity> response) {
                if (response.isSuccessful() && ActivityUtils.isAlive(activity)) {
                    // A 2xx reply after the activity has died skips this branch and the next one,
                    // leaving the view untouched.
                    progressDialog.stopProgressDialog();
                    // Only a 2xx reply reaches here; any other status goes to onAccessTokenError.
                    loginView.onLoginStart(response.body());
                } else if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // The status code of the failed response reaches the view through the
                    // HttpException.
                    loginView.onAccessTokenError(new HttpException(response));
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<OrderEntity> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    loginView.onAccessTokenError(t);
                }
                // Runs after every failure, with or without a live activity.
                mCall = null;

            }
        });
    }
}
