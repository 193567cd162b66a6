/*
 * Lets the user withdraw an amount to a chosen bank card. onCreate reads history_all, type and
 * amount from the starting intent and shows the available amount in remark. Choosing a card starts
 * BankcardAty for a result, and onActivityResult stores the returned id and name. Commit needs
 * that id, validates the typed amount and passes the id, type and amount to WithdrawPresenter,
 * closing the screen when the reply reports success.
 */
package cn.seldenor.yueyun.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.base.BaseActivity;
import cn.seldenor.yueyun.client.model.entity.RegisterBean;
import cn.seldenor.yueyun.client.presenter.implement.WithdrawPresenter;
import cn.seldenor.yueyun.client.presenter.view.IFeedbookView;
import cn.seldenor.yueyun.client.utils.StringUtils;

import net.galtenex.seldenor.apublic.util.ToastSingleUtil;

/**
 * 提现界面
 */
public class WithdrawAty extends BaseActivity {

    @Bind(R.id.bankcardName)
    TextView bankcardName; //银行卡
    @Bind(R.id.money)
    EditText money;//金额
    @Bind(R.id.immediate_withdrawal)
    TextView immediateWithdrawal;//立即提现
    @Bind(R.id.withdrawal_record)
    TextView withdrawalRecord;//提现记录
    @Bind(R.id.rule_description)
    TextView ruleDescription;//提现规则说明
    @Bind(R.id.remark)
    TextView remark;
    /**
     * 银行卡Id
     */
    int BankCardId;
    /**
     * 银行卡名字
     */
    String BankCardName;
    /**
     * Only forwarded to the record screen; it is read from the starting intent, with 0 when the
     * extra is absent.
     */
    private double history_all;
    /**
     * 当前可提现金额
     */
    private double price;
    /**
     * 类型
     */
    int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        // The title's right action opens MyBankCardAty directly, separately from picking a card
        // for this withdrawal.
        setTitle(R.string.withdrawal, "我的银行卡", true, 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WithdrawAty.this, MyBankCardAty.class));
            }
        });
        history_all = getIntent().getDoubleExtra("history_all", 0);
        type = getIntent().getIntExtra("type", 0);
        price = getIntent().getDoubleExtra("amount", 0);
        // The double is concatenated as is, so an amount extra of 100 shows as 100.0 in the
        // message.
        remark.setText("输入提现金额(当前可提现金额为" + price + "元)");
    }

    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View v) {

    }

    @Override
    @OnClick({R.id.bankcardName, R.id.immediate_withdrawal, R.id.withdrawal_record, R.id.rule_description})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bankcardName://选择银行卡
                Intent intent = new Intent(this, BankcardAty.class);
                intent.putExtra("bankcard_name", bankcardName.getText().toString());
                // Request code 1 is the one onActivityResult checks to take the chosen card; the
                // current label is passed along under bankcard_name.
                startActivityForResult(intent, 1);
                break;
            case R.id.immediate_withdrawal://立即提现
                Commit();
                break;
            case R.id.withdrawal_record://提现记录
                Intent recordIntent = new Intent(this, RecommendDetailAty.class);
                recordIntent.putExtra("history_all", history_all);
                startActivity(recordIntent);
                break;
            case R.id.rule_description:
                break;
        }
    }

    /**
     * 提交提现申请
     */
    private void Commit() {
        String amount = money.getText().toString();
        // BankCardId is 0 until a card is chosen, so this check comes first. After it, the amount
        // text must not be empty, "0" or "0.00". Any other text, such as "50", is sent unchanged
        // as a string.
        if (BankCardId == 0) {
            ToastSingleUtil.showShort(getBaseContext(), "请选择提现银行卡");
        } else if ("0.00".equals(amount) || "0".equals(amount) || StringUtils.isEmpty(amount)) {
            ToastSingleUtil.showShort(getBaseContext(), "请输入大于1的提现金额");
        } else {
            WithdrawPresenter presenter = new WithdrawPresenter(this, new IFeedbookView() {
                @Override
                public void onAccessTokenError(Throwable throwable) {

                }

                @Override
                public void onFeedbookStart(@NonNull RegisterBean call) {
                    // A succeed value of 1 shows the success toast and closes the screen;
                    // otherwise the server's error_desc goes to reLogin.
                    if (call.getSucceed() == 1) {
                        ToastSingleUtil.showShort(getBaseContext(), "提现成功！");
                        finish();
                    } else {
                        reLogin(call.getError_desc());
                    }
                }
            });
            presenter.YanZhengAsyncTask(BankCardId, type, amount);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK leave the previous card in place, and only request code 1
        // updates the id, name and label.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    BankCardName = data.getStringExtra("bankcard_name");
                    // A missing bankcard_id extra yields 0, which Commit still rejects as no card
                    // chosen.
                    BankCardId = data.getIntExtra("bankcard_id", 0);
                    bankcardName.setText(BankCardName);
                    break;
            }
        }
    }

}
