/*
 * Requests a BankBean from the banklist endpoint with the stored uid, the stored sid and a
 * caller-given int, and reports to an IBanklistView. YanZhengAsyncTask opens the progress dialog
 * before enqueueing. Either callback closes it and then calls onLoginStart or onAccessTokenError.
 * If the activity is no longer alive when the reply arrives, nothing is shown or called and only
 * mCall is cleared.
 */
package cn.seldenor.yueyun.client.presenter.implement;

import android.app.Activity;

import cn.seldenor.yueyun.client.model.api.ApiClient;
import cn.seldenor.yueyun.client.model.entity.BankBean;
import cn.seldenor.yueyun.client.model.util.ActivityUtils;
import cn.seldenor.yueyun.client.presenter.contract.IMyorderPresenter;
import cn.seldenor.yueyun.client.presenter.view.IBanklistView;
import cn.seldenor.yueyun.client.utils.PreferenceUtil;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class BanklistPresenter implements IMyorderPresenter {
    private final Activity activity;
    private CustomProgressDialog progressDialog;
    private Call<BankBean> mCall = null;
    private final IBanklistView loginView;

    public BanklistPresenter(Activity activity, IBanklistView loginView) {
        this.activity = activity;
        this.loginView = loginView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void YanZhengAsyncTask(int by_no) {
        // by_no is passed through unchecked; any int, including 0 or a negative value, reaches the
        // endpoint.
        mCall = ApiClient.service.banklist(PreferenceUtil.getValue("uid", activity),
                PreferenceUtil.getValue("sid", activity), by_no);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<BankBean>() {
            @Override
            public void onResponse(Call<BankBean> call, Response<BankBean> response) {
                // Both conditions must hold: a 2xx reply with a dead activity falls to the
                // else-if, which also fails, so the reply is ignored.
                if (response.isSuccessful() && ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // Only a 2xx reply reaches here; any other status goes to onAccessTokenError.
                    loginView.onLoginStart(response.body());
                } else if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    loginView.onAccessTokenError(new HttpException(response));
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<BankBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // t is passed on unchanged, with no wrapping.
                    loginView.onAccessTokenError(t);
                }
                mCall = null;
            }
        });
    }
}
