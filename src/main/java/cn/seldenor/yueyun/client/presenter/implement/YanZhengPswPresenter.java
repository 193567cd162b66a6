/*
 * Sends a password together with the uid and sid from preferences to the checkpsw endpoint,
 * through the IFeedbackPresenter method feedbookAsyncTask, and reports the result to an
 * IYanZhengView. A progress dialog is shown before the request and is stopped in whichever
 * callback runs while the activity is alive. Unlike the other presenters here, there is no
 * pending-request check: each call creates and enqueues a fresh request and reassigns mCall.
 */
package cn.seldenor.yueyun.client.presenter.implement;

import android.app.Activity;

import cn.seldenor.yueyun.client.model.api.ApiClient;
import cn.seldenor.yueyun.client.model.entity.RegisterBean;
import cn.seldenor.yueyun.client.model.util.ActivityUtils;
import cn.seldenor.yueyun.client.presenter.contract.IFeedbackPresenter;
import cn.seldenor.yueyun.client.presenter.view.IYanZhengView;
import cn.seldenor.yueyun.client.utils.PreferenceUtil;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class YanZhengPswPresenter implements IFeedbackPresenter {
    private final Activity activity;
    private final IYanZhengView yanZhengView;
    private CustomProgressDialog progressDialog = null;
    private Call<RegisterBean> mCall=null;

    public YanZhengPswPresenter(Activity activity, IYanZhengView yanZhengView) {
        this.activity = activity;
        this.yanZhengView = yanZhengView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void feedbookAsyncTask(String psw, String str) {
        // uid and sid are read from preferences on every call, so the values current at that
        // moment are the ones sent.
        mCall = ApiClient.service.checkpsw(PreferenceUtil.getValue("uid",
                activity),PreferenceUtil.getValue("sid",
                activity),psw);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<RegisterBean>() {

            @Override
            public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                // A non-2xx reply is passed on as an HttpException built from the response. Once
                // the activity is gone, nothing reaches the view and the dialog is left alone.
                if (response.isSuccessful() && ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    yanZhengView.onYanZhengStart(response.body());
                } else if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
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
                mCall = null;
            }
        });
    }
}
