/*
 * Displays four amounts handed over in the starting intent and offers two onward screens, each of
 * which replaces this one. The amounts are not stored in fields; each click reads them again from
 * getIntent(). The back icon just finishes.
 */
package cn.seldenor.yueyun.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.base.BaseActivity;

/**
 * 说明：累计会员•可提现
 */

public class RecommendWithdrawAty extends BaseActivity {
    /**
     * These fields are filled by RecommendWithdrawAty$$ViewBinder when ButterKnife.bind runs in
     * onCreate.
     */
    @Bind(R.id.layout_title_iv_back)
    ImageView layoutTitleIvBack;
    @Bind(R.id.recom_btn4_tv_salary)
    TextView recomBtn4TvSalary;
    @Bind(R.id.recom_btn1_tv_turn1)
    TextView recomBtn1TvTurn1;
    @Bind(R.id.recom_btn1_tv_money1)
    TextView recomBtn1TvMoney1;
    @Bind(R.id.recom_btn1_tv_money2)
    TextView recomBtn1TvMoney2;
    @Bind(R.id.recom_btn1_tv_money3)
    TextView recomBtn1TvMoney3;
    @Bind(R.id.recom_btn1_btn_turn)
    Button recomBtn1BtnTurn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_recommend_withdraw);
        ButterKnife.bind(this);
        // A missing extra falls back to 0.0. Concatenating a double with "" prints it in Java's
        // default form, so 1250.5 becomes "1250.5" and 3.0 becomes "3.0".
        recomBtn4TvSalary.setText("" + getIntent().getDoubleExtra("history_all", 0.0));
        recomBtn1TvMoney1.setText(getIntent().getDoubleExtra("withdraw_could", 0.0)+"");
        recomBtn1TvMoney2.setText(getIntent().getDoubleExtra("withdraw_amount", 0.0)+"");
        recomBtn1TvMoney3.setText(getIntent().getDoubleExtra("freeze", 0.0)+"");
    }

    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View v) {

    }

    @OnClick({R.id.layout_title_iv_back, R.id.recom_btn1_btn_turn, R.id.recom_btn1_tv_turn1})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_iv_back:
                finish();
                break;
            case R.id.recom_btn1_tv_turn1:
                // Only history_all is forwarded to RecommendDetailAty.
                Intent intent = new Intent(this, RecommendDetailAty.class);
                intent.putExtra("history_all",getIntent().getDoubleExtra("history_all", 0.0));
                startActivity(intent);
                finish();
                break;
            case R.id.recom_btn1_btn_turn:
                // WithdrawAty receives type 1 and the withdraw_could value under the key amount,
                // together with history_all; freeze and withdraw_amount are not passed.
                Intent withdrawIntent = new Intent(this, WithdrawAty.class);
                withdrawIntent.putExtra("type",1);
                withdrawIntent.putExtra("amount", getIntent().getDoubleExtra("withdraw_could", 0.0));
                withdrawIntent.putExtra("history_all", getIntent().getDoubleExtra("history_all", 0.0));
                startActivity(withdrawIntent);
                // finish() after startActivity closes this screen, so back from WithdrawAty skips
                // it.
                finish();
                break;
        }
    }
}
