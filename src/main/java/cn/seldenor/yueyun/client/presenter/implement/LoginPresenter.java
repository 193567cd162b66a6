/*
 * Logs a user in by phone number, password and location through ApiClient.service.login. The call
 * also sends a fixed first argument and a device id read from SPUtils. loginAsyncTask shows a
 * progress dialog and enqueues the call. The callback closes the dialog and passes the User body
 * to ILoginView.onLoginStart for a 2xx reply, or passes an error status or a transport failure to
 * onAccessTokenError. The dialog and the view are touched only while the activity is alive.
 */
package cn.seldenor.yueyun.client.presenter.implement;

import android.app.Activity;
import android.util.Log;

import cn.seldenor.yueyun.client.model.api.ApiClient;
import cn.seldenor.yueyun.client.model.entity.User;
import cn.seldenor.yueyun.client.model.util.ActivityUtils;
import cn.seldenor.yueyun.client.presenter.contract.ILoginPresenter;
import cn.seldenor.yueyun.client.presenter.view.ILoginView;

import net.galtenex.seldenor.apublic.util.SPUtils;
import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class LoginPresenter implements ILoginPresenter {

    private final ILoginView loginView;
    private final Activity activity;
    private CustomProgressDialog progressDialog = null;
    /**
     * The login call in flight; set back to null by each callback.
     */
    private Call<User> mCall = null;

    public LoginPresenter(Activity activity, ILoginView loginView) {
        this.activity = activity;
        this.loginView = loginView;
        progressDialog = new CustomProgressDialog(activity);
    }


    @Override
    public void loginAsyncTask(String mobile_phone, String password,
                               String location) {
        // The device id is read at call time and cast to String, the type of the default passed
        // in.
        mCall = ApiClient.service
                .login("android", mobile_phone, password, location,
                        (String) SPUtils.get(activity, "deviceId", ""));
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (response.isSuccessful() && ActivityUtils.isAlive(activity)) {
                    // Writes the response's string form to the Android info log, and only for 2xx
                    // replies while the activity is alive.
                    Log.i("aa",response+"222");
                    progressDialog.stopProgressDialog();
                    // Only a 2xx reply reaches here; any other status goes to onAccessTokenError.
                    loginView.onLoginStart(response.body());
                } else if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // Any non-2xx status, including a rejected login, reaches the view as an
                    // HttpException.
                    loginView.onAccessTokenError(new HttpException(response));
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // Network or conversion failures pass through unwrapped.
                    loginView.onAccessTokenError(t);
                }
                // Reset even when the activity has died and the view was skipped.
                mCall = null;

            }
        });
    }
}
