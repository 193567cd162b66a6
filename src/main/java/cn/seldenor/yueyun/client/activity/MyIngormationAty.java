/*
 * Lets the user view and edit their own profile. The values shown come from preferences saved at
 * login. A nickname, age or sex edit goes through updateUser, which sends all three at once,
 * taking the unchanged ones from preferences. The avatar row starts TakePictureActivity for a
 * result, and UpdateAvatorPresenter uploads the returned file. Both presenters report to the same
 * userView; on success it writes the returned user back to preferences, PublicUtils and the chat
 * profile, broadcasts "UserInfo" and redraws the screen.
 */
package cn.seldenor.yueyun.client.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.base.BaseActivity;
import cn.seldenor.yueyun.client.model.entity.User;
import cn.seldenor.yueyun.client.presenter.implement.UpdateAvatorPresenter;
import cn.seldenor.yueyun.client.presenter.implement.UpdateUserPresenter;
import cn.seldenor.yueyun.client.presenter.view.ILoginView;
import cn.seldenor.yueyun.client.utils.PreferenceUtil;
import cn.seldenor.yueyun.client.utils.StringUtils;
import cn.seldenor.yueyun.client.utils.ToastUtil;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import net.galtenex.seldenor.apublic.helper.HyHelper;
import net.galtenex.seldenor.apublic.util.PublicUtils;

/**
 * 个人信息：显示头像、昵称、年龄、性别、手机号；修改昵称、年龄、性别，拍照更换头像
 */
public class MyIngormationAty extends BaseActivity {
    /**
     * 拍照更换头像的请求码
     */
    private static final int REQUEST_AVATAR = 1;
    ImageView myinfoAvatar;
    TextView myinfoNickname;
    TextView myinfoAge;
    TextView myinfoSex;
    TextView myinfoPhone;
    /**
     * Replaced on every submit in updateUser; the field only holds the latest one.
     */
    UpdateUserPresenter updateUserPresenter;
    /**
     * Replaced on every avatar upload in onActivityResult.
     */
    UpdateAvatorPresenter updateAvatorPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_information);
        // Title only; showRight is false, so the right text and listener are not used.
        setTitle(R.string.myinfo_title, "", false, 0, null);
        initView();
    }

    @Override
    public void initView() {
        myinfoAvatar = (ImageView) findViewById(R.id.myinfo_avatar);
        myinfoNickname = (TextView) findViewById(R.id.myinfo_nickname);
        myinfoAge = (TextView) findViewById(R.id.myinfo_age);
        myinfoSex = (TextView) findViewById(R.id.myinfo_sex);
        myinfoPhone = (TextView) findViewById(R.id.myinfo_phone);
        // The row containers take the clicks, and BaseActivity.onClick routes them to viewClick.
        findViewById(R.id.myinfo_avatar_row).setOnClickListener(this);
        findViewById(R.id.myinfo_nickname_row).setOnClickListener(this);
        findViewById(R.id.myinfo_age_row).setOnClickListener(this);
        findViewById(R.id.myinfo_sex_row).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 手机号可能在修改手机号页面改过，每次回到本页都重新读取
        showInfo();
    }

    /**
     * 显示登录时存下的个人信息
     */
    private void showInfo() {
        // The avatar URL is the thumbnail saved under "avator", displayed with options built
        // around the default avator mipmap.
        ImageLoader.getInstance().displayImage(PreferenceUtil.getValue("avator", getBaseContext()), myinfoAvatar,
                StringUtils.options(R.mipmap.avator));
        myinfoNickname.setText(PreferenceUtil.getValue("nickname", getBaseContext()));
        myinfoAge.setText(PreferenceUtil.getValue("age", getBaseContext()));
        // Gender is stored as the string form of its numeric code.
        String sex = PreferenceUtil.getValue("sex", getBaseContext());
        // 性别：1 男，2 女，其他为未填写
        if ("1".equals(sex)) {
            myinfoSex.setText(R.string.myinfo_male);
        } else if ("2".equals(sex)) {
            myinfoSex.setText(R.string.myinfo_female);
        } else {
            // Cleared explicitly because showInfo runs again after every save, and an older label
            // must not stay on screen.
            myinfoSex.setText("");
        }
        myinfoPhone.setText(PreferenceUtil.getValue("mobile_phone", getBaseContext()));
    }

    @Override
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.myinfo_avatar_row:
                // The photo path returns through onActivityResult with result code 100.
                startActivityForResult(new Intent(this, TakePictureActivity.class), REQUEST_AVATAR);
                break;
            case R.id.myinfo_nickname_row:
                showInputDialog(true);
                break;
            case R.id.myinfo_age_row:
                showInputDialog(false);
                break;
            case R.id.myinfo_sex_row:
                // Item order matters: which is 0 for male and 1 for female, so which + 1 gives the
                // stored codes "1" and "2" that showInfo reads.
                String[] sexes = {getString(R.string.myinfo_male), getString(R.string.myinfo_female)};
                new AlertDialog.Builder(this)
                        .setTitle(R.string.myinfo_sex)
                        .setItems(sexes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A sex change resends the saved nickname and age, because the
                                // update always takes all three fields.
                                updateUser(PreferenceUtil.getValue("nickname", getBaseContext()),
                                        PreferenceUtil.getValue("age", getBaseContext()), "" + (which + 1));
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * 输入昵称或年龄的对话框，确定后提交修改
     */
    private void showInputDialog(final boolean isNickname) {
        // The dialog's only view; the positive-button listener reads it through this final
        // reference.
        final EditText editText = new EditText(this);
        if (isNickname) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            editText.setText(PreferenceUtil.getValue("nickname", getBaseContext()));
        } else {
            // Number-only keyboard for age.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setText(PreferenceUtil.getValue("age", getBaseContext()));
        }
        new AlertDialog.Builder(this)
                .setTitle(isNickname ? R.string.myinfo_nickname : R.string.myinfo_age)
                .setView(editText)
                .setNegativeButton(R.string.abrogate, null)
                .setPositiveButton(R.string.ensure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed, so input that is only whitespace counts as empty; the toast
                        // shows and no request is sent.
                        String text = editText.getText().toString().trim();
                        if (StringUtils.isEmpty(text)) {
                            ToastUtil.getToast(getBaseContext(), R.string.myinfo_input_empty);
                            return;
                        }
                        // Only the edited field comes from the input; the other two are the saved
                        // values.
                        if (isNickname) {
                            updateUser(text, PreferenceUtil.getValue("age", getBaseContext()),
                                    PreferenceUtil.getValue("sex", getBaseContext()));
                        } else {
                            updateUser(PreferenceUtil.getValue("nickname", getBaseContext()), text,
                                    PreferenceUtil.getValue("sex", getBaseContext()));
                        }
                    }
                })
                .show();
    }

    /**
     * 昵称、年龄、性别一起提交（user/change-profile）
     */
    private void updateUser(String nickname, String age, String gender) {
        updateUserPresenter = new UpdateUserPresenter(this, userView);
        // The reply arrives asynchronously in userView.
        updateUserPresenter.loginAsyncTask(nickname, age, gender, "");
    }

    /**
     * 修改资料和上传头像共用：成功后保存返回的用户信息
     */
    private ILoginView userView = new ILoginView() {
        @Override
        public void onLoginStart(@NonNull User call) {
            // A succeed value of 1 means the change was accepted. Anything else passes the error
            // text to BaseActivity.reLogin, which either returns to login on an expired
            // authorization or toasts the text.
            if (call.getSucceed() == 1) {
                saveUser(call.getUser());
                ToastUtil.getToast(getBaseContext(), R.string.update_succes);
            } else {
                reLogin(call.getError_desc());
            }
        }

        @Override
        public void onAccessTokenError(Throwable e) {
            // Called when the request itself fails; the user only sees a generic failure toast.
            ToastUtil.getToast(getBaseContext(), R.string.update_fail);
        }
    };

    /**
     * 与登录时相同的键保存，并通知侧滑菜单刷新
     */
    private void saveUser(User.UserBean user) {
        // Uses the same keys that showInfo and the edit dialogs read, so the next edit starts from
        // the returned values.
        PreferenceUtil.setEdit("nickname", user.getNickname(), getBaseContext());
        // Numeric gender and age are stored as strings by concatenating them with "".
        PreferenceUtil.setEdit("sex", user.getGender() + "", getBaseContext());
        PreferenceUtil.setEdit("age", user.getAge() + "", getBaseContext());
        PreferenceUtil.setEdit("mobile_phone", user.getMobile_phone(), getBaseContext());
        PreferenceUtil.setEdit("avator", user.getAvatar().getThumb(), getBaseContext());
        // PublicUtils keeps in-memory copies of the same values for code that reads them there.
        PublicUtils.getInstance().setNickname(user.getNickname());
        PublicUtils.getInstance().setSex(user.getGender());
        PublicUtils.getInstance().setAge(user.getAge());
        PublicUtils.getInstance().setAvator(user.getAvatar().getThumb());
        // 聊天中显示的昵称和头像
        HyHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(user.getNickname());
        HyHelper.getInstance().getUserProfileManager().uploadUserAvatar(user.getAvatar().getThumb());
        sendBroadcast(new Intent("UserInfo"));
        // Redraws from the values just saved, so the screen shows what the server returned rather
        // than what was typed.
        showInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拍照页确认后返回 100 和照片路径
        if (requestCode == REQUEST_AVATAR && resultCode == 100 && data != null) {
            // The path comes from TakePictureActivity; a missing or empty path means no upload.
            String filePath = data.getStringExtra("filePath");
            if (!StringUtils.isEmpty(filePath)) {
                updateAvatorPresenter = new UpdateAvatorPresenter(this, userView);
                // The reply goes to userView, so a successful avatar upload also resaves nickname,
                // age, sex and phone from the returned user.
                updateAvatorPresenter.forgetAsyncTask(new File(filePath));
            }
        }
    }
}
