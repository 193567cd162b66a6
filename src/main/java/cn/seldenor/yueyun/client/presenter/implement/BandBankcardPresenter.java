/*
 * Calls the bindbank endpoint with the stored uid and sid plus five caller strings, and routes the
 * reply to an IYanZhengView. bindweixinAsyncTask builds the Retrofit call, opens the progress
 * dialog and enqueues it. The callbacks then stop the dialog and call either onYanZhengStart or
 * onAccessTokenError. A reply is delivered only while ActivityUtils.isAlive(activity) holds;
 * otherwise it is dropped and the dialog is left alone. The activity, the dialog and mCall are
 * shared between the method and its callbacks.
 */
package cn.seldenor.yueyun.client.presenter.implement;

import android.app.Activity;

import cn.seldenor.yueyun.client.model.api.ApiClient;
import cn.seldenor.yueyun.client.model.entity.RegisterBean;
import cn.seldenor.yueyun.client.model.util.ActivityUtils;
import cn.seldenor.yueyun.client.presenter.contract.ICommonpathPresenter;
import cn.seldenor.yueyun.client.presenter.view.IYanZhengView;
import cn.seldenor.yueyun.client.utils.PreferenceUtil;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * desc：添加银行卡
 */

public class BandBankcardPresenter implements ICommonpathPresenter {
    private final Activity activity;
    private CustomProgressDialog progressDialog;
    /**
     * Set when a request starts and reset to null in both callbacks, even when the activity is
     * gone.
     */
    private Call<RegisterBean> mCall = null;
    private final IYanZhengView yanZhengView;

    public BandBankcardPresenter(Activity activity, IYanZhengView yanZhengView) {
        this.activity = activity;
        this.yanZhengView = yanZhengView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void bindweixinAsyncTask(String name, String bank_card, String bank_card_type, String verify_code, String mobile) {
        // uid and sid are read on each call and go ahead of the five arguments, which keep the
        // interface order with mobile last.
        mCall = ApiClient.service.bindbank(PreferenceUtil.getValue("uid", activity),
                PreferenceUtil.getValue("sid", activity), name, bank_card, bank_card_type, verify_code,mobile);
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
                    // A non-2xx reply is wrapped in HttpException, so the view gets a Throwable
                    // for both HTTP and transport errors.
                    yanZhengView.onAccessTokenError(new HttpException(response));
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<RegisterBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // Failures with no HTTP reply, such as an I/O error, arrive here as t rather
                    // than as a response.
                    yanZhengView.onAccessTokenError(t);
                }
                mCall = null;
            }
        });
    }
}
