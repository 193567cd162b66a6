/*
 * Registration screen that collects a phone number, an SMS code, a password and a nickname. It can
 * request a code and then register a new user. viewClick handles the five views that list the
 * activity as their click listener, switching on the view id. A successful code request starts a
 * 60-second countdown that locks the request button. A successful registration writes the returned
 * user into preferences and the PublicUtils singleton, sets the push alias, opens MainActivity and
 * closes this screen. The password show/hide image is wired separately through its annotation and
 * onClick.
 */
package cn.seldenor.yueyun.client.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.base.BaseActivity;
import cn.seldenor.yueyun.client.base.MyApplication;
import cn.seldenor.yueyun.client.model.entity.RegisterBean;
import cn.seldenor.yueyun.client.model.entity.User;
import cn.seldenor.yueyun.client.presenter.implement.RegisterPresenter;
import cn.seldenor.yueyun.client.presenter.implement.YanZhengPresenter;
import cn.seldenor.yueyun.client.presenter.implement.YanZhengYZMPresenter;
import cn.seldenor.yueyun.client.presenter.view.ILoginView;
import cn.seldenor.yueyun.client.presenter.view.IYanZhengView;
import cn.seldenor.yueyun.client.utils.PreferenceUtil;
import cn.seldenor.yueyun.client.utils.StringUtils;
import cn.seldenor.yueyun.client.utils.ToastUtil;
import cn.seldenor.yueyun.client.widget.ClearEditText;

import net.galtenex.seldenor.apublic.util.PublicUtils;
import net.galtenex.seldenor.apublic.util.SPUtils;

/**
 * 注册  登录
 */

public class RegisterActivity extends BaseActivity {
    /**
     * A new presenter is created and stored here on every submit that passes validation.
     */
    RegisterPresenter registerPresenter;
    private YanZhengPresenter yanZhengPresenter;
    @Bind(R.id.userregister_phone)
    ClearEditText userregisterPhone;
    @Bind(R.id.userregister_verification)
    ClearEditText userregisterVerification;
    @Bind(R.id.userregister_obtain)
    TextView userregisterObtain;
    @Bind(R.id.userregister_password)
    EditText userregisterPassword;
    @Bind(R.id.userregister_commit)
    TextView userregisterCommit;
    @Bind(R.id.userregister_login)
    TextView userregisterLogin;
    @Bind(R.id.userregister_realname)
    ClearEditText userregisterRealname;
    @Bind(R.id.userregister_protocol)
    ImageView userregisterProtocol;
    @Bind(R.id.userregister_check)
    TextView userregisterCheck;
    @Bind(R.id.userregister_passwordvisible)
    ImageView userregisterPasswordvisible;
    /**
     * Assigned only after a code request succeeds, so it stays null until then; onDestroy relies
     * on that null check.
     */
    private TimeCount time;
    /**
     * Set by AchieveYzm. The submit branch declares its own local of the same name, so this field
     * holds only the number last used to request a code.
     */
    private String phoneNumber;
    /**
     * Overwritten with the field's text on every submit tap, before validation runs.
     */
    private String password;
    private YanZhengYZMPresenter yanZhengYZMPresenter;
    /**
     * Whether the user agrees to the protocol. It starts true, the protocol image flips it, and
     * submit is refused while it is false.
     */
    boolean ischeck = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册全屏设置无标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_register);
        // Binding must come before the setOnClickListener calls below, because the bound fields
        // are null until then.
        ButterKnife.bind(this);
        // The activity itself is passed as the listener; clicks are then handled by id in
        // viewClick.
        userregisterObtain.setOnClickListener(this);
        userregisterCommit.setOnClickListener(this);
        userregisterLogin.setOnClickListener(this);
        userregisterProtocol.setOnClickListener(this);
        userregisterCheck.setOnClickListener(this);

        /**
         * 输入框字数控制
         */
        userregisterRealname.setFilters(new InputFilter[]
                {new InputFilter.LengthFilter(8)});
    }

    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View v) {
        // The password-visibility image is not a case here, because its click goes to onClick
        // through the binder.
        switch (v.getId()) {
            /**
             *验证码
             */
            case R.id.userregister_obtain:
                AchieveYzm();
                break;
            /**
             * 同意协议
             */
            case R.id.userregister_protocol:
                // Each tap flips ischeck and swaps the image, so the image always matches the
                // flag.
                if (ischeck) {
                    userregisterProtocol.setBackgroundResource(R.mipmap.icon_c_choise);
                    ischeck = false;
                } else {
                    ischeck = true;
                    userregisterProtocol.setBackgroundResource(R.mipmap.icon_c_choise_on);
                }
                break;
            /**
             * 协议内容
             */
            case R.id.userregister_check:
                Intent agreementIntent = new Intent(RegisterActivity.this, ConsumerAgreementActivity.class);
                startActivity(agreementIntent);
                break;
            case R.id.userregister_commit:
                // All four inputs are read before any check, so each toast reflects the current
                // text.
                String Nickname = userregisterRealname.getText().toString();
                String yanzhengma = userregisterVerification.getText().toString();
                password = userregisterPassword.getText().toString();
                String phoneNumber = userregisterPhone.getText().toString();
                // Checks run in a fixed order: empty phone, phone format, empty code, empty
                // password, empty nickname, then agreement. The first failure shows one toast and
                // returns without contacting the server.
                if (StringUtils.isEmpty(phoneNumber)) {
                    ToastUtil.getToast(RegisterActivity.this, R.string.phone_not_empty);
                    return;
                }
                if (!StringUtils.isMobileNO(phoneNumber)) {
                    Toast.makeText(RegisterActivity.this, R.string.phone_right, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StringUtils.isEmpty(yanzhengma)) {
                    ToastUtil.getToast(RegisterActivity.this, R.string.yzm_not_empty);
                    return;
                }
                if (StringUtils.isEmpty(password)) {
                    ToastUtil.getToast(RegisterActivity.this, R.string.pass_not_empty);
                    return;
                }
                if (StringUtils.isEmpty(Nickname)) {
                    ToastUtil.getToast(RegisterActivity.this, R.string.realname_not_empty);
                    return;
                }
                if (!ischeck) {
                    ToastUtil.getToast(RegisterActivity.this, R.string.userregister_protocol);
                    return;
                }
                // The callback below decides what happens after the register request; it is
                // created fresh for each valid submit.
                registerPresenter = new RegisterPresenter(RegisterActivity.this, new ILoginView() {
                    @Override
                    public void onAccessTokenError(Throwable throwable) {
                        // Any error delivered here gets the same generic failure toast.
                        ToastUtil.getToast(getBaseContext(), R.string.register_fail);
                    }

                    @Override
                    public void onLoginStart(@NonNull User call) {
                        // A succeed value of 1 means success; any other value shows the server's
                        // error_desc text instead.
                        if (call.getSucceed() == 1) {
                            ToastUtil.getToast(getBaseContext(), R.string.register_succeed2);

                            // The push alias uses the stored deviceId when there is one, otherwise
                            // the new user's id.
                            if (TextUtils.isEmpty((String) SPUtils.get(RegisterActivity.this, "deviceId", ""))) {
                                MyApplication.getInstance().setJpushAlias("" + call.getUser().getId());
                            } else {
                                MyApplication.getInstance().setJpushAlias((String) SPUtils.get(RegisterActivity.this, "deviceId", ""));
                            }
                            // Values are stored as strings, with "" + turning numbers into text,
                            // for example id 42 becomes "42"; only isLogin is stored as a boolean.
                            PreferenceUtil.setEdit("uid", "" + call.getUser().getId(), getBaseContext());
                            PreferenceUtil.setEdit("sid", call.getSid(), getBaseContext());
                            PreferenceUtil.setEdit("nickname", call.getUser().getNickname(), getBaseContext());
                            PreferenceUtil.setEditB("isLogin", true, getBaseContext());
                            PreferenceUtil.setEdit("sex", "" + call.getUser().getGender(), getBaseContext());
                            PreferenceUtil.setEdit("age", "" + call.getUser().getAge(), getBaseContext());
                            PreferenceUtil.setEdit("mobile_phone", call.getUser().getMobile_phone(), getBaseContext());
                            // Reading the thumb requires the response's user to carry a non-null
                            // avatar object.
                            PreferenceUtil.setEdit("avator", call.getUser().getAvatar().getThumb(), getBaseContext());
                            PreferenceUtil.setEdit("drive_time", "" + call.getUser().getOrder_amount(), getBaseContext());

                            // The same user values are also copied into the PublicUtils instance,
                            // so they are available in memory without reading preferences.
                            PublicUtils.getInstance().setAge(call.getUser().getAge());
                            PublicUtils.getInstance().setAvator(call.getUser().getAvatar().getThumb());
                            PublicUtils.getInstance().setMobilePhone(call.getUser().getMobile_phone());
                            PublicUtils.getInstance().setNickname(call.getUser().getNickname());
                            PublicUtils.getInstance().setSex(call.getUser().getGender());
                            PublicUtils.getInstance().setSid(call.getSid());
                            PublicUtils.getInstance().setUid(call.getUser().getId());
                            Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                            startActivity(intent);
                            // finish removes the register screen, so Back from MainActivity does
                            // not return here.
                            finish();
                        } else {
                            ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
                        }
                    }
                });
                // Arguments go in the order phone, password, nickname, code.
                registerPresenter.bindweixinAsyncTask(phoneNumber, password, Nickname, yanzhengma);
                break;
            case R.id.userregister_login:
                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                startActivity(intent);
                // Going to login also closes this screen rather than stacking it underneath.
                finish();
                break;
        }
    }

    /**
     * Applies the same two phone checks as submit, then asks the server for a code. The countdown
     * starts only when the reply reports success.
     */
    private void AchieveYzm() {
        phoneNumber = userregisterPhone.getText().toString();
        if (StringUtils.isEmpty(phoneNumber)) {
            ToastUtil.getToast(RegisterActivity.this, R.string.phone_not_empty);
        } else if (!StringUtils.isMobileNO(phoneNumber)) {
            Toast.makeText(RegisterActivity.this, R.string.phone_right, Toast.LENGTH_SHORT).show();
        } else {

            yanZhengPresenter = new YanZhengPresenter(RegisterActivity.this, new IYanZhengView() {
                @Override
                public void onAccessTokenError(Throwable throwable) {
                    ToastUtil.getToast(getBaseContext(), R.string.send_fail);
                }

                @Override
                public void onYanZhengStart(@NonNull RegisterBean call) {
                    if (call.getSucceed() == 1) {
                        ToastUtil.getToast(RegisterActivity.this, R.string.verification_code_succeed);
                        // 60000 ms in total with a 1000 ms tick gives about sixty ticks; the
                        // request button stays disabled until onFinish.
                        time = new TimeCount(60000, 1000);
                        time.start();
                    } else {
                        ToastUtil.getNormalToast(getBaseContext(), call.getError_desc());
                    }
                }
            });
            // The number is passed together with the fixed second argument 1.
            yanZhengPresenter.YanZhengAsyncTask(phoneNumber, 1);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where no code was ever requested. Cancelling stops later
        // ticks from updating views of a destroyed activity.
        if (time != null) {
            time.cancel();
        }
    }

    /**
     * This is an inner class, not a static one, so its callbacks can reach the activity's
     * userregisterObtain button.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // At the end the button is re-enabled with its reset text and darker color, so the
            // user can request another code.
            userregisterObtain.setText(getString(R.string.reset_verification_code));
            userregisterObtain.setTextColor(Color.parseColor("#313131"));
            userregisterObtain.setClickable(true);
            userregisterObtain.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            userregisterObtain.setTextColor(Color.parseColor("#666666"));
            userregisterObtain.setClickable(false);
            userregisterObtain.setEnabled(false);
            // Integer division turns remaining milliseconds into whole seconds, for example 59400
            // / 1000 = 59, which is placed in front of the send_again text.
            userregisterObtain.setText((millisUntilFinished / 1000) + getString(R.string.send_again));

        }
    }

    /**
     * true means the next tap reveals the password; this assumes the field starts masked.
     */
    boolean isPasswordHidden = true;

    /**
     * 密码显示与隐藏
     */
    @OnClick(R.id.userregister_passwordvisible)
    public void onClick() {
        if (isPasswordHidden) {
            // HideReturnsTransformationMethod shows the characters as plain text.
            userregisterPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            userregisterPasswordvisible.setBackgroundResource(R.mipmap.password_visible);
            isPasswordHidden = false;
        } else {
            // PasswordTransformationMethod masks the characters again.
            userregisterPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            userregisterPasswordvisible.setBackgroundResource(R.mipmap.password_no_visible);
            isPasswordHidden = true;
        }
        userregisterPassword.postInvalidate();
        // After the transformation is swapped, the selection is moved to the end of the text so
        // typing continues after the last character.
        CharSequence charSequence = userregisterPassword.getText();
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }
}
