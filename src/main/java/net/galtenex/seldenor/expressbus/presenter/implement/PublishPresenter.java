/*
 * Posts a new trip request through ApiClient.service.publish and reports the outcome to an
 * IPublishView. publishAsyncTask takes fifteen String fields: user and session ids, service type,
 * car-pooling flag, start time, origin and destination names with their coordinates, the offered
 * price, duration and distance, and the seat count. It forwards them unchanged, stores the
 * Retrofit call in mCall and enqueues it. The callback passes a publishBean or a Throwable to the
 * view only while the Activity is alive.
 */
package net.galtenex.seldenor.expressbus.presenter.implement;

import android.app.Activity;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;
import net.galtenex.seldenor.expressbus.common.util.ActivityUtils;
import net.galtenex.seldenor.expressbus.model.api.ApiClient;
import net.galtenex.seldenor.expressbus.model.bean.publishBean;
import net.galtenex.seldenor.expressbus.presenter.contract.IPublishPresenter;
import net.galtenex.seldenor.expressbus.presenter.view.IPublishView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class PublishPresenter implements IPublishPresenter {
    private CustomProgressDialog progressDialog = null;
    private final IPublishView mIPublishView;
    /**
     * Points at the request in flight and is nulled by whichever callback ends it.
     */
    private Call<publishBean> mCall = null;
    private final Activity activity;
    public PublishPresenter(Activity activity,IPublishView view) {
        this.activity = activity;
        this.mIPublishView = view;
        progressDialog = new CustomProgressDialog(activity);
    }

    @Override
    public void publishAsyncTask(String uid, String sid, String service_type_id, String car_pooling, String start_time,
                                 String origin_building, String origin_lon, String origin_lat,
                                 String destination_building, String destination_lon, String destination_lat,
                                 String offer_price, String offer_duration, String offer_distance, String seat_num) {
        // The fields go to the service in the same order as the parameters. Longitude comes before
        // latitude for both origin and destination. Because every field is a String, swapping two
        // of them still compiles but sends wrong data.
        mCall = ApiClient.service.publish(uid,sid,service_type_id,car_pooling,start_time,origin_building,origin_lon,origin_lat,destination_building,destination_lon,
                destination_lat,offer_price,offer_duration,offer_distance,seat_num);
        mCall.enqueue(new Callback<publishBean>() {
            @Override
            public void onResponse(Call<publishBean> call, Response<publishBean> response) {
                // body() is null for a non-2xx status, so that status goes to onAccessTokenError.
                if (ActivityUtils.isAlive(activity)) {
                    if (response.isSuccessful()) {
                        // Any 2xx status arrives here; for a 204 or 205 reply the body passed on
                        // is null.
                        mIPublishView.onPublishStart(response.body());
                    } else {
                        // The wrapped Response lets the view read the failing status code.
                        mIPublishView.onAccessTokenError(new HttpException(response));
                    }
                }
                // Reset even when the Activity has gone and nothing was delivered.
                mCall = null;
            }

            @Override
            public void onFailure(Call<publishBean> call, Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    // Network and conversion failures share onAccessTokenError with HTTP errors.
                    mIPublishView.onAccessTokenError(t);
                }
                mCall = null;
            }
        });
    }
}
