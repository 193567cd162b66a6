/*
 * Signs the session out by sending the stored uid and sid to ApiClient.service.signout. The method
 * shows a progress dialog, queues the call, and lets the Callback report a RegisterBean to the
 * IFeedbookView through onFeedbookStart or an error through onAccessTokenError. The Callback
 * reports only if the activity is still alive. This presenter itself does not clear the stored uid
 * or sid.
 */
package cn.seldenor.yueyun.client.presenter.implement;

import android.app.Activity;

import cn.seldenor.yueyun.client.model.api.ApiClient;
import cn.seldenor.yueyun.client.model.entity.RegisterBean;
import cn.seldenor.yueyun.client.model.util.ActivityUtils;
import cn.seldenor.yueyun.client.presenter.contract.ISignoutPresenter;
import cn.seldenor.yueyun.client.presenter.view.IFeedbookView;
import cn.seldenor.yueyun.client.utils.PreferenceUtil;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class SignoutPresenter implements ISignoutPresenter {

    private final Activity activity;
    /**
     * Receives onFeedbookStart with the RegisterBean on success, or onAccessTokenError.
     */
    private final IFeedbookView yanZhengView;

    private CustomProgressDialog progressDialog = null;
    /**
     * Holds the current request; it is not checked before a new one is made.
     */
    private Call<RegisterBean> mCall = null;


    public SignoutPresenter(Activity activity,IFeedbookView yanZhengView) {
        this.activity = activity;
        this.yanZhengView = yanZhengView;
        this.progressDialog = new CustomProgressDialog(activity);
    }


    @Override
    public void signoutAsyncTask() {
        mCall = ApiClient.service
                .signout(PreferenceUtil.getValue("uid", activity), PreferenceUtil.getValue("sid", activity));

        // Opened ahead of enqueue; closed only on alive-activity paths.
        progressDialog.createDialog(activity);

        mCall.enqueue(new Callback<RegisterBean>() {
            @Override
            public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                // If the activity has ended, neither branch runs, so the dialog and the view stay
                // untouched.
                if (response.isSuccessful() && ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // Only a 2xx reply reaches here; any other status goes to onAccessTokenError.
                    yanZhengView.onFeedbookStart(response.body());
                } else if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // Wraps the error response so its status code reaches the view.
                    yanZhengView.onAccessTokenError(new HttpException(response));
                }
                // Cleared after each reply.
                mCall = null;

            }


            // Any transport or conversion failure is passed on as the Throwable.
            @Override
            public void onFailure(Call<RegisterBean> call, final Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    yanZhengView.onAccessTokenError(t);

                }
                mCall = null;


            }

        });
    }
}
