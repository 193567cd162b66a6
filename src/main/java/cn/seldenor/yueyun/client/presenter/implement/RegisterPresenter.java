/*
 * Registers a new account through ApiClient.service.zhuce2 and passes the returned User to an
 * ILoginView. Unlike the session-based presenters, it sends no uid or sid, only the form fields, a
 * fixed "android" string and the deviceId read through SPUtils. mCall serves as a busy flag. A
 * request starts only when mCall is null, and both callbacks reset it, so one registration can be
 * in flight at a time.
 */
package cn.seldenor.yueyun.client.presenter.implement;

import android.app.Activity;

import cn.seldenor.yueyun.client.model.api.ApiClient;
import cn.seldenor.yueyun.client.model.entity.User;
import cn.seldenor.yueyun.client.model.util.ActivityUtils;
import cn.seldenor.yueyun.client.presenter.contract.IRegisterPresenter;
import cn.seldenor.yueyun.client.presenter.view.ILoginView;

import net.galtenex.seldenor.apublic.util.SPUtils;
import net.galtenex.seldenor.apublic.widget.CustomProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class RegisterPresenter implements IRegisterPresenter {

  private final Activity activity;
  private final ILoginView registerView;

  private CustomProgressDialog progressDialog = null;
  /**
   * Non-null from enqueue until a callback runs; the guard in bindweixinAsyncTask depends on this.
   */
  private Call<User> mCall = null;

  public RegisterPresenter(Activity activity, ILoginView registerView) {
    this.activity = activity;
    this.registerView = registerView;
    this.progressDialog = new CustomProgressDialog(activity);
  }

  @Override
  public void bindweixinAsyncTask(String mobile_phone,String password,String nickname, String verify_code) {

      // A second tap while a request is pending starts nothing: no call and no second dialog.
      if(mCall==null){
          // Argument order differs from the parameters: verify_code follows "android", and
          // deviceId is last.
          mCall = ApiClient.service
                  .zhuce2(mobile_phone,password,nickname,"android",verify_code,(String) SPUtils.get(activity,"deviceId",""));

          // Opened only when a request is actually made, so it pairs with the stop in the
          // callbacks.
          progressDialog.createDialog(activity);

          mCall.enqueue(new Callback<User>() {
              @Override
              public void onResponse(Call<User> call, Response<User> response) {
                  // A 2xx reply reaches onLoginStart and any other status onAccessTokenError;
                  // onFailure covers network and conversion errors.
                  if (response.isSuccessful()) {
                      // A success that arrives after the activity has finished is dropped, but
                      // mCall is still reset below.
                      if (ActivityUtils.isAlive(activity)) {
                          progressDialog.stopProgressDialog();
                          registerView.onLoginStart(response.body());
                      }

                  } else if (ActivityUtils.isAlive(activity)) {
                      progressDialog.stopProgressDialog();
                      registerView.onAccessTokenError(new HttpException(response));
                  }
                  // Reopens the guard so the user can try again after either outcome.
                  mCall = null;

              }

              @Override
              public void onFailure(Call<User> call, final Throwable t) {
                  // A failure that arrives after the activity has finished is dropped silently.
                  if (ActivityUtils.isAlive(activity)) {
                      progressDialog.stopProgressDialog();
                      registerView.onAccessTokenError(t);

                  }
                  mCall = null;


              }
          });
      }

  }
}
