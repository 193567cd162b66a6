/*
 * Loads messages for the stored uid and sid, with a number argument, through
 * ApiClient.service.Message, and passes the reply to an IMessageView. Besides the shared progress
 * dialog, the presenter keeps a symbol flag. The flag is set when a request is sent and cleared in
 * each callback branch that runs while the activity is alive, so isSymbol tells callers a request
 * is still pending. A 2xx body goes to onLoginStart, and an error status or a transport failure
 * goes to onAccessTokenError.
 */
package cn.seldenor.yueyun.client.presenter.implement;

import android.app.Activity;

import cn.seldenor.yueyun.client.model.api.ApiClient;
import cn.seldenor.yueyun.client.model.entity.MessagessBean;
import cn.seldenor.yueyun.client.model.util.ActivityUtils;
import cn.seldenor.yueyun.client.presenter.contract.IMyorderPresenter;
import cn.seldenor.yueyun.client.presenter.view.IMessageView;
import cn.seldenor.yueyun.client.utils.PreferenceUtil;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class MessagePresenter implements IMyorderPresenter {
    private final IMessageView           loginView;
    private final Activity               activity;
    /**
     * Becomes true in YanZhengAsyncTask and false only inside the live-activity callback branches,
     * so it stays true if the activity dies before the reply arrives.
     */
    private boolean symbol = false;
    public boolean isSymbol() {
        return symbol;
    }
    private CustomProgressDialog   progressDialog = null;
    private Call<MessagessBean>         mCall           = null;

    public CustomProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public void setSymbol(boolean symbol) {
        this.symbol = symbol;
    }

    /**
     * Replaces the dialog used from then on. A pending callback reads the field when it runs, so
     * it stops the replacement, not the dialog that was shown.
     */
    public void setProgressDialog(CustomProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    public MessagePresenter(Activity activity, IMessageView loginView) {
        this.activity = activity;
        this.loginView = loginView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public  void YanZhengAsyncTask(int by_no) {
        // The third argument is by_no, sent as given after uid and sid from preferences.
        mCall = ApiClient.service
                .Message(PreferenceUtil.getValue("uid", activity),
                        PreferenceUtil.getValue("sid", activity),by_no);
        progressDialog.createDialog(activity);
        // Set after the dialog opens and before enqueue, so the flag is already true when any
        // callback clears it.
        symbol=true;
        mCall.enqueue(new Callback<MessagessBean>() {
            @Override
            public void onResponse(Call<MessagessBean> call, Response<MessagessBean> response) {
                if (response.isSuccessful() && ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // Cleared before the view is called, so a view that checks isSymbol inside
                    // onLoginStart sees false.
                    symbol=false;
                    // Only a 2xx reply reaches here; any other status goes to onAccessTokenError.
                    loginView.onLoginStart(response.body());
                } else if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    symbol=false;
                    loginView.onAccessTokenError(new HttpException(response));
                }
                mCall = null;
            }
            @Override
            public void onFailure(Call<MessagessBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // The failure path clears the flag too, so a retry started from
                    // onAccessTokenError sets it true again.
                    symbol=false;
                    loginView.onAccessTokenError(t);
                }
                // Runs even when the activity is gone, while symbol is left unchanged.
                mCall = null;

            }
        });
    }
}
