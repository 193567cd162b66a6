/*
 * Sends one cancel request through ApiClient.service.cancel and reports the outcome to an
 * ICancelOrderView. The request is enqueued, so cancelAsyncTask returns at once and the view hears
 * back later through one of two callbacks. A 2xx body goes to onCancelStart. An HTTP error wrapped
 * in HttpException and any transport failure both go to onAccessTokenError.
 */
package net.galtenex.seldenor.expressbus.presenter.implement;

import android.app.Activity;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;
import net.galtenex.seldenor.expressbus.common.util.ActivityUtils;
import net.galtenex.seldenor.expressbus.model.api.ApiClient;
import net.galtenex.seldenor.expressbus.model.bean.cancelBean;
import net.galtenex.seldenor.expressbus.presenter.contract.ICancelOrderPresenter;
import net.galtenex.seldenor.expressbus.presenter.view.ICancelOrderView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class CancelOrderPresenter implements ICancelOrderPresenter {
    private CustomProgressDialog progressDialog = null;
    private final ICancelOrderView mICancelOrderView;
    private final Activity activity;

    public CancelOrderPresenter(Activity activity, ICancelOrderView view) {
        this.activity = activity;
        this.mICancelOrderView = view;
        progressDialog = new CustomProgressDialog(activity);
    }

    /**
     * Holds the in-flight call. A new cancelAsyncTask overwrites it, and each callback sets it
     * back to null.
     */
    private retrofit2.Call<cancelBean> mCall = null;

    public void cancelAsyncTask(final String uid, final String sid, final String order_id, final String note) {
        mCall = ApiClient.service.cancel(uid, sid, order_id, note);
        mCall.enqueue(new Callback<cancelBean>() {
            @Override
            public void onResponse(Call<cancelBean> call, Response<cancelBean> response) {
                // Results are dropped when ActivityUtils.isAlive reports the activity gone, so the
                // view is not touched after that.
                if (ActivityUtils.isAlive(activity)) {
                    // body() is null for non-2xx responses, so those go to onAccessTokenError.
                    if (response.isSuccessful()) {
                        mICancelOrderView.onCancelStart(response.body());
                    } else {
                        mICancelOrderView.onAccessTokenError(new HttpException(response));
                    }
                }
                // Cleared whether or not the view was notified.
                mCall = null;
            }

            @Override
            public void onFailure(Call<cancelBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    mICancelOrderView.onAccessTokenError(t);
                }

                mCall = null;
            }
        });
    }
}
