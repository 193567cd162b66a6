/*
 * Uploads a new avatar as a multipart request. The file is one part, named "avatar" and typed
 * image/png, and the stored uid and sid are plain text parts. The request goes to
 * ApiClient.service.updatehead, which returns a User. A progress dialog covers the upload. The
 * Callback closes the dialog and passes the User or an exception to the ILoginView, but only while
 * the activity is alive. mCall holds the upload in flight and is set back to null by whichever
 * callback runs.
 */
package cn.seldenor.yueyun.client.presenter.implement;

import android.app.Activity;

import cn.seldenor.yueyun.client.model.api.ApiClient;
import cn.seldenor.yueyun.client.model.entity.User;
import cn.seldenor.yueyun.client.model.util.ActivityUtils;
import cn.seldenor.yueyun.client.presenter.contract.IUpdateAvatorPresenter;
import cn.seldenor.yueyun.client.presenter.view.ILoginView;
import cn.seldenor.yueyun.client.utils.PreferenceUtil;

import java.io.File;

import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class UpdateAvatorPresenter implements IUpdateAvatorPresenter {

    private final Activity activity;
    /**
     * Gets onLoginStart with the updated User, or onAccessTokenError.
     */
    private final ILoginView yanZhengView;

    private CustomProgressDialog progressDialog = null;
    /**
     * Latest upload call; a second upload replaces the reference without cancelling the first.
     */
    private Call<User> mCall = null;


    public UpdateAvatorPresenter(Activity activity, ILoginView yanZhengView) {
        this.activity = activity;
        this.yanZhengView = yanZhengView;
        this.progressDialog = new CustomProgressDialog(activity);
    }


    @Override
    public void forgetAsyncTask(File file) {
// create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/png"), file);

// MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("avatar", file.getName(), requestFile);

// add another part within the multipart request
        RequestBody uid =
                RequestBody.create(null,PreferenceUtil.getValue("uid", activity));

        // Built the same way as uid: a text part read from preferences.
        RequestBody sid =
                RequestBody.create(null, PreferenceUtil.getValue("sid", activity));

        // The file's bytes are read only when OkHttp writes the body, so the file must still exist
        // then; a read error reaches onFailure.
        mCall = ApiClient.service
                .updatehead(uid
                       , sid
                        , body);

        // Shown after the parts are built, so a failure while building them leaves no dialog open.
        progressDialog.createDialog(activity);

        mCall.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                // Both tests fail for a finished activity, so a late reply is ignored.
                if (response.isSuccessful() && ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    // Only a 2xx reply reaches here; any other status goes to onAccessTokenError.
                    yanZhengView.onLoginStart(response.body());
                } else if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    yanZhengView.onAccessTokenError(new HttpException(response));
                }
                // Reset on every reply.
                mCall = null;

            }


            // Also covers a file read error during the upload.
            @Override
            public void onFailure(Call<User> call, final Throwable t) {
                if (ActivityUtils.isAlive(activity)) {
                    progressDialog.stopProgressDialog();
                    yanZhengView.onAccessTokenError(t);

                }
                mCall = null;


            }

        });
    }
}
