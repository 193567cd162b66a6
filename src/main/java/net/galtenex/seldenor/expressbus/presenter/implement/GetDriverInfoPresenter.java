/*
 * Sends the user id, session id and order id to ApiClient.service.getdriverinfo and reports the
 * reply to an IGetDriverInfoView. getdriverinfoAsyncTask builds a Retrofit call, stores it in
 * mCall and enqueues it. The callback passes either a driverInfoBean or a Throwable to the view,
 * and does so only while the Activity given to the constructor is still alive.
 */
package net.galtenex.seldenor.expressbus.presenter.implement;

import android.app.Activity;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;
import net.galtenex.seldenor.expressbus.common.util.ActivityUtils;
import net.galtenex.seldenor.expressbus.model.api.ApiClient;
import net.galtenex.seldenor.expressbus.model.bean.driverInfoBean;
import net.galtenex.seldenor.expressbus.presenter.contract.IGetDriverInfoPresenter;
import net.galtenex.seldenor.expressbus.presenter.view.IGetDriverInfoView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class GetDriverInfoPresenter implements IGetDriverInfoPresenter {
    private CustomProgressDialog progressDialog = null;
    private final IGetDriverInfoView mIGetDriverInfoView;
    /**
     * Holds the request in flight. It is set just before enqueue and reset to null by whichever
     * callback ends that request.
     */
    private Call<driverInfoBean> mCall = null;
    /**
     * Read only by the liveness checks in the two callbacks, so no view method runs for an
     * Activity that has gone.
     */
    private final Activity activity;
    public GetDriverInfoPresenter(Activity activity,IGetDriverInfoView view) {
        this.activity = activity;
        this.mIGetDriverInfoView = view;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void getdriverinfoAsyncTask(String uid,String sid,String order_id) {
        // A new Call is built on each invocation, because a Retrofit Call can be enqueued only
        // once.
        mCall = ApiClient.service.getdriverinfo(uid,sid,order_id);
        mCall.enqueue(new Callback<driverInfoBean>() {
            @Override
            public void onResponse(Call<driverInfoBean> call, Response<driverInfoBean> response) {
                // A non-2xx status also lands here, with body() null, so it goes to
                // onAccessTokenError.
                if (ActivityUtils.isAlive(activity)) {
                    if (response.isSuccessful()) {
                        // Any 2xx status lands here; for a 204 or 205 reply the body is null and
                        // that null reaches onGetDriverInfoStart unchanged.
                        mIGetDriverInfoView.onGetDriverInfoStart(response.body());
                    } else {
                        mIGetDriverInfoView.onAccessTokenError(new HttpException(response));
                    }
                }
                // Runs after the liveness check, so the field is reset even when the view was not
                // told.
                mCall = null;
            }

            @Override
            public void onFailure(Call<driverInfoBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    // I/O and body-conversion failures share onAccessTokenError with HTTP errors,
                    // so the view has a single error path.
                    mIGetDriverInfoView.onAccessTokenError(t);
                }
                mCall = null;
            }
        });
    }
}
