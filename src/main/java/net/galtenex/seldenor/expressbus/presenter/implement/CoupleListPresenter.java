/*
 * Requests a couple list for one order through ApiClient.service.getcouplelist and hands the
 * result to an ICoupleListView. The call runs asynchronously. Each callback acts only if
 * ActivityUtils.isAlive still holds for the activity given to the constructor, then clears mCall.
 * 2xx bodies go to onCoupleListStart, and everything else goes to onAccessTokenError.
 */
package net.galtenex.seldenor.expressbus.presenter.implement;

import android.app.Activity;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;
import net.galtenex.seldenor.expressbus.common.util.ActivityUtils;
import net.galtenex.seldenor.expressbus.model.api.ApiClient;
import net.galtenex.seldenor.expressbus.model.bean.coupleListBean;
import net.galtenex.seldenor.expressbus.presenter.contract.ICoupleListPresenter;
import net.galtenex.seldenor.expressbus.presenter.view.ICoupleListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class CoupleListPresenter implements ICoupleListPresenter {
    private CustomProgressDialog progressDialog = null;
    private final ICoupleListView mICoupleListView;
    private final Activity activity;

    /**
     * The activity is kept for the alive checks in both callbacks and is used to build the
     * progress dialog.
     */
    public CoupleListPresenter(Activity activity, ICoupleListView view) {
        this.activity = activity;
        this.mICoupleListView = view;
        progressDialog = new CustomProgressDialog(activity);
    }

    private retrofit2.Call<coupleListBean> mCall = null;

    public void couplelistAsyncTask(final String uid, final String sid, final String order_id) {
        mCall = ApiClient.service.getcouplelist(uid, sid, order_id);
        mCall.enqueue(new Callback<coupleListBean>() {
            @Override
            public void onResponse(Call<coupleListBean> call, Response<coupleListBean> response) {
                if (ActivityUtils.isAlive(activity)) {
                    // body() is null for non-2xx responses, so those go to onAccessTokenError.
                    if (response.isSuccessful()) {
                        mICoupleListView.onCoupleListStart(response.body());
                    } else {
                        // Non-2xx codes, such as 401 or 500, are wrapped so they share the failure
                        // path with network errors.
                        mICoupleListView.onAccessTokenError(new HttpException(response));
                    }
                }
                mCall = null;
            }

            @Override
            public void onFailure(Call<coupleListBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    mICoupleListView.onAccessTokenError(t);
                }

                // Cleared even when the activity is gone, so the finished call is not held here.
                mCall = null;
            }
        });
    }
}
