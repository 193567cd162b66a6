/*
 * Requests the check-my-order data for uid and sid through ApiClient.service.checkmyorder and
 * passes the result to an ICheckMyOrderView. Unlike its sibling presenters, it brackets the
 * request with CustomProgressDialog. createDialog runs before the call is enqueued, and
 * stopProgressDialog runs in either callback. Successful 2xx bodies go to onCheckMyOrderStart.
 * HTTP errors, wrapped in HttpException, and transport failures go to onAccessTokenError.
 */
package net.galtenex.seldenor.expressbus.presenter.implement;

import android.app.Activity;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;
import net.galtenex.seldenor.expressbus.common.util.ActivityUtils;
import net.galtenex.seldenor.expressbus.model.api.ApiClient;
import net.galtenex.seldenor.expressbus.model.bean.checkmyorderBeam;
import net.galtenex.seldenor.expressbus.presenter.contract.ICheckMyOrderPresenter;
import net.galtenex.seldenor.expressbus.presenter.view.ICheckMyOrderView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class CheckMyOrderPresenter implements ICheckMyOrderPresenter {
    private CustomProgressDialog progressDialog = null;
    private final ICheckMyOrderView mICheckMyOrderView;
    private final Activity activity;

    public CheckMyOrderPresenter(Activity activity, ICheckMyOrderView view) {
        this.activity = activity;
        this.mICheckMyOrderView = view;
        progressDialog = new CustomProgressDialog(activity);
    }

    private retrofit2.Call<checkmyorderBeam> mCall = null;

    public void checkmyorderAsyncTask(final String uid, final String sid) {
        mCall = ApiClient.service.checkmyorder(uid, sid);
        // Created before enqueue, so it is in place by the time any callback tries to stop it.
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<checkmyorderBeam>() {
            @Override
            public void onResponse(Call<checkmyorderBeam> call, Response<checkmyorderBeam> response) {
                if (ActivityUtils.isAlive(activity)) {
                    // The dialog is stopped only when the activity is still alive; otherwise this
                    // callback leaves it untouched.
                    progressDialog.stopProgressDialog();
                    // body() is null for non-2xx responses, so those go to onAccessTokenError.
                    if (response.isSuccessful()) {
                        mICheckMyOrderView.onCheckMyOrderStart(response.body());
                    } else {
                        mICheckMyOrderView.onAccessTokenError(new HttpException(response));
                    }
                }
                // Cleared after every completion, whether or not the activity was alive, so the
                // finished call is not kept.
                mCall = null;
            }

            @Override
            public void onFailure(Call<checkmyorderBeam> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    mICheckMyOrderView.onAccessTokenError(t);
                }

                mCall = null;
            }
        });
    }
}
