/*
 * Deletes a bank card for the signed-in user. YanZhengAsyncTask reads uid and sid from preferences
 * and sends them with the card id through ApiClient.service.deletebank. It then shows a progress
 * dialog and enqueues the call. The callback closes the dialog and passes a 2xx body to
 * IDeleteBankcardView.onYanZhengStart, or passes an error status or a transport failure to
 * onAccessTokenError. The dialog is closed and the view is called only while the activity is
 * alive, and mCall is cleared in every case.
 */
package cn.seldenor.yueyun.client.presenter.implement;

import android.app.Activity;

import cn.seldenor.yueyun.client.model.api.ApiClient;
import cn.seldenor.yueyun.client.model.entity.BaseStatusEntity;
import cn.seldenor.yueyun.client.model.util.ActivityUtils;
import cn.seldenor.yueyun.client.presenter.contract.IMyorderPresenter;
import cn.seldenor.yueyun.client.presenter.view.IDeleteBankcardView;
import cn.seldenor.yueyun.client.utils.PreferenceUtil;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class DeleteBankcardPresenter implements IMyorderPresenter {
    private final IDeleteBankcardView    loginView;
    private final Activity activity;
    private       CustomProgressDialog progressDialog = null;
    /**
     * Holds the request from when it is sent until its callback runs, then goes back to null.
     */
    private Call<BaseStatusEntity> mCall           = null;

    public DeleteBankcardPresenter(Activity activity, IDeleteBankcardView loginView) {
        this.activity = activity;
        this.loginView = loginView;
        // Built once here and shared by every request this presenter sends.
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void YanZhengAsyncTask(int bank_card_id) {
        mCall = ApiClient.service
                .deletebank(PreferenceUtil.getValue("uid", activity),
                        PreferenceUtil.getValue("sid", activity), bank_card_id);
        // Shown before enqueue; each callback branch that reaches the view closes it again.
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<BaseStatusEntity>() {
            @Override
            public void onResponse(Call<BaseStatusEntity> call, Response<BaseStatusEntity> response) {
                if (response.isSuccessful() && ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // Only a 2xx reply reaches here; any other status goes to onAccessTokenError.
                    loginView.onYanZhengStart(response.body());
                } else if (ActivityUtils.isAlive(activity)) {
                    // Reached only for a non-2xx status while the activity is alive. A 2xx reply
                    // that arrives after the activity has died fails both tests, so the dialog is
                    // left as is and the view hears nothing.
                    progressDialog.stopProgressDialog();
                    loginView.onAccessTokenError(new HttpException(response));
                }
                // Runs whether or not the activity is alive, so the field does not keep a finished
                // call.
                mCall = null;
            }

            @Override
            public void onFailure(Call<BaseStatusEntity> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    loginView.onAccessTokenError(t);
                }
                mCall = null;

            }
        });
    }
}
