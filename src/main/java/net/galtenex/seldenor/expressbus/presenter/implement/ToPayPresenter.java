/*
 * Sends an order id and pay_code, with user and session ids, to ApiClient.service.pay and reports
 * the reply to an IToPayView. topayAsyncTask holds the Retrofit call in mCall and enqueues it. The
 * callback gives onToPayStart a payBean or onAccessTokenError a Throwable while the Activity is
 * alive, then clears mCall.
 */
package net.galtenex.seldenor.expressbus.presenter.implement;

import android.app.Activity;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;
import net.galtenex.seldenor.expressbus.common.util.ActivityUtils;
import net.galtenex.seldenor.expressbus.model.api.ApiClient;
import net.galtenex.seldenor.expressbus.model.bean.payBean;
import net.galtenex.seldenor.expressbus.presenter.contract.IToPayPresenter;
import net.galtenex.seldenor.expressbus.presenter.view.IToPayView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ToPayPresenter implements IToPayPresenter {
    private CustomProgressDialog progressDialog = null;
    private final IToPayView mIToPayView;
    /**
     * Points at the payment request in flight and is null otherwise.
     */
    private Call<payBean> mCall = null;
    private final Activity activity;
    public ToPayPresenter(Activity activity,IToPayView view) {
        this.activity = activity;
        this.mIToPayView = view;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void topayAsyncTask(String uid,String sid,String order_id,String pay_code) {
        // A fresh Call is built on every invocation, since a Retrofit Call runs only once.
        mCall = ApiClient.service.pay(uid, sid, order_id, pay_code);
        mCall.enqueue(new Callback<payBean>() {
            @Override
            public void onResponse(Call<payBean> call, Response<payBean> response) {
                // body() is null for a non-2xx status, so that status goes to onAccessTokenError.
                if (ActivityUtils.isAlive(activity)) {
                    if (response.isSuccessful()) {
                        // Any 2xx status ends here; a 204 or 205 reply passes a null payBean.
                        mIToPayView.onToPayStart(response.body());
                    } else {
                        // The wrapped Response keeps the HTTP status code readable for the view.
                        mIToPayView.onAccessTokenError(new HttpException(response));
                    }
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<payBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    // Network and body-conversion errors use the same view method as HTTP errors.
                    mIToPayView.onAccessTokenError(t);
                }
                mCall = null;
            }
        });
    }
}
