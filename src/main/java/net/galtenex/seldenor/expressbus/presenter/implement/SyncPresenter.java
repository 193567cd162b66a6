/*
 * Calls ApiClient.service.sync with user id, session id and order id and passes the reply to an
 * ISyncView. syncAsyncTask stores the new Retrofit call in mCall and enqueues it. Its callback
 * sends a syncBean to onSyncStart or a Throwable to onAccessTokenError, only while
 * ActivityUtils.isAlive holds for the stored Activity.
 */
package net.galtenex.seldenor.expressbus.presenter.implement;

import android.app.Activity;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;
import net.galtenex.seldenor.expressbus.common.util.ActivityUtils;
import net.galtenex.seldenor.expressbus.model.api.ApiClient;
import net.galtenex.seldenor.expressbus.model.bean.syncBean;
import net.galtenex.seldenor.expressbus.presenter.contract.ISyncPresenter;
import net.galtenex.seldenor.expressbus.presenter.view.ISyncView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class SyncPresenter implements ISyncPresenter {
    private CustomProgressDialog progressDialog = null;
    private final ISyncView mISyncView;
    /**
     * Non-null only from the start of syncAsyncTask until one of its callbacks runs.
     */
    private Call<syncBean> mCall = null;
    private final Activity activity;
    public SyncPresenter(Activity activity,ISyncView view) {
        this.activity = activity;
        this.mISyncView = view;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void syncAsyncTask(String uid,String sid,String order_id) {
        // Starting a second sync before the first replies overwrites mCall. Both calls still reach
        // the view, and whichever finishes first nulls the field.
        mCall = ApiClient.service.sync(uid,sid,order_id);
        mCall.enqueue(new Callback<syncBean>() {
            @Override
            public void onResponse(Call<syncBean> call, Response<syncBean> response) {
                // This is skipped when the Activity is no longer alive, but mCall is still
                // cleared. A non-2xx status, with its null body, goes to onAccessTokenError.
                if (ActivityUtils.isAlive(activity)) {
                    if (response.isSuccessful()) {
                        // A 2xx reply passes its converted body here, which is null for 204 or
                        // 205.
                        mISyncView.onSyncStart(response.body());
                    } else {
                        // HttpException wraps the Response so the view can inspect the status
                        // code.
                        mISyncView.onAccessTokenError(new HttpException(response));
                    }
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<syncBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    // I/O and conversion failures come here rather than through onResponse.
                    mISyncView.onAccessTokenError(t);
                }
                mCall = null;
            }
        });
    }
}
