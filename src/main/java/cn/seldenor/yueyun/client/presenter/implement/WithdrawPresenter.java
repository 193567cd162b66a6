/*
 * Submits the withdrawal to ApiClient.service.withdraw, with the stored uid and sid first. A
 * progress dialog stays up until the asynchronous reply arrives. The Callback then closes it and
 * reports a RegisterBean through onFeedbookStart, or an exception through onAccessTokenError. It
 * does both only while the activity is alive. mCall holds the pending call and is cleared by
 * either callback.
 */
package cn.seldenor.yueyun.client.presenter.implement;

import android.app.Activity;

import cn.seldenor.yueyun.client.model.api.ApiClient;
import cn.seldenor.yueyun.client.model.entity.RegisterBean;
import cn.seldenor.yueyun.client.model.util.ActivityUtils;
import cn.seldenor.yueyun.client.presenter.contract.IIncomePresenter;
import cn.seldenor.yueyun.client.presenter.view.IFeedbookView;
import cn.seldenor.yueyun.client.utils.PreferenceUtil;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Requests a withdrawal of amount to bank_card_id with withdraw_type and reports through the
 * IFeedbookView callbacks.
 */
public class WithdrawPresenter implements IIncomePresenter {

    private final Activity activity;
    /**
     * Both outcomes go to this view; it is not called after the activity has finished.
     */
    private final IFeedbookView loginView;

    private CustomProgressDialog progressDialog = null;
    /**
     * Replaced by each call; it is not checked, so a second tap queues a second withdrawal.
     */
    private Call<RegisterBean> mCall = null;


    public WithdrawPresenter(Activity activity,IFeedbookView loginView) {
        this.activity = activity;
        this.loginView = loginView;
        this.progressDialog = new CustomProgressDialog(activity);
    }


    @Override
    public void YanZhengAsyncTask(int bank_card_id, int withdraw_type, String amount) {

        // The service takes amount before bank_card_id and withdraw_type, unlike this method's
        // parameters; keep that order if either changes.
        mCall = ApiClient.service
                .withdraw(PreferenceUtil.getValue("uid", activity), PreferenceUtil.getValue("sid", activity),amount,bank_card_id,withdraw_type);

        // Opened after the call is built and before it is queued.
        progressDialog.createDialog(activity);

        mCall.enqueue(new Callback<RegisterBean>() {
            @Override
            public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                // With a finished activity, neither this branch nor the else-if runs.
                if (response.isSuccessful() && ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // Only a 2xx reply reaches here; any other status goes to onAccessTokenError.
                    loginView.onFeedbookStart(response.body());
                } else if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    loginView.onAccessTokenError(new HttpException(response));
                }
                // Cleared after each reply, whatever the outcome.
                mCall = null;

            }


            // Reached when no HTTP reply could be read; the Throwable goes to the view unchanged.
            @Override
            public void onFailure(Call<RegisterBean> call, final Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    loginView.onAccessTokenError(t);

                }
                mCall = null;


            }

        });
    }
}
