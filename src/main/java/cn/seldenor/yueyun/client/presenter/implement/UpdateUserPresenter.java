/*
 * Updates profile fields through ApiClient.service.updateuser, sending the stored uid and sid
 * followed by nickname, age and gender. The service returns a User, which the Callback passes to
 * the ILoginView via onLoginStart. Error statuses and failed calls go to onAccessTokenError. Both
 * outcomes also close the progress dialog opened before the request, but only if the activity is
 * still alive.
 */
package cn.seldenor.yueyun.client.presenter.implement;

import android.app.Activity;

import cn.seldenor.yueyun.client.model.api.ApiClient;
import cn.seldenor.yueyun.client.model.entity.User;
import cn.seldenor.yueyun.client.model.util.ActivityUtils;
import cn.seldenor.yueyun.client.presenter.contract.IUpdateUserPresenter;
import cn.seldenor.yueyun.client.presenter.view.ILoginView;
import cn.seldenor.yueyun.client.utils.PreferenceUtil;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class UpdateUserPresenter implements IUpdateUserPresenter {

    private final Activity activity;
    /**
     * Gets the updated User or the error, only while the activity lives.
     */
    private final ILoginView loginView;

    private CustomProgressDialog progressDialog = null;
    /**
     * The request in flight; each callback resets it to null.
     */
    private Call<User> mCall = null;

    public UpdateUserPresenter(Activity activity,ILoginView loginView) {
        this.activity = activity;
        this.loginView = loginView;
        this.progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void loginAsyncTask(String nickname, String age, String gender,String signature) {

        // age and gender are Strings and are forwarded as given, with no parsing or checks here.
        mCall = ApiClient.service
                .updateuser(PreferenceUtil.getValue("uid", activity), PreferenceUtil.getValue("sid", activity), nickname,age,gender);

        // Shown before enqueue so it covers the whole wait.
        progressDialog.createDialog(activity);

        mCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
               // Both this test and the else-if need a live activity, so a late reply is dropped.
               if (response.isSuccessful() && ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // Only a 2xx reply reaches here; any other status goes to onAccessTokenError.
                    loginView.onLoginStart(response.body());
                } else if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    loginView.onAccessTokenError(new HttpException(response));
                }
                // Cleared on every reply.
                mCall = null;

            }


            // Receives transport or conversion errors as a Throwable.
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
