/*
 * Sends a site string to the worksite endpoint together with the stored uid and sid, and reports
 * the RegisterBean reply to an IYanZhengView. agreeAsyncTask builds the call, opens the progress
 * dialog and enqueues it. The callbacks close the dialog and call onYanZhengStart on a 2xx reply,
 * or onAccessTokenError otherwise. BandBankcardPresenter uses the same view callbacks and reply
 * type. Replies that arrive after the activity is gone are dropped.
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

public class CompanyAddPresenter implements IDeletePresenter {

    private final Activity activity;
    private CustomProgressDialog progressDialog;
    private Call<RegisterBean> mCall = null;
    private final IYanZhengView yanZhengView;

    public CompanyAddPresenter(Activity activity, IYanZhengView yanZhengView) {
        this.activity = activity;
        this.yanZhengView = yanZhengView;
        progressDialog = new CustomProgressDialog(activity);
    }

    /**
     * site is not checked here; an empty or null string goes to worksite as given.
     */
    @Override
    public void agreeAsyncTask(String site) {
        // The stored uid and sid come first, then the site.
        mCall = ApiClient.service.worksite(PreferenceUtil.getValue("uid", activity), PreferenceUtil.getValue("sid", activity), site);
        // Opened before enqueue, so the stopProgressDialog in either callback comes after it.
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<RegisterBean>() {
            @Override
            public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                if (response.isSuccessful() && ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // Only a 2xx reply reaches here; any other status goes to onAccessTokenError.
                    yanZhengView.onYanZhengStart(response.body());
                } else if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // A non-2xx reply is wrapped so the view receives a Throwable, as it does on
                    // transport failure.
                    yanZhengView.onAccessTokenError(new HttpException(response));
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<RegisterBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    yanZhengView.onAccessTokenError(t);
                }
                // Cleared even when the activity is gone and the view was not called.
                mCall = null;
            }
        });
    }
}
