/*
 * Fetches a saved address chosen by address_code through ApiClient.service.getusefuladdress and
 * hands it to an IGetUsefulAddressView. getUsefulAddressAsyncTask creates the Retrofit call from
 * user id, session id and code, keeps it in mCall and enqueues it. The callback sends the view a
 * getusefulAddressBean on success or a Throwable on any error, guarded by ActivityUtils.isAlive on
 * the stored Activity.
 */
package net.galtenex.seldenor.expressbus.presenter.implement;

import android.app.Activity;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;
import net.galtenex.seldenor.expressbus.common.util.ActivityUtils;
import net.galtenex.seldenor.expressbus.model.api.ApiClient;
import net.galtenex.seldenor.expressbus.model.bean.getusefulAddressBean;
import net.galtenex.seldenor.expressbus.presenter.contract.IGetUsefulAddressPresenter;
import net.galtenex.seldenor.expressbus.presenter.view.IGetUsefulAddressView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class GetUsefulAddressPresenter implements IGetUsefulAddressPresenter {
    private CustomProgressDialog progressDialog = null;
    private final IGetUsefulAddressView mIGetUsefulAddressView;
    /**
     * Null before the first request and again after each callback has finished.
     */
    private Call<getusefulAddressBean> mCall = null;
    /**
     * Kept so the callbacks can skip the view once this Activity is no longer alive.
     */
    private final Activity activity;
    public GetUsefulAddressPresenter(Activity activity,IGetUsefulAddressView mIGetUsefulAddressView) {
        this.activity = activity;
        this.mIGetUsefulAddressView = mIGetUsefulAddressView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void getUsefulAddressAsyncTask(String uid,String sid,String address_code) {
        // The service gets the arguments in the order uid, sid, address_code; since all three are
        // Strings, swapping two still compiles but sends a different request.
        mCall = ApiClient.service.getusefuladdress(uid, sid, address_code);
        mCall.enqueue(new Callback<getusefulAddressBean>() {
            @Override
            public void onResponse(Call<getusefulAddressBean> call, Response<getusefulAddressBean> response) {
                // Replies arriving after the Activity is gone are dropped, but mCall is still
                // cleared below. A non-2xx status has a null body and goes to onAccessTokenError.
                if (ActivityUtils.isAlive(activity)) {
                    if (response.isSuccessful()) {
                        // A 204 or 205 reply counts as successful yet carries a null body, which
                        // is passed through as is.
                        mIGetUsefulAddressView.onGetUsefulStart(response.body());
                    } else {
                        // HttpException keeps the Response, so the view can read the status code
                        // and message from it.
                        mIGetUsefulAddressView.onAccessTokenError(new HttpException(response));
                    }
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<getusefulAddressBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    // Reached for I/O errors and failures while converting the body, not for HTTP
                    // error statuses.
                    mIGetUsefulAddressView.onAccessTokenError(t);
                }
                mCall = null;
            }
        });
    }
}
