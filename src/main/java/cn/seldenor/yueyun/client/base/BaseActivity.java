/*
 * Base class for the app's screens. Clicks on any view that has the activity as its listener go to
 * the subclass's viewClick. setTitle wires the shared title bar, and reLogin turns a server error
 * message into either a forced return to login or a toast. initView is not called here; subclasses
 * call it after setContentView.
 */
package cn.seldenor.yueyun.client.base;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.activity.LoginActivity;
import cn.seldenor.yueyun.client.utils.ToastUtil;

/**
 * 界面基类：点击事件统一交给 viewClick，通用标题栏，授权过期时重新登录
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    public abstract void initView();

    public abstract void viewClick(View v);

    @Override
    public void onClick(View v) {
        viewClick(v);
    }

    /**
     * 填充通用标题栏（layout_title_bar）：返回、标题、右侧文字
     *
     * @param titleRes      标题文字资源
     * @param rightText     右侧文字
     * @param showRight     是否显示右侧
     * @param rightIconRes  右侧图标资源，调用方都传 0，不显示图标
     * @param rightListener 右侧点击事件
     */
    public void setTitle(int titleRes, String rightText, boolean showRight, int rightIconRes,
                         View.OnClickListener rightListener) {
        // Needs the layout to include the title bar ids; Back just finishes this activity.
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title_text)).setText(titleRes);
        // When showRight is false, the right text keeps the layout's own visibility; rightIconRes
        // is not used.
        if (showRight) {
            TextView rightTextView = (TextView) findViewById(R.id.title_right_text);
            rightTextView.setText(rightText);
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setOnClickListener(rightListener);
        }
    }

    /**
     * 请求失败：授权过期则清除登录状态并回到登录页，否则提示错误信息
     */
    public void reLogin(String errorDesc) {
        // An expired authorization is detected by comparing the text with the
        // authorization_expires string resource. A null errorDesc matches neither branch, so
        // nothing is shown.
        if (getString(R.string.authorization_expires).equals(errorDesc)) {
            MyApplication.reLogin();
            ToastUtil.getToast(getBaseContext(), R.string.setting_reloging);
            Intent intent = new Intent(getBaseContext(), LoginActivity.class);
            // Clears the back stack so the login screen is the only one left.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else if (errorDesc != null) {
            ToastUtil.getNormalToast(getBaseContext(), errorDesc);
        }
    }
}
