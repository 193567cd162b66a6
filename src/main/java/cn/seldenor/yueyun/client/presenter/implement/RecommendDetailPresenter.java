/*
 * Asks ApiClient.service.RecommendDetail for a RecommendDetailBean selected by by_no, status and
 * withdraw_type, sending the stored uid and sid first. A progress dialog covers the wait. When the
 * asynchronous reply arrives, the Callback closes the dialog and reports the result to the
 * IRecommendDetailView through onLoginStart or onAccessTokenError. The Callback does this only if
 * ActivityUtils still reports the activity as alive. Each call builds a new request into mCall and
 * clears it when that request ends.
 */
package cn.seldenor.yueyun.client.presenter.implement;

import android.app.Activity;

import cn.seldenor.yueyun.client.model.api.ApiClient;
import cn.seldenor.yueyun.client.model.entity.RecommendDetailBean;
import cn.seldenor.yueyun.client.model.util.ActivityUtils;
import cn.seldenor.yueyun.client.presenter.contract.IRecommendDetailPresenter;
import cn.seldenor.yueyun.client.presenter.view.IRecommendDetailView;
import cn.seldenor.yueyun.client.utils.PreferenceUtil;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class RecommendDetailPresenter implements IRecommendDetailPresenter {

    private final Activity activity;
    /**
     * Target of both outcomes; it is left untouched after the activity has gone.
     */
    private final IRecommendDetailView loginView;

    private CustomProgressDialog progressDialog = null;
    private Call<RecommendDetailBean> mCall = null;

    public RecommendDetailPresenter(Activity activity,IRecommendDetailView loginView) {
        this.activity = activity;
        this.loginView = loginView;
        this.progressDialog = new CustomProgressDialog(activity);
    }

    /**
     * by_no, status and withdraw_type are forwarded in the same order after uid and sid, with no
     * range check on the ints.
     */
    @Override
    public void YanZhengAsyncTask(int by_no,int status, int withdraw_type) {

        mCall = ApiClient.service
                .RecommendDetail(PreferenceUtil.getValue("uid", activity), PreferenceUtil.getValue("sid", activity),by_no,status,withdraw_type);

        // Shown before enqueue so the wait is covered from the start; only the alive-guarded
        // branches close it.
        progressDialog.createDialog(activity);

        mCall.enqueue(new Callback<RecommendDetailBean>() {
            @Override
            public void onResponse(Call<RecommendDetailBean> call, Response<RecommendDetailBean> response) {
                // With a finished activity, both this test and the else-if fail, so neither the
                // dialog nor the view is used.
                if (response.isSuccessful() && ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // Only a 2xx reply reaches here; any other status goes to onAccessTokenError.
                    loginView.onLoginStart(response.body());
                } else if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // HttpException wraps the response, so the view can read its status code and
                    // message.
                    loginView.onAccessTokenError(new HttpException(response));
                }
                // Reset whether or not the view was told.
                mCall = null;

            }


            // Covers I/O and conversion errors; HTTP error statuses come through onResponse
            // instead.
            @Override
            public void onFailure(Call<RecommendDetailBean> call, final Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    loginView.onAccessTokenError(t);

                }
                mCall = null;


            }

        });
    }
}
