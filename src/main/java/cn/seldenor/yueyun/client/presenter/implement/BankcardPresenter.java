/*
 * Requests a CardListBean through a three-argument bindbank call, sending the stored uid and sid
 * and a fixed third value of 1, and reports to an ICardListView. bindweixinAsyncTask takes no
 * arguments: it builds the call, opens the progress dialog and enqueues it. A 2xx reply goes to
 * onLoginStart with the parsed body, and any other outcome goes to onAccessTokenError. Replies are
 * dropped unless the activity is still alive.
 */
package cn.seldenor.yueyun.client.presenter.implement;

import android.app.Activity;

import cn.seldenor.yueyun.client.model.api.ApiClient;
import cn.seldenor.yueyun.client.model.entity.CardListBean;
import cn.seldenor.yueyun.client.model.util.ActivityUtils;
import cn.seldenor.yueyun.client.presenter.contract.ICheckUpdatePresenter;
import cn.seldenor.yueyun.client.presenter.view.ICardListView;
import cn.seldenor.yueyun.client.utils.PreferenceUtil;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * desc：绑定银行卡
 */
public class BankcardPresenter implements ICheckUpdatePresenter {
    private final Activity activity;
    private CustomProgressDialog progressDialog;
    /**
     * Typed CardListBean, so this bindbank call takes three arguments, unlike the seven-argument
     * one in BandBankcardPresenter.
     */
    private Call<CardListBean> mCall = null;
    private final ICardListView yanZhengView;

    public BankcardPresenter(Activity activity, ICardListView yanZhengView) {
        this.activity = activity;
        this.yanZhengView = yanZhengView;
        // Created once per presenter and reused by every request it starts.
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void bindweixinAsyncTask() {
        mCall = ApiClient.service.bindbank(PreferenceUtil.getValue("uid", activity),
                PreferenceUtil.getValue("sid", activity), 1);
        progressDialog.createDialog(activity);
        mCall.enqueue(new Callback<CardListBean>() {
            @Override
            public void onResponse(Call<CardListBean> call, Response<CardListBean> response) {
                if (response.isSuccessful() && ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // Only a 2xx reply reaches here; any other status goes to onAccessTokenError.
                    yanZhengView.onLoginStart(response.body());
                } else if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // HttpException carries the Response, so the view can read its status code
                    // from it.
                    yanZhengView.onAccessTokenError(new HttpException(response));
                }
                // Cleared whatever the outcome, including when the activity is no longer alive.
                mCall = null;
            }

            @Override
            public void onFailure(Call<CardListBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    yanZhengView.onAccessTokenError(t);
                }
                mCall = null;
            }
        });
    }
}
