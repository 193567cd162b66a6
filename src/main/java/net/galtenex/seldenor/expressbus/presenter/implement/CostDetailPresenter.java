/*
 * Fetches data for one order via ApiClient.service.costdetail and delivers it to an
 * ICostDetailView. costdetailAsyncTask enqueues the call and returns, and the callback later
 * checks that the activity is alive before touching the view. A 2xx body reaches
 * onCostDetailStart. A non-2xx response becomes an HttpException and, like a network or conversion
 * failure, reaches onAccessTokenError.
 */
package net.galtenex.seldenor.expressbus.presenter.implement;

import android.app.Activity;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;
import net.galtenex.seldenor.expressbus.common.util.ActivityUtils;
import net.galtenex.seldenor.expressbus.model.api.ApiClient;
import net.galtenex.seldenor.expressbus.model.bean.costDetailBean;
import net.galtenex.seldenor.expressbus.presenter.contract.ICostDetailPresenter;
import net.galtenex.seldenor.expressbus.presenter.view.ICostDetailView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class CostDetailPresenter implements ICostDetailPresenter {
    private CustomProgressDialog progressDialog = null;
    private final ICostDetailView mICostDetailView;
    private final Activity activity;

    public CostDetailPresenter(Activity activity, ICostDetailView view) {
        this.activity = activity;
        this.mICostDetailView = view;
        progressDialog = new CustomProgressDialog(activity);
    }

    /**
     * The most recent request; overwritten by each call and cleared when its callback finishes.
     */
    private retrofit2.Call<costDetailBean> mCall = null;

    public void costdetailAsyncTask(final String uid, final String sid, final String order_id) {
        mCall = ApiClient.service.costdetail(uid, sid, order_id);
        mCall.enqueue(new Callback<costDetailBean>() {
            @Override
            public void onResponse(Call<costDetailBean> call, Response<costDetailBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    // body() is null for non-2xx responses, so those go to onAccessTokenError.
                    if (response.isSuccessful()) {
                        mICostDetailView.onCostDetailStart(response.body());
                    } else {
                        // HttpException carries the response, so the view can still read its
                        // status code and error body.
                        mICostDetailView.onAccessTokenError(new HttpException(response));
                    }
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<costDetailBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    // A failure after the activity is gone is ignored rather than reported.
                    mICostDetailView.onAccessTokenError(t);
                }

                mCall = null;
            }
        });
    }
}
