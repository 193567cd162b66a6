/*
 * Sends a rating and comment for an order to ApiClient.service.submitevalute and reports the reply
 * to an ISubmitEvaluteView. submitevaluteAsyncTask takes order_id, rank and content first,
 * followed by uid and sid. This order differs from the sibling presenters, where the user and
 * session ids come first. The Retrofit call is kept in mCall, enqueued, and its callback gives the
 * view a submitevaluteBean or a Throwable while the Activity is alive.
 */
package net.galtenex.seldenor.expressbus.presenter.implement;

import android.app.Activity;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;
import net.galtenex.seldenor.expressbus.common.util.ActivityUtils;
import net.galtenex.seldenor.expressbus.model.api.ApiClient;
import net.galtenex.seldenor.expressbus.model.bean.submitevaluteBean;
import net.galtenex.seldenor.expressbus.presenter.contract.ISubmitEvalutePresenter;
import net.galtenex.seldenor.expressbus.presenter.view.ISubmitEvaluteView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class SubmitEvalutePresenter implements ISubmitEvalutePresenter {
    private CustomProgressDialog progressDialog = null;
    private final ISubmitEvaluteView mISubmitEvaluteView;
    /**
     * Holds the pending request; both callbacks set it back to null.
     */
    private Call<submitevaluteBean> mCall = null;
    private final Activity activity;
    /**
     * The view gets every outcome, and the Activity decides whether the view may still be called.
     */
    public SubmitEvalutePresenter(Activity activity, ISubmitEvaluteView mISubmitEvaluteView) {
        this.activity = activity;
        this.mISubmitEvaluteView = mISubmitEvaluteView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void submitevaluteAsyncTask(String order_id,String rank,String content,String uid,String sid) {
        // The service receives order_id, rank, content, uid, sid in exactly this order; all are
        // Strings, so a misordered call still compiles.
        mCall = ApiClient.service.submitevalute(order_id, rank, content, uid, sid);
        mCall.enqueue(new Callback<submitevaluteBean>() {
            @Override
            public void onResponse(Call<submitevaluteBean> call, Response<submitevaluteBean> response) {
                // A non-2xx status still arrives here, with body() null, and goes to
                // onAccessTokenError.
                if (ActivityUtils.isAlive(activity)) {
                    if (response.isSuccessful()) {
                        // Any 2xx status comes here; a 204 or 205 reply leaves the body null.
                        mISubmitEvaluteView.onSubmitEvaluteStart(response.body());
                    } else {
                        mISubmitEvaluteView.onAccessTokenError(new HttpException(response));
                    }
                }
                // Runs after the liveness check, so the field is reset even if the view was
                // skipped.
                mCall = null;
            }

            @Override
            public void onFailure(Call<submitevaluteBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    // Transport and conversion errors share the view's onAccessTokenError with
                    // HTTP error statuses.
                    mISubmitEvaluteView.onAccessTokenError(t);
                }
                mCall = null;
            }
        });
    }
}
