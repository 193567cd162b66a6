/*
 * Requests the yanzheng endpoint with only a phone number and verify type, without the stored
 * session values, and reports the outcome to an IYanZhengView while a progress dialog is shown. A
 * 2xx body goes to onYanZhengStart. A non-2xx status becomes an HttpException and, like a
 * transport failure, goes to onAccessTokenError. mCall keeps one request in flight at a time and
 * is cleared in both callbacks.
 */
package cn.seldenor.yueyun.client.presenter.implement;

import android.app.Activity;

import cn.seldenor.yueyun.client.model.api.ApiClient;
import cn.seldenor.yueyun.client.model.entity.RegisterBean;
import cn.seldenor.yueyun.client.model.util.ActivityUtils;
import cn.seldenor.yueyun.client.presenter.contract.IYanZhengPresenter;
import cn.seldenor.yueyun.client.presenter.view.IYanZhengView;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class YanZhengPresenter implements IYanZhengPresenter {
    private final Activity activity;
    private final IYanZhengView yanZhengView;
    private CustomProgressDialog progressDialog = null;
    private Call<RegisterBean> mCall=null;

    public YanZhengPresenter(Activity activity, IYanZhengView yanZhengView) {
        this.activity = activity;
        this.yanZhengView = yanZhengView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void YanZhengAsyncTask(String mobile_phone, int verify_type) {
        // This guards against overlapping requests: while mCall is set, the call returns at once
        // without showing the dialog or sending anything.
        if (mCall == null) {
            mCall = ApiClient.service.yanzheng(mobile_phone, verify_type);
            progressDialog.createDialog(activity);
            mCall.enqueue(new Callback<RegisterBean>() {

                @Override
                public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                    // Only a response that arrives while the activity is alive closes the dialog and
                    // reaches the view; a non-2xx status is reported as an error.
                    if (response.isSuccessful() && ActivityUtils.isAlive(activity)) {
                        progressDialog.stopProgressDialog();
                        yanZhengView.onYanZhengStart(response.body());
                    } else if (ActivityUtils.isAlive(activity)) {
                        progressDialog.stopProgressDialog();
                        yanZhengView.onAccessTokenError(new HttpException(response));
                    }
                    // Reset even when the activity is gone, so a finished request does not block
                    // the next call to this presenter.
                    mCall = null;
                }

                @Override
                public void onFailure(Call<RegisterBean> call, Throwable t) {
                    // Retrofit reports failures that produce no HTTP response here rather than in
                    // onResponse, for example when there is no network.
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
