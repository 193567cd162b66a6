/*
 * Sends the user id and session id to ApiClient.service.needhelp and delivers the reply to an
 * INeedHelpView. needhelpAsyncTask creates the Retrofit call, holds it in mCall and enqueues it.
 * The callback calls onNeedHelpStart with a needHelpBean or onAccessTokenError with a Throwable,
 * but only while the Activity is alive.
 */
package net.galtenex.seldenor.expressbus.presenter.implement;

import android.app.Activity;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;
import net.galtenex.seldenor.expressbus.common.util.ActivityUtils;
import net.galtenex.seldenor.expressbus.model.api.ApiClient;
import net.galtenex.seldenor.expressbus.model.bean.needHelpBean;
import net.galtenex.seldenor.expressbus.presenter.contract.INeedHelpPresenter;
import net.galtenex.seldenor.expressbus.presenter.view.INeedHelpView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class NeedHelpPresenter implements INeedHelpPresenter {
    private CustomProgressDialog progressDialog = null;
    private final INeedHelpView mINeedHelpView;
    /**
     * Set only for the life of one request and nulled in both callbacks.
     */
    private Call<needHelpBean> mCall = null;
    private final Activity activity;
    public NeedHelpPresenter(Activity activity,INeedHelpView view) {
        this.activity = activity;
        this.mINeedHelpView = view;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void needhelpAsyncTask(String uid,String sid) {
        // A fresh Call is made on each invocation, since a Retrofit Call can run only once.
        mCall = ApiClient.service.needhelp(uid, sid);
        mCall.enqueue(new Callback<needHelpBean>() {
            @Override
            public void onResponse(Call<needHelpBean> call, Response<needHelpBean> response) {
                // body() is null for a non-2xx status, so that status goes to onAccessTokenError.
                if (ActivityUtils.isAlive(activity)) {
                    if (response.isSuccessful()) {
                        // Reached for any 2xx status; a 204 or 205 reply gives a null body here.
                        mINeedHelpView.onNeedHelpStart(response.body());
                    } else {
                        // HttpException carries the Response, so the view can tell the status code
                        // apart from a network failure.
                        mINeedHelpView.onAccessTokenError(new HttpException(response));
                    }
                }
                // Cleared after the liveness check, whether or not the view was reached.
                mCall = null;
            }

            @Override
            public void onFailure(Call<needHelpBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    // I/O errors and body-conversion errors end here instead of in onResponse.
                    mINeedHelpView.onAccessTokenError(t);
                }
                mCall = null;
            }
        });
    }
}
