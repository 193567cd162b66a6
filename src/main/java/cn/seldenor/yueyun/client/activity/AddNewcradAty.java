/*
 * Lets the user bind a bank card: the holder name is filled from the stored "relaname" preference,
 * and the user types the card number, card type, phone and a verification code. Tapping the select
 * view checks the phone and asks YanZheng2Presenter to send a code. When that succeeds, a
 * TimeCount locks the view for 60 seconds and shows the seconds left. Tapping commit checks the
 * fields with Judge and sends them through BandBankcardPresenter, which finishes the screen on
 * success. A running countdown is cancelled in onDestroy.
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
import cn.seldenor.yueyun.client.presenter.implement.BandBankcardPresenter;
import cn.seldenor.yueyun.client.presenter.implement.YanZheng2Presenter;
import cn.seldenor.yueyun.client.presenter.view.IYanZhengView;
import cn.seldenor.yueyun.client.utils.PreferenceUtil;
import cn.seldenor.yueyun.client.utils.StringUtils;
import cn.seldenor.yueyun.client.utils.ToastUtil;
import cn.seldenor.yueyun.client.widget.ClearEditText;

import net.galtenex.seldenor.apublic.util.ToastSingleUtil;

public class AddNewcradAty extends BaseActivity {
    @Bind(R.id.cardholder)
    TextView cardholder;
    @Bind(R.id.bankcardno)
    ClearEditText bankcardno;
    @Bind(R.id.bankcardtype)
    ClearEditText bankcardtype;
    @Bind(R.id.bankcardphone)
    ClearEditText bankcardphone;
    @Bind(R.id.bankcardselect)
    TextView bankcardselect;
    @Bind(R.id.bankcardcode)
    ClearEditText bankcardcode;
    @Bind(R.id.bankcardcommit)
    TextView bankcardcommit;
    private YanZheng2Presenter yanZhengPresenter;
    /**
     * Stays null until the first code request succeeds; each later success replaces this reference
     * with a new timer.
     */
    private TimeCount time;
    private BandBankcardPresenter presenter;
    private String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addnewcard);
        ButterKnife.bind(this);
        setTitle(R.string.add_bankcard,
                "",
                false,
                0,
                null);
        cardholder.setText(PreferenceUtil.getValue("relaname",getBaseContext()));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from updating the views after the activity is
        // destroyed.
        if (time != null) {
            time.cancel();
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View view) {

    }

    @Override
    @OnClick({ R.id.bankcardselect ,R.id.bankcardcommit})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bankcardselect:
                AchieveYzm();
                break;
            case R.id.bankcardcommit:
                BindBankcard();
                break;
            default:
                break;

        }
    }

    private void BindBankcard() {
        // The holder name comes from the preference-filled label, and Judge does not check it,
        // unlike the four typed fields.
        String name=cardholder.getText().toString();
        String bank_card=bankcardno.getText().toString();
        String bank_card_type=bankcardtype.getText().toString();
        String verify_code=bankcardcode.getText().toString();
        String mobile=bankcardphone.getText().toString();
        // Judge has already shown a toast for the first failing field, so nothing is sent and no
        // further message is needed.
        if (!Judge(bank_card,bank_card_type,verify_code,mobile)) {
            return;
        }
        presenter = new BandBankcardPresenter(this, new IYanZhengView() {
            @Override
            public void onYanZhengStart(@NonNull RegisterBean call) {
                // Only succeed == 1 counts as bound. Any other reply passes its error text to
                // reLogin, and the screen stays open.
                if (call.getSucceed() == 1) {
                    ToastSingleUtil.showShort(getBaseContext(),"绑定银行卡成功");
                    finish();
                }else {
                    reLogin(call.getError_desc());
                }
            }

            @Override
            public void onAccessTokenError(Throwable error) {
                ToastSingleUtil.showShort(getBaseContext(),"绑定银行卡失败，请检查网络");
            }

        });
        presenter.bindweixinAsyncTask(name,bank_card,bank_card_type,verify_code,mobile);

    }

    /**
     * The checks run in a fixed order: phone empty, phone format, card number, card type, code.
     * Only the first failure is toasted; for example, an empty phone and an empty card number show
     * only the phone message. Returns true only when all five checks pass.
     */
    private boolean Judge(String bank_card,String bank_card_type,String verify_code,String mobile) {
        if(StringUtils.isEmpty(mobile)){
            ToastUtil.getToast(this, R.string.phone_not_empty);
        }else if(!StringUtils.isMobileNO(mobile)){
            Toast.makeText(this, R.string.phone_right, Toast.LENGTH_SHORT).show();
        }else if(StringUtils.isEmpty(bank_card)){
            ToastUtil.getToast(this, R.string.bankcardno_empty);
        }else if(StringUtils.isEmpty(bank_card_type)){
            ToastUtil.getToast(this, R.string.bankcardtype_empty);
        }else if(StringUtils.isEmpty(verify_code)){
            ToastUtil.getToast(this,  R.string.yzm_not_empty);
        }else {
            return true;
        }
        return false;

    }

    private void AchieveYzm() {
        // The number is kept in a field, but the commit path reads the phone view again. The
        // number the code was sent to and the one sent with the card can differ if the field is
        // edited in between.
        phoneNumber=   bankcardphone.getText().toString();
        if(StringUtils.isEmpty(phoneNumber)){
            ToastUtil.getToast(this, R.string.phone_not_empty);
        }else if(!StringUtils.isMobileNO(phoneNumber)){
            Toast.makeText(this, R.string.phone_right, Toast.LENGTH_SHORT).show();
        } else {
            yanZhengPresenter = new YanZheng2Presenter(this, new IYanZhengView() {
                @Override
                public void onYanZhengStart(@NonNull RegisterBean call) {
                    if (call.getSucceed()==1 ){
                        // The timer runs 60 * 1000 ms in total with a tick every 1000 ms. The
                        // first tick shows about 60, and the label drops by one each second until
                        // onFinish.
                        time= new TimeCount(1000*60,1000);
                        time.start();
                    }else {
                        ToastUtil.getNormalToast(getBaseContext(),call.getError_desc());
                    }
                }

                @Override
                public void onAccessTokenError(Throwable error) {
                    ToastUtil.getToast(getBaseContext(), R.string.send_fail);
                }

            });
            yanZhengPresenter.YanZhengAsyncTask(phoneNumber, 4);
        }
    }
    class TimeCount extends CountDownTimer {

        //millisInFuture The number of millis in the future from the call to {@link #start()}
        // until the countdown is done and {@link #onFinish()} is called.
        // countDownInterval The interval along the way to receive
        // 总有个过程 所以构造方法设置一下毫秒为单位
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the view's text, color and clickability so a new code can be requested.
            bankcardselect.setText(getString(R.string.reset_verification_code));
            bankcardselect.setTextColor(Color.parseColor("#f34e15"));
            bankcardselect.setClickable(true);
            bankcardselect.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
           // Disabling on every tick keeps the view from being tapped again while the countdown
           // runs, so no second code request can start.
           bankcardselect.setTextColor(Color.parseColor("#666666"));
            bankcardselect.setClickable(false);
            bankcardselect.setEnabled(false);
            // Integer division drops the remainder, so 42,800 ms left shows 42 followed by the
            // send_again text.
            bankcardselect.setText(millisUntilFinished / 1000 +getString(R.string.send_again));
        }
    }
}
