/*
 * Requests the cost for an order and a coupon id through ApiClient.service.getcost and routes the
 * reply to an IGetCostView. getcostAsyncTask only builds and enqueues the call, so its result
 * arrives later on a callback. Both callbacks ignore the outcome once the activity is no longer
 * alive, and they clear mCall either way.
 */
package net.galtenex.seldenor.expressbus.presenter.implement;

import android.app.Activity;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;
import net.galtenex.seldenor.expressbus.common.util.ActivityUtils;
import net.galtenex.seldenor.expressbus.model.api.ApiClient;
import net.galtenex.seldenor.expressbus.model.bean.getCostBean;
import net.galtenex.seldenor.expressbus.presenter.contract.IGetCostPresenter;
import net.galtenex.seldenor.expressbus.presenter.view.IGetCostView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class GetCostPresenter implements IGetCostPresenter {
    private CustomProgressDialog progressDialog = null;
    private final IGetCostView mIGetCostView;
    private final Activity activity;

    public GetCostPresenter(Activity activity, IGetCostView view) {
        this.activity = activity;
        this.mIGetCostView = view;
        progressDialog = new CustomProgressDialog(activity);
    }

    private retrofit2.Call<getCostBean> mCall = null;

    public void getcostAsyncTask(final String uid, final String sid, final String order_id, final String coupon_id) {
        // The four arguments go to the service unchanged, in the same order.
        mCall = ApiClient.service.getcost(uid, sid, order_id, coupon_id);
        mCall.enqueue(new Callback<getCostBean>() {
            @Override
            public void onResponse(Call<getCostBean> call, Response<getCostBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    // body() is null for non-2xx responses, so those go to onAccessTokenError.
                    if (response.isSuccessful()) {
                        mIGetCostView.onGetCostStart(response.body());
                    } else {
                        // A non-2xx reply is wrapped in HttpException, so onAccessTokenError
                        // receives HTTP and network failures alike.
                        mIGetCostView.onAccessTokenError(new HttpException(response));
                    }
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<getCostBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    // Network, timeout and conversion errors arrive here as the raw Throwable.
                    mIGetCostView.onAccessTokenError(t);
                }

                mCall = null;
            }
        });
    }
}
