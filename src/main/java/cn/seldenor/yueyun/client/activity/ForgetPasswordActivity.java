/*
 * Runs the forgotten-password screen: the user enters a phone number, asks for a verification
 * code, then submits the code together with a new password. Clicks on the four bound views come to
 * the activity and are routed by id in viewClick. AchieveYzm checks the number and sends it
 * through YanZhengPresenter; on success it starts a 60-second TimeCount that disables the request
 * button. commit checks all input and sends it through ForgetPresenter, returning to the login
 * screen on success. phoneNumber is the state the two steps share, because commit reuses the
 * number saved by the last code request.
 */
package cn.seldenor.yueyun.client.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.base.BaseActivity;
import cn.seldenor.yueyun.client.model.entity.RegisterBean;
import cn.seldenor.yueyun.client.model.entity.ResetPasswordBean;
import cn.seldenor.yueyun.client.presenter.implement.ForgetPresenter;
import cn.seldenor.yueyun.client.presenter.implement.YanZhengPresenter;
import cn.seldenor.yueyun.client.presenter.view.IResetPasswordView;
import cn.seldenor.yueyun.client.presenter.view.IYanZhengView;
import cn.seldenor.yueyun.client.utils.StringUtils;
import cn.seldenor.yueyun.client.utils.ToastUtil;
import cn.seldenor.yueyun.client.widget.ClearEditText;

public class ForgetPasswordActivity extends BaseActivity{
    @Bind(R.id.forget_phone)
    ClearEditText forgetPhone;
    @Bind(R.id.forget_verification)
    ClearEditText forgetVerification;
    @Bind(R.id.forget_obtain)
    TextView forgetObtain;
    @Bind(R.id.forget_password)
    ClearEditText forgetPassword;
    @Bind(R.id.forget_commit)
    TextView forgetCommit;
    @Bind(R.id.userforget_protocol)
    TextView userforgetProtocol;
    @Bind(R.id.userforget_login)
    TextView userforgetLogin;
    /**
     * Number saved by the last AchieveYzm call, valid or not; commit validates and sends this
     * value rather than re-reading forgetPhone.
     */
    private String phoneNumber;
    private ForgetPresenter forgetPresenter;
    private YanZhengPresenter yanZhengPresenter;
    /**
     * Countdown for the code button; null until the first successful code request, and replaced by
     * a new one on each later success.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /**隐藏状态栏*/
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        // Fields are bound here, after setContentView, and only then can the listeners below be
        // attached.
        ButterKnife.bind(this);
        // The activity itself is the listener for all four views; viewClick tells them apart by
        // id.
        forgetObtain.setOnClickListener(this);
        forgetCommit.setOnClickListener(this);
        userforgetProtocol.setOnClickListener(this);
        userforgetLogin.setOnClickListener(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.forget_obtain:/** 忘记密码验证码 */
                AchieveYzm();
                break;
            case R.id.forget_commit:/** 忘记密码提交 */
                commit();
                break;
            case R.id.userforget_protocol:/** 点击跳转服务协议页*/
                startActivity(new Intent(ForgetPasswordActivity.this, ConsumerAgreementActivity.class));
                break;
            case R.id.userforget_login:/** 点击跳转登陆页 */
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                // Login is opened and this screen closed, so back does not return here.
                finish();
                break;
        }
    }

    /**
     * get validation code
     */
    private void AchieveYzm() {
        // The number is stored before validation, so even a rejected entry replaces the value
        // commit will check.
        phoneNumber = forgetPhone.getText().toString();
        if (StringUtils.isEmpty(phoneNumber)) {
            ToastUtil.getToast(this, R.string.phone_not_empty);
        } else if (!StringUtils.isMobileNO(phoneNumber)) {
            Toast.makeText(ForgetPasswordActivity.this, R.string.phone_right, Toast.LENGTH_SHORT).show();
        } else {
            yanZhengPresenter = new YanZhengPresenter(ForgetPasswordActivity.this, new IYanZhengView() {
                /**
                 * 异步失败
                 */
                @Override
                public void onAccessTokenError(Throwable throwable) {
                    ToastUtil.getToast(ForgetPasswordActivity.this.getBaseContext(),R.string.send_fail);
                }

                /**
                 * 验证码
                 */
                @Override
                public void onYanZhengStart(@NonNull RegisterBean call) {
                    if (call.getSucceed() == 1) {
                        ToastUtil.getToast(ForgetPasswordActivity.this.getBaseContext(), R.string.verification_code_succeed);
                        // 60000 ms in total with 1000 ms ticks gives about sixty updates of the
                        // button label before onFinish re-enables it.
                        time = new TimeCount(60000, 1000);
                        time.start();
                    }else {
                        // Any succeed value other than 1 is a refusal, and the server's error_desc
                        // text is shown as is.
                        ToastUtil.getNormalToast(ForgetPasswordActivity.this.getBaseContext(), call.getError_desc());
                    }
                }
            });
            // A new presenter is built for each valid request, and its result arrives through the
            // anonymous IYanZhengView above.
            yanZhengPresenter.YanZhengAsyncTask(phoneNumber, 3);
        }
    }

    /**
     * 提交信息
     */
    private void commit() {
        String verification = forgetVerification.getText().toString();
        String password = forgetPassword.getText().toString();
        // Checks run in order and stop at the first failure: phone empty, phone not a mobile
        // number, code empty, password empty, each with its own message.
        if (StringUtils.isEmpty(phoneNumber)) {
            ToastUtil.getToast(this, R.string.phone_not_empty);
        } else if (!StringUtils.isMobileNO(phoneNumber)) {
            Toast.makeText(ForgetPasswordActivity.this, R.string.phone_right, Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(verification)) {
            ToastUtil.getToast(this, R.string.yzm_not_empty);
        } else if (StringUtils.isEmpty(password)) {
            ToastUtil.getToast(this, R.string.newpass_not_empty);
        } else {
            forgetPresenter = new ForgetPresenter(ForgetPasswordActivity.this, new IResetPasswordView() {
                /**
                 * 异步失败
                 */
                @Override
                public void onAccessTokenError(Throwable throwable) {
                   ToastUtil.getToast(ForgetPasswordActivity.this.getBaseContext(), R.string.reset_fail);
                }

                /**
                 * 异步成功
                 */
                @Override
                public void onForgetStart(@NonNull ResetPasswordBean call) {
                    if (call.getSucceed() == 1) {
                        ToastUtil.getToast(ForgetPasswordActivity.this.getBaseContext(), R.string.reset_succeed);
                        Intent intent = new Intent(ForgetPasswordActivity.this,LoginActivity.class);
                        startActivity(intent);
                        // Only a succeed value of 1 leads back to login; the activity is finished
                        // so it leaves the back stack.
                        finish();
                    }else {
                        ToastUtil.getNormalToast(ForgetPasswordActivity.this.getBaseContext(), call.getError_desc());
                    }
                }
            });
            forgetPresenter.forgetAsyncTask(phoneNumber,verification,password);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from updating forgetObtain after the activity is
        // destroyed; time stays null if no code was ever sent.
        if (time != null) {
            time.cancel();
        }
    }

    /**
     * 定时器
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // When the countdown ends, the label, the darker color and clickability return so a
            // new code can be requested.
            forgetObtain.setText(getString(R.string.reset_verification_code));
            forgetObtain.setTextColor(Color.parseColor("#313131"));
            forgetObtain.setClickable(true);
            forgetObtain.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Each tick greys out and disables the button and shows the whole seconds left; for
            // example, 42500 ms remaining gives 42 followed by the send_again text.
            forgetObtain.setTextColor(Color.parseColor("#666666"));
            forgetObtain.setClickable(false);
            forgetObtain.setEnabled(false);
            forgetObtain.setText(millisUntilFinished / 1000 + getString(R.string.send_again));
        }
    }

}
