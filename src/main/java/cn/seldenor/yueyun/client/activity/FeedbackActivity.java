/*
 * Lets the user send feedback text together with a contact phone number. A tap on the submit
 * button checks that the text is not empty and that the phone passes StringUtils.isMobileNO, then
 * sends both through FeedbookPresenter. The callback shows a success toast or hands the error text
 * to reLogin.
 */
package cn.seldenor.yueyun.client.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.base.BaseActivity;
import cn.seldenor.yueyun.client.model.entity.RegisterBean;
import cn.seldenor.yueyun.client.presenter.implement.FeedbookPresenter;
import cn.seldenor.yueyun.client.presenter.view.IFeedbookView;
import cn.seldenor.yueyun.client.utils.StringUtils;
import cn.seldenor.yueyun.client.utils.ToastUtil;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {
    @Bind(R.id.feedback_edittext)
    EditText feedbackEdittext;
    @Bind(R.id.feedback_button)
    Button feedbackButton;
    @Bind(R.id.feedback_phone)
    EditText feedbackPhone;
    FeedbookPresenter feedbookPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        setTitle(R.string.setting_feedback,"",false,0,null);
        // Only the submit button has this listener, so viewClick does not check the view id.
        feedbackButton.setOnClickListener(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View v) {
        // Both fields are read first; the text check runs before the phone check, so an empty
        // message is reported even when the phone is also invalid.
        String text = feedbackEdittext.getText().toString();
        String phone = feedbackPhone.getText().toString();
        if(StringUtils.isEmpty(text)){
            ToastUtil.getToast(getBaseContext(), R.string.import_feedback_message);
            return;
        }
        if(!StringUtils.isMobileNO(phone)){
            ToastUtil.getToast(getBaseContext(), R.string.feedback_phone_fail);
            return;
        }

        // A new presenter is built for each tap that passes both checks.
        feedbookPresenter = new FeedbookPresenter(FeedbackActivity.this, new IFeedbookView() {
            @Override
            public void onAccessTokenError(Throwable throwable) {
                ToastUtil.getToast(getBaseContext(), R.string.feedback_fail);
            }

            @Override
            public void onFeedbookStart(@NonNull RegisterBean call) {
                if(call.getSucceed()==1){
                    ToastUtil.getToast(getBaseContext(), R.string.feedback_succeed);
                } else {
                    reLogin(call.getError_desc());
                }
                // The screen closes after any reply, success or error, but not on
                // onAccessTokenError, which only shows a toast.
                finish();
            }
        });
        feedbookPresenter.feedbookAsyncTask(text,phone);
    }
}
