/*
 * Requests the yanzheng2 endpoint with the uid and sid kept in preferences plus a phone number and
 * verify type, with a progress dialog shown until the server answers. The result goes to the
 * IYanZhengView: a 2xx body goes to onYanZhengStart, while a non-2xx status (wrapped in
 * HttpException) or a transport failure goes to onAccessTokenError. The mCall field keeps one
 * request in flight at a time, and both callbacks reset it so the next call can start.
 */
package cn.seldenor.yueyun.client.presenter.implement;

import android.app.Activity;

import cn.seldenor.yueyun.client.model.api.ApiClient;
import cn.seldenor.yueyun.client.model.entity.RegisterBean;
import cn.seldenor.yueyun.client.model.util.ActivityUtils;
import cn.seldenor.yueyun.client.presenter.contract.IYanZhengPresenter;
import cn.seldenor.yueyun.client.presenter.view.IYanZhengView;
import cn.seldenor.yueyun.client.utils.PreferenceUtil;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class YanZheng2Presenter implements IYanZhengPresenter {
    private final Activity activity;
    private final IYanZhengView yanZhengView;
    private CustomProgressDialog progressDialog = null;
    /**
     * Pending request, or null when none is running; it is set in YanZhengAsyncTask and cleared in
     * each callback.
     */
    private Call<RegisterBean> mCall=null;

    public YanZheng2Presenter(Activity activity, IYanZhengView yanZhengView) {
        this.activity = activity;
        this.yanZhengView = yanZhengView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void YanZhengAsyncTask(String mobile_phone, int verify_type) {
        // A call made while a request is pending does nothing, so repeated taps neither send twice
        // nor open a second dialog.
        if (mCall == null) {
            mCall = ApiClient.service.yanzheng2(PreferenceUtil.getValue("uid", activity), PreferenceUtil.getValue("sid", activity), mobile_phone, verify_type);
            progressDialog.createDialog(activity);
            mCall.enqueue(new Callback<RegisterBean>() {

                @Override
                public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                    // If the activity is no longer alive, neither branch runs: the dialog is not
                    // stopped and the view is not called, but mCall is still cleared below.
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
}
