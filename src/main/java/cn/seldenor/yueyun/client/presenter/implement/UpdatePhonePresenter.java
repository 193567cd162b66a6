/*
 * Sends a new mobile phone number and its verify code, together with the stored uid and sid, to
 * ApiClient.service.updatempbile. A progress dialog runs until the asynchronous reply arrives. The
 * Callback then closes the dialog and gives the returned User or an exception to the ILoginView,
 * but only while the activity is alive. mCall holds the request from enqueue until a callback
 * clears it.
 */
package cn.seldenor.yueyun.client.presenter.implement;

import android.app.Activity;

import cn.seldenor.yueyun.client.model.api.ApiClient;
import cn.seldenor.yueyun.client.model.entity.User;
import cn.seldenor.yueyun.client.model.util.ActivityUtils;
import cn.seldenor.yueyun.client.presenter.contract.ILoginPresenter;
import cn.seldenor.yueyun.client.presenter.view.ILoginView;
import cn.seldenor.yueyun.client.utils.PreferenceUtil;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Changes the account's mobile phone; only mobile_phone and verify_code are sent, together with the
 * stored uid and sid.
 */
public class UpdatePhonePresenter implements ILoginPresenter {

    private final Activity activity;
    /**
     * The view receives onLoginStart with the User, or onAccessTokenError.
     */
    private final ILoginView loginView;

    private CustomProgressDialog progressDialog = null;
    /**
     * Overwritten by each call and nulled when that call ends.
     */
    private Call<User> mCall = null;

    public UpdatePhonePresenter(Activity activity,ILoginView loginView) {
        this.activity = activity;
        this.loginView = loginView;
        this.progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void loginAsyncTask(String mobile_phone, String verify_code, String password2) {

        // mobile_phone and verify_code go after uid and sid in that order, as given, with no
        // format check.
        mCall = ApiClient.service
                .updatempbile(PreferenceUtil.getValue("uid", activity), PreferenceUtil.getValue("sid", activity), mobile_phone,verify_code);

        // Opened before enqueue; only alive-activity branches close it.
        progressDialog.createDialog(activity);

        mCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
               // For a finished activity both tests fail, so nothing is shown or stopped.
               if (response.isSuccessful() && ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // Only a 2xx reply reaches here; any other status goes to onAccessTokenError.
                    loginView.onLoginStart(response.body());
                } else if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    loginView.onAccessTokenError(new HttpException(response));
                }
                // Cleared after either branch.
                mCall = null;

            }


            // Network and conversion failures arrive here, not HTTP error statuses.
            @Override
            public void onFailure(Call<User> call, final Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    loginView.onAccessTokenError(t);

                }
                mCall = null;


            }

        });
    }
}
