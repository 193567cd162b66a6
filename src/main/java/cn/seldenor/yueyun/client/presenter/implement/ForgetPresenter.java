/*
 * Resets a password from a phone number, a verification code and a new password through
 * ApiClient.service.resetpassword. No stored uid or sid is sent, so this request needs no saved
 * session. The call is enqueued behind a progress dialog. The callback closes the dialog and
 * passes a 2xx body to IResetPasswordView.onForgetStart, or passes an error status or a transport
 * failure to onAccessTokenError, in both cases only while the activity is alive.
 */
package cn.seldenor.yueyun.client.presenter.implement;

import android.app.Activity;

import cn.seldenor.yueyun.client.model.api.ApiClient;
import cn.seldenor.yueyun.client.model.entity.ResetPasswordBean;
import cn.seldenor.yueyun.client.model.util.ActivityUtils;
import cn.seldenor.yueyun.client.presenter.contract.IForgetPresenter;
import cn.seldenor.yueyun.client.presenter.view.IResetPasswordView;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ForgetPresenter implements IForgetPresenter {
    private final IResetPasswordView     yanZhengView;
    private final Activity               activity;
    private       CustomProgressDialog   progressDialog = null;
    /**
     * Set when the reset is sent and set back to null by either callback.
     */
    private       Call<ResetPasswordBean> mCall           = null;

    public ForgetPresenter(Activity activity, IResetPasswordView yanZhengView) {
        this.activity = activity;
        this.yanZhengView = yanZhengView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void forgetAsyncTask(String mobile_phone, String verify_code, String password) {
        // The three arguments go to the service unchanged and in this order: phone, code,
        // password.
        mCall = ApiClient.service
                .resetpassword(mobile_phone, verify_code, password);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<ResetPasswordBean>() {
            @Override
            public void onResponse(Call<ResetPasswordBean> call, Response<ResetPasswordBean> response) {
                if (response.isSuccessful() && ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // Only a 2xx reply reaches here; any other status goes to onAccessTokenError.
                    yanZhengView.onForgetStart(response.body());
                } else if (ActivityUtils.isAlive(activity)) {
                    // A 4xx or 5xx status lands here and becomes an HttpException built from the
                    // response.
                    progressDialog.stopProgressDialog();
                    yanZhengView.onAccessTokenError(new HttpException(response));
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<ResetPasswordBean> call, Throwable t) {
                // A network or parsing failure comes here instead of onResponse; it is passed to
                // the view unwrapped.
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    yanZhengView.onAccessTokenError(t);
                }
                // Reset on every failure path, including when the activity has already gone.
                mCall = null;

            }
        });
    }
}
