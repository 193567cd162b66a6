/*
 * Lets the user change the account's phone number in two steps. Tapping obtain validates the typed
 * number, asks YanZheng2Presenter to send a code and, on success, starts a 60-second TimeCount
 * that disables the obtain button and shows the seconds left. Tapping commit sends the typed code
 * with the number saved by the last obtain request to UpdatePhonePresenter. A successful reply
 * rewrites the stored user preferences and closes the screen. The phoneNumber and time fields
 * carry state between these steps and onDestroy.
 */
package cn.seldenor.yueyun.client.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.base.BaseActivity;
import cn.seldenor.yueyun.client.model.entity.RegisterBean;
import cn.seldenor.yueyun.client.model.entity.User;
import cn.seldenor.yueyun.client.presenter.implement.UpdatePhonePresenter;
import cn.seldenor.yueyun.client.presenter.implement.YanZheng2Presenter;
import cn.seldenor.yueyun.client.presenter.view.ILoginView;
import cn.seldenor.yueyun.client.presenter.view.IYanZhengView;
import cn.seldenor.yueyun.client.utils.PreferenceUtil;
import cn.seldenor.yueyun.client.utils.StringUtils;
import cn.seldenor.yueyun.client.utils.ToastUtil;
import cn.seldenor.yueyun.client.widget.ClearEditText;

/**
 * 修改手机号界面
 */
public class UpdatePhoneAty extends BaseActivity {

    @Bind(R.id.updatephone_phone)
    ClearEditText updatephonePhone;//手机号
    @Bind(R.id.updatephone_verification)
    ClearEditText updatephoneVerification;//验证码
    @Bind(R.id.updatephone_obtain)
    TextView updatephoneObtain;//获取验证码
    @Bind(R.id.updatephone_commit)
    TextView updatephoneCommit;//提交


    /**
     * Holds the most recently started countdown so onDestroy can cancel it; it is null until a
     * code request succeeds.
     */
    private TimeCount time;// 计时器类
    /**
     * Set only in AchieveYzm when the typed text is read, and reused by UpdatePhone as the number
     * to submit.
     */
    private String phoneNumber;
    YanZheng2Presenter yanZheng2Presenter;
    UpdatePhonePresenter updatePhonePresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatephone);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        setTitle(R.string.update_phone,"",false,0,null);
    }

    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View v) {

    }

    @Override
    @OnClick({R.id.updatephone_obtain, R.id.updatephone_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.updatephone_obtain:
                AchieveYzm();
                break;
            case R.id.updatephone_commit:
                UpdatePhone();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void AchieveYzm() {
        phoneNumber = updatephonePhone.getText().toString();
        // Checks run in order: an empty field gives the not-empty message, a number that is not a
        // mobile number gives the format message, and only a valid number reaches the presenter.
        if (StringUtils.isEmpty(phoneNumber)) {
            ToastUtil.getToast(this, R.string.phone_not_empty);
        } else if (!StringUtils.isMobileNO(phoneNumber)) {
            Toast.makeText(this, R.string.phone_right, Toast.LENGTH_SHORT).show();
        } else {
            yanZheng2Presenter = new YanZheng2Presenter(this, new IYanZhengView() {
                @Override
                public void onAccessTokenError(Throwable throwable) {
                    ToastUtil.getToast(getBaseContext(), R.string.send_fail);
                }

                @Override
                public void onYanZhengStart(@NonNull RegisterBean call) {
                    // A succeed value of 1 starts the countdown; any other value hands the
                    // server's error_desc to reLogin.
                    if (call.getSucceed() == 1) {
                        // 60000 ms in total with a tick every 1000 ms, so the label counts down in
                        // whole seconds until onFinish re-enables the button.
                        time = new TimeCount(60000, 1000);
                        time.start();
                    } else {
                        reLogin(call.getError_desc());
                    }
                }
            });
            yanZheng2Presenter.YanZhengAsyncTask(phoneNumber, 6);
        }
    }

    /**
     * 提交修改
     */
    private void UpdatePhone() {
        // Only the code is read here; the number sent is phoneNumber from the last obtain tap, not
        // the field's current text.
        String yanzhengma = updatephoneVerification.getText().toString();
       if (StringUtils.isEmpty(yanzhengma)) {
           ToastUtil.getToast(this, R.string.yzm_not_empty);
        } else {
            updatePhonePresenter = new UpdatePhonePresenter(this, new ILoginView() {
                @Override
                public void onAccessTokenError(Throwable throwable) {
                    ToastUtil.getToast(getBaseContext(), R.string.update_fail);
                }

                @Override
                public void onLoginStart(@NonNull User call) {
                    // On success the reply's session id and user fields overwrite the stored uid,
                    // sid, nickname, sex, age, mobile_phone and avator entries, and isLogin is set
                    // true before the screen closes.
                    if (call.getSucceed() == 1) {
                        ToastUtil.getToast(getBaseContext(), R.string.update_succes);
                        // Numeric values are concatenated with "" so they are stored as strings,
                        // e.g. an id of 42 is saved as "42".
                        PreferenceUtil.setEdit("uid", call.getUser().getId() + "", getBaseContext());
                        PreferenceUtil.setEdit("sid", call.getSid(), getBaseContext());
                        PreferenceUtil.setEdit("nickname", call.getUser().getNickname(), getBaseContext());
                        PreferenceUtil.setEditB("isLogin",true,getBaseContext());
                        PreferenceUtil.setEdit("sex", call.getUser().getGender() + "", getBaseContext());
                        PreferenceUtil.setEdit("age", call.getUser().getAge() + "", getBaseContext());
                        PreferenceUtil.setEdit("mobile_phone", call.getUser().getMobile_phone(), getBaseContext());
                        PreferenceUtil.setEdit("avator", call.getUser().getAvatar().getThumb(), getBaseContext());
                        finish();
                    } else {
                        reLogin(call.getError_desc());
                    }
                }
            });
            updatePhonePresenter.loginAsyncTask(phoneNumber, yanzhengma, "");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish callbacks from touching this activity's
        // views after it is destroyed.
        if (time != null) {
            time.cancel();
        }
    }

    // 定义一个倒计时的内部类
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // When the countdown ends, the button gets its retry label and active colour back and
            // accepts taps again.
            updatephoneObtain.setText(getString(R.string.reset_verification_code));
            updatephoneObtain.setTextColor(Color.parseColor("#ff7f03"));
            updatephoneObtain.setClickable(true);
            updatephoneObtain.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            updatephoneObtain.setTextColor(Color.parseColor("#666666"));
            // Disabling on every tick keeps the button from being tapped again while the countdown
            // runs.
            updatephoneObtain.setClickable(false);
            updatephoneObtain.setEnabled(false);
            // Integer division drops the remainder, so 42500 ms left shows as 42 followed by the
            // send-again text.
            updatephoneObtain.setText(millisUntilFinished / 1000 + getString(R.string.send_again));
        }
    }
}
