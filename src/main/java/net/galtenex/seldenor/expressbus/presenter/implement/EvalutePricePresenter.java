/*
 * Sends distance, duration, service type and appointment time to ApiClient.service.evaluteprice
 * and passes the reply to an IEvalutePriceView. Unlike the other presenters, it sends no uid or
 * sid. The call is enqueued. On return, a live activity gets onEvalutePriceStart for a 2xx body
 * and onAccessTokenError for an HTTP error or a failed request.
 */
package net.galtenex.seldenor.expressbus.presenter.implement;

import android.app.Activity;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;
import net.galtenex.seldenor.expressbus.common.util.ActivityUtils;
import net.galtenex.seldenor.expressbus.model.api.ApiClient;
import net.galtenex.seldenor.expressbus.model.bean.evalutePriceBean;
import net.galtenex.seldenor.expressbus.presenter.contract.IEvalutePricePresenter;
import net.galtenex.seldenor.expressbus.presenter.view.IEvalutePriceView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class EvalutePricePresenter implements IEvalutePricePresenter {
    private CustomProgressDialog progressDialog = null;
    private final IEvalutePriceView mIEvalutePriceView;
    private final Activity activity;

    public EvalutePricePresenter(Activity activity, IEvalutePriceView view) {
        this.activity = activity;
        this.mIEvalutePriceView = view;
        progressDialog = new CustomProgressDialog(activity);
    }

    private retrofit2.Call<evalutePriceBean> mCall = null;

    /**
     * All four values are passed as strings in the order received, and no parsing or checking
     * happens here.
     */
    public void evalutePriceAsyncTask(final String distance, final String duration, final String service_type, final String appointment_time) {
        mCall = ApiClient.service.evaluteprice(distance, duration, service_type, appointment_time);
        mCall.enqueue(new Callback<evalutePriceBean>() {
            @Override
            public void onResponse(Call<evalutePriceBean> call, Response<evalutePriceBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    // body() is null for non-2xx responses, so those go to onAccessTokenError.
                    if (response.isSuccessful()) {
                        mIEvalutePriceView.onEvalutePriceStart(response.body());
                    } else {
                        // An HttpException built from the response keeps its status code for the
                        // view.
                        mIEvalutePriceView.onAccessTokenError(new HttpException(response));
                    }
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<evalutePriceBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    mIEvalutePriceView.onAccessTokenError(t);
                }

                // Reset here as in onResponse, so mCall is cleared on every outcome.
                mCall = null;
            }
        });
    }
}
