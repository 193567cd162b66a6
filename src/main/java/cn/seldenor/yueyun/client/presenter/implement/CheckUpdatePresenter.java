/*
 * Asks the update endpoint using the value from MoreFunctionUtil.getVersionName(activity) and the
 * fixed ints 1 and 0, and passes the UpdateBean reply to an ICheckUpdateView. Unlike the other
 * presenters here, it sends no uid or sid. bindweixinAsyncTask opens the progress dialog and
 * enqueues the call. The callbacks close the dialog before calling onLoginStart or
 * onAccessTokenError, and only while the activity is alive.
 */
package cn.seldenor.yueyun.client.presenter.implement;

import android.app.Activity;

import cn.seldenor.yueyun.client.model.api.ApiClient;
import cn.seldenor.yueyun.client.model.entity.UpdateBean;
import cn.seldenor.yueyun.client.model.util.ActivityUtils;
import cn.seldenor.yueyun.client.presenter.contract.ICheckUpdatePresenter;
import cn.seldenor.yueyun.client.presenter.view.ICheckUpdateView;
import cn.seldenor.yueyun.client.utils.MoreFunctionUtil;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * desc：版本更新
 */

public class CheckUpdatePresenter implements ICheckUpdatePresenter {
    private final Activity activity;
    private CustomProgressDialog progressDialog;
    private Call<UpdateBean> mCall = null;
    private final ICheckUpdateView loginView;

    public CheckUpdatePresenter(Activity activity, ICheckUpdateView loginView) {
        this.activity = activity;
        this.loginView = loginView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void bindweixinAsyncTask() {
        // The version string is read from the activity on each call, so this request needs no
        // stored login values.
        mCall = ApiClient.service.update(MoreFunctionUtil.getVersionName(activity),1,0);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<UpdateBean>() {
            @Override
            public void onResponse(Call<UpdateBean> call, Response<UpdateBean> response) {
                // body() may be null for an empty 2xx reply such as 204, and it is passed to
                // onLoginStart as is.
                if (response.isSuccessful() && ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // Only a 2xx reply reaches here; any other status goes to onAccessTokenError.
                    loginView.onLoginStart(response.body());
                } else if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // The status code stays available through the wrapped Response.
                    loginView.onAccessTokenError(new HttpException(response));
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<UpdateBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // Transport failures skip the HttpException wrapping and reach the view as
                    // thrown.
                    loginView.onAccessTokenError(t);
                }
                mCall = null;
            }
        });
    }
}
