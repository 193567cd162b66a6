/*
 * Saves an address with its longitude, latitude and address_code through
 * ApiClient.service.setaddress and tells an ISetUsefulView the result. setaddressAsyncTask
 * forwards the six Strings in parameter order, keeps the Retrofit call in mCall and enqueues it.
 * The callback delivers a setAddressBean to onSetAddressStart or a Throwable to
 * onAccessTokenError, and clears mCall afterwards in both cases.
 */
package net.galtenex.seldenor.expressbus.presenter.implement;

import android.app.Activity;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;
import net.galtenex.seldenor.expressbus.common.util.ActivityUtils;
import net.galtenex.seldenor.expressbus.model.api.ApiClient;
import net.galtenex.seldenor.expressbus.model.bean.setAddressBean;
import net.galtenex.seldenor.expressbus.presenter.contract.ISetUsefulAddressPresenter;
import net.galtenex.seldenor.expressbus.presenter.view.ISetUsefulView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class SetUsefulAddressPresenter implements ISetUsefulAddressPresenter {
    private CustomProgressDialog progressDialog = null;
    private final ISetUsefulView mISetUsefulView;
    /**
     * Null except between the start of setaddressAsyncTask and the end of its callback.
     */
    private Call<setAddressBean> mCall = null;
    private final Activity activity;
    /**
     * Stores the view that receives every result, and the Activity whose liveness gates those
     * calls.
     */
    public SetUsefulAddressPresenter(Activity activity,ISetUsefulView view) {
        this.activity = activity;
        this.mISetUsefulView = view;
        progressDialog = new CustomProgressDialog(activity);
    }
    @Override
    public void setaddressAsyncTask(String uid,String sid,String address,String lon,String lat,String address_code) {
        // lon precedes lat here, matching the service method; since all six values are Strings,
        // the compiler would not catch a swap.
        mCall = ApiClient.service.setaddress(uid,sid,address,lon,lat,address_code);
        mCall.enqueue(new Callback<setAddressBean>() {
            @Override
            public void onResponse(Call<setAddressBean> call, Response<setAddressBean> response) {
                // The reply is passed on only while the Activity is alive. A non-2xx status, with
                // its null body, goes to onAccessTokenError.
                if (ActivityUtils.isAlive(activity)) {
                    if (response.isSuccessful()) {
                        // For a 2xx status the converted bean is handed on; a 204 or 205 reply
                        // gives null.
                        mISetUsefulView.onSetAddressStart(response.body());
                    } else {
                        // HttpException keeps the Response, so its status code is available to the
                        // view.
                        mISetUsefulView.onAccessTokenError(new HttpException(response));
                    }
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<setAddressBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    // Reached on I/O or body-conversion errors, which the view handles with the
                    // same method as HTTP errors.
                    mISetUsefulView.onAccessTokenError(t);
                }
                mCall = null;
            }
        });
    }
}
