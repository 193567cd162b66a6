/*
 * Calls ApiClient.service.locatedriver with user id, session id and order id and hands the
 * resulting locateDriverBean to an ILocateDriverView. locateDriverAsyncTask keeps the Retrofit
 * call in mCall and enqueues it. Both callbacks check ActivityUtils.isAlive before touching the
 * view, and both clear mCall afterwards.
 */
package net.galtenex.seldenor.expressbus.presenter.implement;

import android.app.Activity;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;
import net.galtenex.seldenor.expressbus.common.util.ActivityUtils;
import net.galtenex.seldenor.expressbus.model.api.ApiClient;
import net.galtenex.seldenor.expressbus.model.bean.locateDriverBean;
import net.galtenex.seldenor.expressbus.presenter.contract.ILocateDriverPresenter;
import net.galtenex.seldenor.expressbus.presenter.view.ILocateDriverView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class LocateDriverPresenter implements ILocateDriverPresenter {
    private CustomProgressDialog progressDialog = null;
    private final ILocateDriverView mILocateDriverView;
    /**
     * Refers to the pending request; null before the first call and after each callback.
     */
    private Call<locateDriverBean> mCall = null;
    private final Activity activity;
    /**
     * The view receives every outcome of a request; the Activity is used by the callbacks to
     * decide whether the view may still be called.
     */
    public LocateDriverPresenter(Activity activity,ILocateDriverView view) {
        this.activity = activity;
        this.mILocateDriverView = view;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void locateDriverAsyncTask(String uid,String sid,String order_id) {
        // The argument order uid, sid, order_id must match the service method; all are Strings, so
        // a mix-up would not be caught by the compiler.
        mCall = ApiClient.service.locatedriver(uid,sid,order_id);
        mCall.enqueue(new Callback<locateDriverBean>() {
            @Override
            public void onResponse(Call<locateDriverBean> call, Response<locateDriverBean> response) {
                // body() is null for an error status, so that status goes to onAccessTokenError.
                if (ActivityUtils.isAlive(activity)) {
                    if (response.isSuccessful()) {
                        // A 2xx reply whose body converts passes the bean on; a 204 or 205 passes
                        // null.
                        mILocateDriverView.onLocateDriverStart(response.body());
                    } else {
                        // HttpException gives the view access to the failed Response and its
                        // status code.
                        mILocateDriverView.onAccessTokenError(new HttpException(response));
                    }
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<locateDriverBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    // Used for I/O and conversion errors, so the view's one error method covers
                    // both HTTP and transport failures.
                    mILocateDriverView.onAccessTokenError(t);
                }
                mCall = null;
            }
        });
    }
}
