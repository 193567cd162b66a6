/*
 * Calls ApiClient.service.impertivehelp with only the user id and session id and passes the reply
 * to an IImpertiveHelpView. impertivehelpAsyncTask stores the new Retrofit call in mCall and
 * enqueues it. Its callback delivers an impertiveHelpBean to onImpertivehelp or a Throwable to
 * onAccessTokenError, each only while the Activity is alive.
 */
package net.galtenex.seldenor.expressbus.presenter.implement;

import android.app.Activity;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;
import net.galtenex.seldenor.expressbus.common.util.ActivityUtils;
import net.galtenex.seldenor.expressbus.model.api.ApiClient;
import net.galtenex.seldenor.expressbus.model.bean.impertiveHelpBean;
import net.galtenex.seldenor.expressbus.presenter.contract.IImpertiveHelpPresenter;
import net.galtenex.seldenor.expressbus.presenter.view.IImpertiveHelpView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ImpertiveHelpPresenter implements IImpertiveHelpPresenter {
    private CustomProgressDialog progressDialog = null;
    private final IImpertiveHelpView mIImpertiveHelpView;
    /**
     * Non-null only from the start of impertivehelpAsyncTask until one of its callbacks finishes.
     */
    private Call<impertiveHelpBean> mCall = null;
    private final Activity activity;
    public ImpertiveHelpPresenter(Activity activity,IImpertiveHelpView view) {
        this.activity = activity;
        this.mIImpertiveHelpView = view;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void impertivehelpAsyncTask(String uid,String sid) {
        // Calling the method again before a reply arrives replaces mCall with the newer call. The
        // older call keeps running, and its callback still reaches the view.
        mCall = ApiClient.service.impertivehelp(uid,sid);
        mCall.enqueue(new Callback<impertiveHelpBean>() {
            @Override
            public void onResponse(Call<impertiveHelpBean> call, Response<impertiveHelpBean> response) {
                // body() is null for a non-2xx status, so that status goes to onAccessTokenError.
                if (ActivityUtils.isAlive(activity)) {
                    if (response.isSuccessful()) {
                        // Any 2xx status ends here with the converted body, which is null for a
                        // 204 or 205 reply.
                        mIImpertiveHelpView.onImpertivehelp(response.body());
                    } else {
                        mIImpertiveHelpView.onAccessTokenError(new HttpException(response));
                    }
                }
                // Reset after delivery, whatever the outcome was.
                mCall = null;
            }

            @Override
            public void onFailure(Call<impertiveHelpBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    // Transport and parsing failures arrive here rather than in onResponse, and go
                    // to the same view method as HTTP errors.
                    mIImpertiveHelpView.onAccessTokenError(t);
                }
                mCall = null;
            }
        });
    }
}
