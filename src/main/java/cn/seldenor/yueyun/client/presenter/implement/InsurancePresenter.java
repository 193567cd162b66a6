/*
 * The request carries only the type string, with no stored uid or sid. agreeAsyncTask shows the
 * shared progress dialog and then enqueues ApiClient.service.insurance. The callback closes the
 * dialog and sends a 2xx body to InsuranceView.onMyOrderListStart1, or an error status or a
 * transport failure to onAccessTokenError. The dialog is closed and the view is called only while
 * the activity is alive.
 */
package cn.seldenor.yueyun.client.presenter.implement;

import android.app.Activity;

import cn.seldenor.yueyun.client.model.api.ApiClient;
import cn.seldenor.yueyun.client.model.entity.InsuranceBean;
import cn.seldenor.yueyun.client.model.util.ActivityUtils;
import cn.seldenor.yueyun.client.presenter.contract.IDeletePresenter;
import cn.seldenor.yueyun.client.presenter.view.InsuranceView;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Fetches insurance data for the given type and passes the reply to an InsuranceView.
 */
public class InsurancePresenter implements IDeletePresenter {
    private final InsuranceView    insuranceView;
    private final Activity         activity;
    private       CustomProgressDialog progressDialog = null;
    /**
     * Holds the insurance request until its callback runs, then becomes null.
     */
    private Call<InsuranceBean> mCall           = null;

    public InsurancePresenter(Activity activity, InsuranceView insuranceView) {
        this.activity = activity;
        this.insuranceView = insuranceView;
        // Created once and reused by each agreeAsyncTask call.
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void agreeAsyncTask(String type) {
        // The type string is the only argument passed to the service.
        mCall = ApiClient.service
                .insurance(type);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<InsuranceBean>() {
            @Override
            public void onResponse(Call<InsuranceBean> call, Response<InsuranceBean> response) {
                if (response.isSuccessful() && ActivityUtils.isAlive(activity)) {
                    // For a 2xx reply with no content, Retrofit gives a null body, and the view
                    // receives that null.
                    progressDialog.stopProgressDialog();
                    // Only a 2xx reply reaches here; any other status goes to onAccessTokenError.
                    insuranceView.onMyOrderListStart1(response.body());
                } else if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // Builds the exception from the failed response, so its status code stays
                    // available to the view.
                    insuranceView.onAccessTokenError(new HttpException(response));
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<InsuranceBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    insuranceView.onAccessTokenError(t);
                }
                // Cleared whether or not the activity was still alive.
                mCall = null;

            }
        });
    }

}
