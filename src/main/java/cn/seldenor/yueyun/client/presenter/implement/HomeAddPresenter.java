/*
 * Sends a site string with the stored uid and sid through ApiClient.service.homesite and reports
 * the result to an IYanZhengView. agreeAsyncTask builds the call, shows the shared progress dialog
 * and enqueues the call. Both callbacks close the dialog and call the view only while the activity
 * is alive. A 2xx body goes to onYanZhengStart, and an error status or a transport failure goes to
 * onAccessTokenError.
 */
package cn.seldenor.yueyun.client.presenter.implement;

import android.app.Activity;

import cn.seldenor.yueyun.client.model.api.ApiClient;
import cn.seldenor.yueyun.client.model.entity.RegisterBean;
import cn.seldenor.yueyun.client.model.util.ActivityUtils;
import cn.seldenor.yueyun.client.presenter.contract.IDeletePresenter;
import cn.seldenor.yueyun.client.presenter.view.IYanZhengView;
import cn.seldenor.yueyun.client.utils.PreferenceUtil;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class HomeAddPresenter implements IDeletePresenter {
    private final IYanZhengView    yanZhengView;
    private final Activity         activity;
    private       CustomProgressDialog progressDialog = null;
    /**
     * The homesite call in flight; each callback sets it back to null.
     */
    private Call<RegisterBean> mCall           = null;

    public HomeAddPresenter(Activity activity, IYanZhengView yanZhengView) {
        this.activity = activity;
        this.yanZhengView = yanZhengView;
        // One dialog per presenter, reused across repeated agreeAsyncTask calls.
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void agreeAsyncTask(String site) {
        // The site is passed third, after the stored uid and sid.
        mCall = ApiClient.service
                .homesite(
                        PreferenceUtil.getValue("uid", activity),
                        PreferenceUtil.getValue("sid", activity), site);
        // Opened right after the call is built and before it is enqueued.
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<RegisterBean>() {
            @Override
            public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                if (response.isSuccessful() && ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // Only a 2xx reply reaches here; any other status goes to onAccessTokenError.
                    yanZhengView.onYanZhengStart(response.body());
                } else if (ActivityUtils.isAlive(activity)) {
                    // Only a live activity with a non-2xx status gets here; a 2xx reply after the
                    // activity has died matches neither branch.
                    progressDialog.stopProgressDialog();
                    yanZhengView.onAccessTokenError(new HttpException(response));
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<RegisterBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // The raw Throwable is passed on, so the view gets the transport error itself
                    // rather than an HttpException.
                    yanZhengView.onAccessTokenError(t);
                }
                // Runs on every failure, whether or not the view was told.
                mCall = null;

            }
        });
    }

}
