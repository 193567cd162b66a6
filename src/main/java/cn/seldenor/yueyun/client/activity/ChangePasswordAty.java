/*
 * Changes the account password in two steps on one screen. A tap on the changePasswordNextorcommit
 * text while it reads the 'next' string checks that the old password is not empty and verifies it
 * through YanZhengPswPresenter; on success the old-password panel is hidden, the new-password
 * panel shown and the label changed. A tap while it reads the 'accomplish' string checks the new
 * password and its repeat and sends old and new through ChangePswPresenter, closing the screen on
 * success. The label text is the state that picks the step, and Oldpassword carries the verified
 * value into the second step.
 */
package cn.seldenor.yueyun.client.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.base.BaseActivity;
import cn.seldenor.yueyun.client.model.entity.RegisterBean;
import cn.seldenor.yueyun.client.presenter.implement.ChangePswPresenter;
import cn.seldenor.yueyun.client.presenter.implement.YanZhengPswPresenter;
import cn.seldenor.yueyun.client.presenter.view.IFeedbookView;
import cn.seldenor.yueyun.client.presenter.view.IYanZhengView;
import cn.seldenor.yueyun.client.utils.StringUtils;
import cn.seldenor.yueyun.client.utils.ToastUtil;
import cn.seldenor.yueyun.client.widget.ClearEditText;

public class ChangePasswordAty extends BaseActivity {
    @Bind(R.id.change_password_oldpassword)
    ClearEditText changePasswordOldpassword;
    @Bind(R.id.change_password_next)
    LinearLayout changePasswordNext;
    @Bind(R.id.change_password_newpassword)
    ClearEditText changePasswordNewpassword;
    @Bind(R.id.change_password_renewpassword)
    ClearEditText changePasswordRenewpassword;
    @Bind(R.id.change_password_commit)
    LinearLayout changePasswordCommit;
    @Bind(R.id.change_password_nextorcommit)
    TextView changePasswordNextorcommit;
    String from;
    YanZhengPswPresenter verifyPswPresenter;
    ChangePswPresenter changePswPresenter;
    /**
     * Set in the first step and read in the second; the second step only runs after the label
     * changes, which only the first step's success callback does.
     */
    String Oldpassword;

    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View v) {
        switch (v.getId()){
           case R.id.change_password_nextorcommit:
                // The step is chosen by comparing the label's current text with the localized
                // 'next' and 'accomplish' strings.
                String Nextorcommit = changePasswordNextorcommit.getText().toString();
                if(getString(R.string.next).equals(Nextorcommit)){
                    Oldpassword = changePasswordOldpassword.getText().toString();
                    if(StringUtils.isEmpty(Oldpassword)){
                        ToastUtil.getToast(ChangePasswordAty.this, R.string.oldpsw_not_empty);
                        // break leaves the switch, so no request is sent.
                        break;
                    }
                    verifyPswPresenter = new YanZhengPswPresenter(ChangePasswordAty.this, new IYanZhengView() {
                        @Override
                        public void onAccessTokenError(Throwable throwable) {
                            ToastUtil.getToast(getBaseContext(), R.string.password_authentication_failed);
                        }

                        @Override
                        public void onYanZhengStart(@NonNull RegisterBean call) {
                            if(call.getSucceed()==1){
                                changePasswordNext.setVisibility(View.GONE);
                                changePasswordCommit.setVisibility(View.VISIBLE);
                                changePasswordNextorcommit.setText(getString(R.string.accomplish));
                            }else{
                                reLogin(call.getError_desc());
                            }
                        }
                    });
                    // The reply arrives in onYanZhengStart; until then the label still reads
                    // 'next', so another tap sends another check.
                    verifyPswPresenter.feedbookAsyncTask(Oldpassword,"");
                }
             // Compared against the text captured before any label change, so one tap never runs
             // both steps.
             if(getString(R.string.accomplish).equals(Nextorcommit)){
                 String Newpassword = changePasswordNewpassword.getText().toString();
                 String Renewpassword = changePasswordRenewpassword.getText().toString();
                 // Checks run in order: empty new password, repeat not matching, then new equal to
                 // old; the first failing check shows its toast and stops.
                 if(StringUtils.isEmpty(Newpassword)){
                     ToastUtil.getToast(ChangePasswordAty.this, R.string.newpsw_not_empty);
                     break;
                 }
                 if(!Renewpassword.equals(Newpassword)){
                     ToastUtil.getToast(ChangePasswordAty.this, R.string.double_password_distinctive);
                     break;
                 }
                 // For example, old 'abc' with new and repeat both 'abc' passes the first two
                 // checks and stops here.
                 if(Oldpassword.equals(Newpassword)){
                     ToastUtil.getToast(ChangePasswordAty.this, R.string.oldnew_password_distinctive);
                     break;
                 }

                 changePswPresenter = new ChangePswPresenter(ChangePasswordAty.this, new IFeedbookView() {
                     @Override
                     public void onAccessTokenError(Throwable throwable) {
                         ToastUtil.getToast(getBaseContext(), R.string.update_fail);
                     }

                     @Override
                     public void onFeedbookStart(@NonNull RegisterBean call) {
                         // Success shows a toast and closes the screen; any other succeed value
                         // goes to reLogin with the error text.
                         if(call.getSucceed()==1){
                             ToastUtil.getToast(getBaseContext(), R.string.update_succes);
                             finish();
                         }else{
                             reLogin(call.getError_desc());
                         }
                     }
                 });
                 changePswPresenter.feedbookAsyncTask(Oldpassword,Newpassword);

             }
                break;
       }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        setTitle(R.string.setting_updatepassword,"",false,0,null);
        from = getIntent().getStringExtra("from");
        // Only this text view gets the activity as its click listener, so viewClick only sees its
        // id.
        changePasswordNextorcommit.setOnClickListener(this);
        // Starts in the first step: old-password panel visible, new-password panel hidden, label
        // set to 'next'.
        changePasswordNext.setVisibility(View.VISIBLE);
        changePasswordCommit.setVisibility(View.GONE);
        changePasswordNextorcommit.setText(getString(R.string.next));
    }
}
