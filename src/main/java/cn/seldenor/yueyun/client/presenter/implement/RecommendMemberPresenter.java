/*
 * Fetches a RecommendMembersBean page from ApiClient.service.RecommendMember, filtered by is_grade
 * and is_consumption, after the stored uid and sid. A progress dialog runs until the asynchronous
 * reply comes back. The Callback then closes the dialog and forwards the body or an exception to
 * the IRecommendMemberView, but only if the activity is still alive. Each call replaces mCall with
 * a new request, and the Callback sets mCall back to null at the end.
 */
package cn.seldenor.yueyun.client.presenter.implement;

import android.app.Activity;

import cn.seldenor.yueyun.client.model.api.ApiClient;
import cn.seldenor.yueyun.client.model.entity.RecommendMembersBean;
import cn.seldenor.yueyun.client.model.util.ActivityUtils;
import cn.seldenor.yueyun.client.presenter.contract.IRecommendDetailPresenter;
import cn.seldenor.yueyun.client.presenter.view.IRecommendMemberView;
import cn.seldenor.yueyun.client.utils.PreferenceUtil;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class RecommendMemberPresenter implements IRecommendDetailPresenter {

    private final Activity activity;
    /**
     * Receives the page via onLoginStart or the error via onAccessTokenError, only while the
     * activity lives.
     */
    private final IRecommendMemberView loginView;

    private CustomProgressDialog progressDialog = null;
    private Call<RecommendMembersBean> mCall = null;

    public RecommendMemberPresenter(Activity activity, IRecommendMemberView loginView) {
        this.activity = activity;
        this.loginView = loginView;
        this.progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void YanZhengAsyncTask(int is_grade,int is_consumption, int page) {

        mCall = ApiClient.service
                .RecommendMember(PreferenceUtil.getValue("uid", activity), PreferenceUtil.getValue("sid", activity),is_grade,is_consumption,page);

        // Opened before the call is queued and closed in the callbacks, but only if the activity
        // is alive.
        progressDialog.createDialog(activity);

        mCall.enqueue(new Callback<RecommendMembersBean>() {
            @Override
            public void onResponse(Call<RecommendMembersBean> call, Response<RecommendMembersBean> response) {
                // A 2xx reply with no content, such as a 204, reaches onLoginStart with a null
                // body.
                if (response.isSuccessful() && ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // Only a 2xx reply reaches here; any other status goes to onAccessTokenError.
                    loginView.onLoginStart(response.body());
                } else if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // The non-2xx response is wrapped so the view can read its code.
                    loginView.onAccessTokenError(new HttpException(response));
                }
                // Cleared after every reply, alive activity or not.
                mCall = null;

            }


            // Reached when no HTTP reply could be read or converted.
            @Override
            public void onFailure(Call<RecommendMembersBean> call, final Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    loginView.onAccessTokenError(t);

                }
                mCall = null;


            }

        });
    }
}
