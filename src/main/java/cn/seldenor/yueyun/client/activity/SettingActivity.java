/*
 * Settings menu that opens sub-screens and signs the user out. Every row id in initView gets this
 * activity as its click listener, and viewClick maps each id to a target. Plain screens are
 * started directly, while the service-description and web-page screens go through startWithType,
 * which adds a numeric "type" extra. Sign-out first asks the server through SignoutPresenter and
 * clears local login state only when the reply succeeds.
 */
package cn.seldenor.yueyun.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.base.BaseActivity;
import cn.seldenor.yueyun.client.base.MyApplication;
import cn.seldenor.yueyun.client.model.entity.RegisterBean;
import cn.seldenor.yueyun.client.presenter.implement.SignoutPresenter;
import cn.seldenor.yueyun.client.presenter.view.IFeedbookView;
import cn.seldenor.yueyun.client.utils.ToastUtil;

/**
 * 设置：修改密码、修改手机号、常用地址、意见反馈、服务说明、关于，退出登录
 */
public class SettingActivity extends BaseActivity {
    /**
     * Replaced on each sign-out tap.
     */
    SignoutPresenter signoutPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitle(R.string.settings_title, "", false, 0, null);
        initView();
    }

    @Override
    public void initView() {
        // Any id added here needs a matching case in viewClick. If an id is absent from the
        // layout, findViewById returns null and this loop throws.
        int[] ids = {R.id.settings_password, R.id.settings_phone, R.id.settings_address, R.id.settings_feedback,
                R.id.settings_insurance, R.id.settings_credit, R.id.settings_law, R.id.settings_problem,
                R.id.settings_guide, R.id.settings_clause, R.id.settings_about, R.id.settings_signout};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.settings_password:
                startActivity(new Intent(this, ChangePasswordAty.class));
                break;
            case R.id.settings_phone:
                startActivity(new Intent(this, UpdatePhoneAty.class));
                break;
            case R.id.settings_address:
                startActivity(new Intent(this, AddressCommonAty.class));
                break;
            case R.id.settings_feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            // 服务说明（description/info）：1 保险服务，2 信用服务，3 法律条款，5 常见问题
            case R.id.settings_insurance:
                startWithType(SafeServiceActivity.class, 1);
                break;
            case R.id.settings_credit:
                startWithType(SafeServiceActivity.class, 2);
                break;
            case R.id.settings_law:
                startWithType(SafeServiceActivity.class, 3);
                break;
            case R.id.settings_problem:
                startWithType(SafeServiceActivity.class, 5);
                break;
            // 网页：1 关于我们，2 用户指南，3 条款
            case R.id.settings_guide:
                // The web-page screens use the same "type" key with their own numbering, so 1 here
                // means something different from 1 for SafeServiceActivity.
                startWithType(AboutAty.class, 2);
                break;
            case R.id.settings_clause:
                startWithType(AboutAty.class, 3);
                break;
            case R.id.settings_about:
                startWithType(AboutAty.class, 1);
                break;
            case R.id.settings_signout:
                signout();
                break;
        }
    }

    /**
     * Both target screens read the "type" extra; for example, settings_law starts
     * SafeServiceActivity with type 3.
     */
    private void startWithType(Class<?> cls, int type) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * 退出登录：服务器注销成功后清除登录状态，回到登录页
     */
    private void signout() {
        signoutPresenter = new SignoutPresenter(this, new IFeedbookView() {
            @Override
            public void onFeedbookStart(@NonNull RegisterBean call) {
                if (call.getSucceed() == 1) {
                    // Local login state is cleared before navigating, so the login screen starts
                    // signed out.
                    MyApplication.reLogin();
                    Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK replaces the whole back stack with
                    // LoginActivity, so Back cannot return to signed-in screens; finish() then
                    // ends this one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    // A server-side failure goes to BaseActivity.reLogin, which handles an expired
                    // authorization the same way and toasts any other message.
                    reLogin(call.getError_desc());
                }
            }

            @Override
            public void onAccessTokenError(Throwable e) {
                // When the request fails, login state is left untouched.
                ToastUtil.getToast(getBaseContext(), R.string.settings_signout_fail);
            }
        });
        signoutPresenter.signoutAsyncTask();
    }
}
