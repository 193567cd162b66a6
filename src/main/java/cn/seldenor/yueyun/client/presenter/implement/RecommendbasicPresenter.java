/*
 * Reads basic recommendation data from ApiClient.service.recommendbasic, sending only the stored
 * uid and sid. The method builds the call, opens a progress dialog and queues the request. The
 * Callback then closes the dialog and passes a RecommendBasicBean or an exception to the
 * IRecommendbasicView, but only while the activity is alive. mCall keeps the request from queueing
 * until a callback clears it.
 */
package cn.seldenor.yueyun.client.presenter.implement;

import android.app.Activity;

import cn.seldenor.yueyun.client.model.api.ApiClient;
import cn.seldenor.yueyun.client.model.entity.RecommendBasicBean;
import cn.seldenor.yueyun.client.model.util.ActivityUtils;
import cn.seldenor.yueyun.client.presenter.contract.ICheckUpdatePresenter;
import cn.seldenor.yueyun.client.presenter.view.IRecommendbasicView;
import cn.seldenor.yueyun.client.utils.PreferenceUtil;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class RecommendbasicPresenter implements ICheckUpdatePresenter {

    private final Activity activity;
    /**
     * Result sink for the request; its onLoginStart takes the RecommendBasicBean body.
     */
    private final IRecommendbasicView yanZhengView;

    private CustomProgressDialog progressDialog = null;
    /**
     * Holds only the latest request; a new call to bindweixinAsyncTask overwrites it.
     */
    private Call<RecommendBasicBean> mCall = null;


    public RecommendbasicPresenter(Activity activity,IRecommendbasicView yanZhengView) {
        this.activity = activity;
        this.yanZhengView = yanZhengView;
        this.progressDialog = new CustomProgressDialog(activity);
    }


    @Override
    public void bindweixinAsyncTask() {
        mCall = ApiClient.service
                .recommendbasic(PreferenceUtil.getValue("uid", activity), PreferenceUtil.getValue("sid", activity));

        // Created on the activity before enqueue so it is visible while the request waits.
        progressDialog.createDialog(activity);

        mCall.enqueue(new Callback<RecommendBasicBean>() {
            @Override
            public void onResponse(Call<RecommendBasicBean> call, Response<RecommendBasicBean> response) {
               // Guarded so a finished activity's dialog and view are not touched; a non-2xx reply
               // goes to onAccessTokenError.
               if (response.isSuccessful() && ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    yanZhengView.onLoginStart(response.body());
                } else if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // HttpException carries the response, so the view can tell an error status
                    // from a network failure.
                    yanZhengView.onAccessTokenError(new HttpException(response));
                }
                // Reset on both branches and also when the activity is gone.
                mCall = null;

            }


            // Any Throwable from the call, such as an I/O or conversion error, goes straight to
            // the view unchanged.
            @Override
            public void onFailure(Call<RecommendBasicBean> call, final Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    yanZhengView.onAccessTokenError(t);

                }
                mCall = null;


            }

        });
    }
}
