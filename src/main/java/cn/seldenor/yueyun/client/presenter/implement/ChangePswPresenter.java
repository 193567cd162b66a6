/*
 * Sends the current and new password to the changepwd endpoint after the stored uid and sid, and
 * reports to an IFeedbookView. feedbookAsyncTask builds the call, opens the progress dialog and
 * enqueues it. The two callbacks share the dialog, the view and mCall with it. A 2xx reply reaches
 * onFeedbookStart with the parsed RegisterBean, and a non-2xx reply or a transport failure reaches
 * onAccessTokenError.
 */
package cn.seldenor.yueyun.client.presenter.implement;

import android.app.Activity;

import cn.seldenor.yueyun.client.model.api.ApiClient;
import cn.seldenor.yueyun.client.model.entity.RegisterBean;
import cn.seldenor.yueyun.client.model.util.ActivityUtils;
import cn.seldenor.yueyun.client.presenter.contract.IFeedbackPresenter;
import cn.seldenor.yueyun.client.presenter.view.IFeedbookView;
import cn.seldenor.yueyun.client.utils.PreferenceUtil;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ChangePswPresenter implements IFeedbackPresenter {

    private final Activity activity;
    private CustomProgressDialog progressDialog;
    /**
     * Each call to feedbookAsyncTask overwrites it, and whichever callback runs next sets it to
     * null.
     */
    private Call<RegisterBean> mCall = null;
    private final IFeedbookView loginView;

    public ChangePswPresenter(Activity activity, IFeedbookView loginView) {
        this.activity = activity;
        this.loginView = loginView;
        progressDialog = new CustomProgressDialog(activity);
    }

    /**
     * Neither password is checked or compared here; both go to changepwd as given.
     */
    @Override
    public void feedbookAsyncTask( String old_password, String new_password) {
        // The stored uid and sid come first, then old_password and new_password in that order.
        mCall = ApiClient.service.changepwd(PreferenceUtil.getValue("uid", activity),
                PreferenceUtil.getValue("sid", activity),old_password, new_password);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<RegisterBean>() {
            @Override
            public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                if (response.isSuccessful() && ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // Only a 2xx reply reaches here; any other status goes to onAccessTokenError.
                    loginView.onFeedbookStart(response.body());
                } else if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // The response is wrapped rather than read, so no error body is parsed here.
                    loginView.onAccessTokenError(new HttpException(response));
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<RegisterBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // Reached only for failures with no HTTP reply; the dialog closes first, then
                    // the view is told.
                    loginView.onAccessTokenError(t);
                }
                mCall = null;
            }
        });
    }
}
