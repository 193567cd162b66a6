/*
 * Sends a caller-given status, together with the uid and sid stored in preferences, to
 * ApiClient.service.RecommendAward, and shows a progress dialog while the request runs. The reply
 * arrives later in the anonymous Callback. The Callback closes the dialog and passes either the
 * parsed RecommendAwardBean or an error to the IRecommendAwardView, but only while the activity is
 * still alive. The activity, the view and the dialog are fixed at construction. mCall holds the
 * request in flight and is cleared when it ends.
 */
package cn.seldenor.yueyun.client.presenter.implement;

import android.app.Activity;

import cn.seldenor.yueyun.client.model.api.ApiClient;
import cn.seldenor.yueyun.client.model.entity.RecommendAwardBean;
import cn.seldenor.yueyun.client.model.util.ActivityUtils;
import cn.seldenor.yueyun.client.presenter.contract.IDeletePresenter;
import cn.seldenor.yueyun.client.presenter.view.IRecommendAwardView;
import cn.seldenor.yueyun.client.utils.PreferenceUtil;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Sends one status to the RecommendAward endpoint and passes the result to the view.
 */
public class RecommendAwardPresenter implements IDeletePresenter {

    private final Activity activity;
    /**
     * Gets onLoginStart on success and onAccessTokenError for an HTTP error or a failed call; it
     * is not called once the activity is no longer alive.
     */
    private final IRecommendAwardView loginView;

    private CustomProgressDialog progressDialog = null;
    /**
     * Set by agreeAsyncTask and reset to null by whichever callback runs; nothing here reads it
     * between those points.
     */
    private Call<RecommendAwardBean> mCall = null;

    public RecommendAwardPresenter(Activity activity,IRecommendAwardView loginView) {
        this.activity = activity;
        this.loginView = loginView;
        this.progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void agreeAsyncTask(String status) {

        // uid and sid are read again on every call, so a session stored after construction is used
        // by the next request.
        mCall = ApiClient.service
                .RecommendAward(PreferenceUtil.getValue("uid", activity), PreferenceUtil.getValue("sid", activity),status);

        // The dialog opens before enqueue; every path that closes it first checks that the
        // activity is alive.
        progressDialog.createDialog(activity);

        mCall.enqueue(new Callback<RecommendAwardBean>() {
            @Override
            public void onResponse(Call<RecommendAwardBean> call, Response<RecommendAwardBean> response) {
                // If the activity is gone, this test fails and so does the else-if below, so a
                // late reply touches neither the dialog nor the view.
                if (response.isSuccessful() && ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // Only a 2xx reply reaches here; any other status goes to onAccessTokenError.
                    loginView.onLoginStart(response.body());
                } else if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    loginView.onAccessTokenError(new HttpException(response));
                }
                // Cleared on every outcome, including when the activity was already gone.
                mCall = null;

            }


            // Runs for network errors or a reply that cannot be converted, not for an HTTP error
            // status.
            @Override
            public void onFailure(Call<RecommendAwardBean> call, final Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    loginView.onAccessTokenError(t);

                }
                mCall = null;


            }

        });
    }
}
