/*
 * Sends a phone number, a verify code and a verify type to the yzyzm endpoint and reports the
 * outcome to an IYanZhengView, keeping a progress dialog up while the request runs. A 2xx body
 * goes to onYanZhengStart; an error status wrapped in HttpException, or a transport failure, goes
 * to onAccessTokenError. mCall keeps one request in flight at a time, and both callbacks clear it.
 */
package cn.seldenor.yueyun.client.presenter.implement;

import android.app.Activity;

import cn.seldenor.yueyun.client.model.api.ApiClient;
import cn.seldenor.yueyun.client.model.entity.RegisterBean;
import cn.seldenor.yueyun.client.model.util.ActivityUtils;
import cn.seldenor.yueyun.client.presenter.contract.IYanZhengYZMPresenter;
import cn.seldenor.yueyun.client.presenter.view.IYanZhengView;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class YanZhengYZMPresenter implements IYanZhengYZMPresenter {
    private final Activity activity;
    private final IYanZhengView yanZhengView;
    private CustomProgressDialog progressDialog = null;
    private Call<RegisterBean> mCall=null;

    public YanZhengYZMPresenter(Activity activity, IYanZhengView yanZhengView) {
        this.activity = activity;
        this.yanZhengView = yanZhengView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void YanZhengAsyncTask(String mobile_phone, String verify_code, int verify_type) {
        // While a request is pending, further calls are dropped, including calls that carry a
        // different code.
        if (mCall == null) {
            mCall = ApiClient.service.yzyzm(mobile_phone, verify_code, verify_type);
            progressDialog.createDialog(activity);
            mCall.enqueue(new Callback<RegisterBean>() {

                @Override
                public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                    // Both the status and the activity state are checked. When the activity is
                    // gone, the dialog and view are left untouched, but mCall is still cleared
                    // below.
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
