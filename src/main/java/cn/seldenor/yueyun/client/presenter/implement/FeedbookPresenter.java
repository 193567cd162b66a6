/*
 * Sends user feedback text and a phone number together with the stored uid and sid through
 * ApiClient.service.feedbook. The reply goes to an IFeedbookView: onFeedbookStart for a 2xx body,
 * and onAccessTokenError for an error status or a transport failure. A single progress dialog,
 * created in the constructor, is shown before the call is enqueued and closed in each callback
 * branch that reaches the view. Nothing reaches the view once the activity is no longer alive.
 */
package cn.seldenor.yueyun.client.presenter.implement;

import android.app.Activity;

import cn.seldenor.yueyun.client.model.api.ApiClient;
import cn.seldenor.yueyun.client.model.entity.RegisterBean;
import cn.seldenor.yueyun.client.model.util.ActivityUtils;
import cn.seldenor.yueyun.client.presenter.contract.IFeedbackPresenter;
import cn.seldenor.yueyun.client.presenter.view.IFeedbookView;
import cn.seldenor.yueyun.client.utils.PreferenceUtil;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class FeedbookPresenter implements IFeedbackPresenter {
    private final IFeedbookView          yanZhengView;
    private final Activity               activity;
    private       CustomProgressDialog   progressDialog = null;
    /**
     * The feedback call in flight, or null once its callback has run.
     */
    private       Call<RegisterBean> mCall = null;

    public FeedbookPresenter(Activity activity, IFeedbookView yanZhengView) {
        this.activity = activity;
        this.yanZhengView = yanZhengView;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void feedbookAsyncTask(String text, String phone) {
        // Argument order is uid, sid, text, phone; uid and sid are read from preferences on each
        // call, so a changed session is picked up.
        mCall = ApiClient.service
                .feedbook(
                        PreferenceUtil.getValue("uid", activity),
                        PreferenceUtil.getValue("sid", activity)
                        , text, phone);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<RegisterBean>() {
            @Override
            public void onResponse(Call<RegisterBean> call, Response<RegisterBean> response) {
                // For a 2xx reply with no content, such as 204, Retrofit gives a null body, and
                // that null is passed to the view as is.
                if (response.isSuccessful() && ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // Only a 2xx reply reaches here; any other status goes to onAccessTokenError.
                    yanZhengView.onFeedbookStart(response.body());
                } else if (ActivityUtils.isAlive(activity)) {
                    // Wraps the error response, so the view can read its status code from the
                    // exception.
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
                // Cleared even when the activity is gone and the view was skipped.
                mCall = null;

            }
        });
    }
}
