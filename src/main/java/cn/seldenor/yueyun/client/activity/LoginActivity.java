/*
 * Runs the login screen. It checks the phone and password entries, adds the last saved
 * coordinates, and passes them to LoginPresenter. The presenter reports back through the
 * ILoginView callbacks onLoginStart or onAccessTokenError. On success the activity logs into the
 * chat service, sets the push alias, and writes the session fields both to preferences and to the
 * PublicUtils singleton. It then opens MainActivity and closes itself. The four text links use the
 * activity as their click listener and are handled by id in viewClick, while the password-eye icon
 * is wired separately to onClick.
 */
package cn.seldenor.yueyun.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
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
import cn.seldenor.yueyun.client.model.entity.User;
import cn.seldenor.yueyun.client.presenter.implement.LoginPresenter;
import cn.seldenor.yueyun.client.presenter.view.ILoginView;
import cn.seldenor.yueyun.client.utils.PreferenceUtil;
import cn.seldenor.yueyun.client.utils.StringUtils;
import cn.seldenor.yueyun.client.utils.ToastUtil;
import cn.seldenor.yueyun.client.widget.ClearEditText;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import net.galtenex.seldenor.apublic.helper.HyHelper;
import net.galtenex.seldenor.apublic.util.LUtil;
import net.galtenex.seldenor.apublic.util.PublicUtils;
import net.galtenex.seldenor.apublic.util.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录UI
 */
public class LoginActivity extends BaseActivity implements ILoginView {

    @Bind(R.id.userlogin_phone)
    ClearEditText userloginPhone;
    @Bind(R.id.userlogin_password)
    EditText userloginPassword;
    @Bind(R.id.usetlogin_forget)
    TextView usetloginForget;
    @Bind(R.id.usetlogin_commit)
    TextView usetloginCommit;
    @Bind(R.id.usetlogin_protocol)
    TextView usetloginProtocol;
    @Bind(R.id.userlogin_register)
    TextView userloginRegister;
    @Bind(R.id.passwordvisible)
    ImageView passwordvisible;
    /**
     * Replaced with a new presenter on every valid submit.
     */
    private LoginPresenter loginPresenter;
    /**
     * Captured when the submit button is pressed and reused by updateHyInfo once the response
     * arrives.
     */
    String mobile_phone, password;
    /**
     * Keep their previous values when no coordinates are stored, so a first login without a
     * location fix sends 0 and 0.
     */
    private double mCurrentLantitude = 0, mCurrentLongitude = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before the content view is created so the window opens in full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Prefills the phone number that onLoginStart saved under "mobile_phone" after the last
        // successful login.
        if (PreferenceUtil.getValue("mobile_phone", this) != null) {
            userloginPhone.setText(PreferenceUtil.getValue("mobile_phone", this));
        }
        userloginRegister.setOnClickListener(this);
        usetloginForget.setOnClickListener(this);
        usetloginCommit.setOnClickListener(this);
        usetloginProtocol.setOnClickListener(this);
        // Starts a location request only when neither coordinate is stored. If exactly one exists,
        // no request is made.
        if (PreferenceUtil.getValue("lat", getBaseContext()) == null && PreferenceUtil.getValue("lon", getBaseContext()) == null) {
            MyApplication.getInstance().Location();
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.userlogin_register:
                Intent registerIntent = new Intent(this, RegisterActivity.class);
                startActivity(registerIntent);
                break;
            case R.id.usetlogin_forget:
                Intent forgetIntent = new Intent(this, ForgetPasswordActivity.class);
                startActivity(forgetIntent);
                break;
            case R.id.usetlogin_commit:
                // The checks run in order: empty phone, then empty password, then phone format.
                // Only the first failure shows a toast, and no request is sent.
                mobile_phone = userloginPhone.getText().toString();
                password = userloginPassword.getText().toString();
                if (StringUtils.isEmpty(mobile_phone)) {
                    ToastUtil.getToast(this, R.string.phone_not_empty);
                } else if (StringUtils.isEmpty(password)) {
                    ToastUtil.getToast(this, R.string.pass_not_empty);
                } else if (!StringUtils.isMobileNO(mobile_phone)) {
                    Toast.makeText(this, R.string.phone_right, Toast.LENGTH_SHORT).show();
                } else {
                    // Both keys must be present. For example, "31.2" and "121.5" become the
                    // doubles sent below. A stored value that is not numeric makes parseDouble
                    // throw.
                    if (PreferenceUtil.getValue("lat", getBaseContext()) != null && PreferenceUtil.getValue("lon", getBaseContext()) != null) {
                        mCurrentLantitude = Double.parseDouble(PreferenceUtil.getValue("lat", getBaseContext()));
                        mCurrentLongitude = Double.parseDouble(PreferenceUtil.getValue("lon", getBaseContext()));
                    }
                    // Serialized as a string such as {"lat":31.2,"lon":121.5}. JSONObject.put
                    // rejects only NaN or infinite doubles, which is the case the catch covers.
                    JSONObject location = new JSONObject();
                    try {
                        location.put("lat", mCurrentLantitude);
                        location.put("lon", mCurrentLongitude);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The activity is passed as both the context and the ILoginView that receives
                    // onLoginStart or onAccessTokenError.
                    loginPresenter = new LoginPresenter(this, this);
                    loginPresenter.loginAsyncTask(mobile_phone, password, location.toString());
                }
                break;
            case R.id.usetlogin_protocol:
                startActivity(new Intent(this, ConsumerAgreementActivity.class));
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Views are released after the base teardown, so nothing may touch the bound fields after this
     * point.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Failure path from the presenter: prints the trace and shows the generic login-failed toast.
     */
    @Override
    public void onAccessTokenError(Throwable throwable) {
        throwable.printStackTrace();
        ToastUtil.getToast(getBaseContext(), R.string.loging_fail);

    }

    @Override
    public void onLoginStart(@NonNull User response) {

        // A succeed value of 1 means success. Any other value shows the server's error_desc text
        // instead.
        if (response.getSucceed() == 1) {
            ToastUtil.getToast(getBaseContext(), R.string.loging_succeed);

            // Logs into the chat service with the text currently in the fields. On success, groups
            // and conversations are loaded locally.
            EMClient.getInstance().login(userloginPhone.getText().toString(), userloginPassword.getText().toString(), new EMCallBack() {
                @Override
                public void onSuccess() {
                    //登录成功后加载会话和群组
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    Log.i("main", "登录聊天服务器成功！");
                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(int code, String message) {
                    //登录失败打印错误信息
                    Log.i("main", "登录聊天服务器失败！" + code + "--" + message);

                }
            });
            // Logs into the chat service again with the values captured at submit, then pushes the
            // nickname and avatar thumbnail.
            updateHyInfo(mobile_phone, password, response.getUser().getNickname(), response.getUser().getAvatar().getThumb());
            // The alias is the stored deviceId when one is saved (empty is the default). Otherwise
            // it is the user id as text, so id 1024 becomes "1024".
            if (TextUtils.isEmpty((String) SPUtils.get(this, "deviceId", ""))) {
                //极光推送绑定别名
                MyApplication.getInstance().setJpushAlias(response.getUser().getId() + "");
            } else {
                //极光推送绑定别名
                MyApplication.getInstance().setJpushAlias((String) SPUtils.get(this, "deviceId", ""));
            }

            //存储状态
            PreferenceUtil.setEdit("uid", response.getUser().getId() + "", getBaseContext());
            // Session fields go to preferences so later screens and the next onCreate can read
            // them. "isLogin" is the one boolean entry.
            PreferenceUtil.setEdit("sid", response.getSid(), getBaseContext());
            PreferenceUtil.setEdit("nickname", response.getUser().getNickname(), getBaseContext());
            PreferenceUtil.setEditB("isLogin", true, getBaseContext());
            PreferenceUtil.setEdit("sex", response.getUser().getGender() + "", getBaseContext());
            PreferenceUtil.setEdit("age", response.getUser().getAge() + "", getBaseContext());
            PreferenceUtil.setEdit("mobile_phone", response.getUser().getMobile_phone(), getBaseContext());
            PreferenceUtil.setEdit("avator", response.getUser().getAvatar().getThumb(), getBaseContext());
            // The user's order_amount is saved under the key "drive_time".
            PreferenceUtil.setEdit("drive_time", response.getUser().getOrder_amount() + "", getBaseContext());
            // The same fields are also kept in memory on the PublicUtils singleton.
            PublicUtils.getInstance().setAge(response.getUser().getAge());
            PublicUtils.getInstance().setAvator(response.getUser().getAvatar().getThumb());
            PublicUtils.getInstance().setMobilePhone(response.getUser().getMobile_phone());
            PublicUtils.getInstance().setNickname(response.getUser().getNickname());
            PublicUtils.getInstance().setSex(response.getUser().getGender());
            PublicUtils.getInstance().setSid(response.getSid());
            PublicUtils.getInstance().setUid(response.getUser().getId());
            // finish() removes the login screen, so pressing back from MainActivity does not
            // return here.
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            ToastUtil.getNormalToast(getBaseContext(), response.getError_desc());
        }
    }

    /**
     * Records which mask onClick applied last. It starts true, so the first tap shows the
     * password.
     */
    boolean isPasswordHidden = true;

    /**
     * Wired by the view binder with a debouncing listener. It flips between the plain and password
     * transformations and swaps the eye icon to match.
     */
    @OnClick(R.id.passwordvisible)
    public void onClick() {
        if (isPasswordHidden) {
            // 显示密码
            userloginPassword.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
            passwordvisible.setBackgroundResource(R.mipmap.password_visible);
            isPasswordHidden = false;
        } else {
            // 隐藏密码
            userloginPassword.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
            passwordvisible.setBackgroundResource(R.mipmap.password_no_visible);
            isPasswordHidden = true;
        }
        // 切换后将EditText光标置于末尾
        userloginPassword.postInvalidate();
        // Moving the selection to the text length puts the cursor after the last character once
        // the transformation has changed.
        CharSequence charSequence = userloginPassword.getText();
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }

    /**
     * Logs into the chat service with the given credentials. Only after that succeeds does it load
     * conversations and update the profile nickname and avatar. Failures are only logged.
     */
    private void updateHyInfo(String username, String password, final String nickname, final String avatar) {
        EMClient.getInstance().login(username, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                EMClient.getInstance().chatManager().loadAllConversations();
                HyHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(nickname);
                HyHelper.getInstance().getUserProfileManager().uploadUserAvatar(avatar);
                LUtil.e("登录聊天服务器成功！");
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                LUtil.e("登录聊天服务器失败,错误码：+" + code + ",错误信息：" + message);
            }
        });
    }
}
