/*
 * Requests the user's coupons through ApiClient.service.mycoupon, sending uid and sid from
 * preferences and an int argument. The reply goes to an ICouponListView. YanZhengAsyncTask shows
 * the progress dialog created in the constructor, then enqueues the call. The callback closes the
 * dialog and passes a 2xx body to onLoginStart, or passes an error status or a transport failure
 * to onAccessTokenError. Each view call happens only while the activity is alive.
 */
package cn.seldenor.yueyun.client.presenter.implement;

import android.app.Activity;

import cn.seldenor.yueyun.client.model.api.ApiClient;
import cn.seldenor.yueyun.client.model.entity.CouponBean;
import cn.seldenor.yueyun.client.model.util.ActivityUtils;
import cn.seldenor.yueyun.client.presenter.contract.IMyorderPresenter;
import cn.seldenor.yueyun.client.presenter.view.ICouponListView;
import cn.seldenor.yueyun.client.utils.PreferenceUtil;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class MyCouponPresenter implements IMyorderPresenter {
    private final ICouponListView  loginView;
    private final Activity         activity;
    private       CustomProgressDialog progressDialog = null;
    /**
     * Holds the coupon request until its callback runs, then becomes null.
     */
    private Call<CouponBean>    mCall           = null;

    public MyCouponPresenter(Activity activity, ICouponListView loginView) {
        this.activity = activity;
        this.loginView = loginView;
        // The single dialog shared by every coupon request from this presenter.
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void YanZhengAsyncTask(int by_no) {
        // by_no is passed through unchanged as the third argument.
        mCall = ApiClient.service
                .mycoupon(PreferenceUtil.getValue("uid", activity),
                        PreferenceUtil.getValue("sid", activity),by_no);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<CouponBean>() {
            @Override
            public void onResponse(Call<CouponBean> call, Response<CouponBean> response) {
                if (response.isSuccessful() && ActivityUtils.isAlive(activity)) {
                    // For a 204 or 205 reply the body is null, and the view receives that null.
                    progressDialog.stopProgressDialog();
                    // Only a 2xx reply reaches here; any other status goes to onAccessTokenError.
                    loginView.onLoginStart(response.body());
                } else if (ActivityUtils.isAlive(activity)) {
                    // Only a non-2xx status with a live activity gets here.
                    progressDialog.stopProgressDialog();
                    loginView.onAccessTokenError(new HttpException(response));
                }
                mCall = null;

            }

            @Override
            public void onFailure(Call<CouponBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    loginView.onAccessTokenError(t);
                }
                // Cleared on failure whether or not the view was told.
                mCall = null;

            }
        });
    }
}
