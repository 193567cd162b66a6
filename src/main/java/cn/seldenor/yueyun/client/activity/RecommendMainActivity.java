/*
 * Shows the user's referral earnings and history and opens the related screens. onCreate sets up
 * the full-screen window and binds the views. Each onResume then builds a presenter and starts its
 * work. The response callback stores the commission, frozen and withdrawal amounts in fields,
 * shows the lifetime total and refills the history list. onClick reads those stored fields when it
 * fills the extras of the withdrawal, award, detail and member screens, so they carry 0.0 until a
 * successful response has arrived.
 */
package cn.seldenor.yueyun.client.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.transition.Explode;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.adapter.RecommendAdapter;
import cn.seldenor.yueyun.client.base.BaseActivity;
import cn.seldenor.yueyun.client.model.entity.RecommendBasicBean;
import cn.seldenor.yueyun.client.presenter.implement.RecommendbasicPresenter;
import cn.seldenor.yueyun.client.presenter.view.IRecommendbasicView;
import cn.seldenor.yueyun.client.utils.StringUtils;
import cn.seldenor.yueyun.client.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.seldenor.expressbus.common.decoration.DividerItemDecoration;

/**
 * 主页
 */

public class RecommendMainActivity extends BaseActivity {

    /**
     * These fields are filled by the generated binder during ButterKnife.bind in onCreate and
     * cleared by its unbind; they are null before binding.
     */
    @Bind(R.id.layout_title_iv_back)
    ImageView layoutTitleIvBack;
    @Bind(R.id.layout_title_tv_title)
    TextView layoutTitleTvTitle;
    @Bind(R.id.layout_title_tv_more)
    TextView layoutTitleTvMore;
    @Bind(R.id.recommend_main_tv_balance)
    TextView recommendMainTvBalance;
    @Bind(R.id.recommend_main_tv_withdraw)
    TextView recommendMainTvWithdraw;
    @Bind(R.id.recommend_main_tv_tui)
    TextView recommendMainTvTui;
    @Bind(R.id.recommend_main_tv_menu1)
    TextView recommendMainTvMenu1;
    @Bind(R.id.recommend_main_tv_menu2)
    TextView recommendMainTvMenu2;
    @Bind(R.id.recommend_main_tv_menu3)
    TextView recommendMainTvMenu3;
    @Bind(R.id.recommend_main_tv_menu4)
    TextView recommendMainTvMenu4;
    @Bind(R.id.recommend_main_tv_more)
    TextView recommendMainTvMore;
    @Bind(R.id.recommend_main_lv_recommend_history)
    NoScrollListView recommendMainLvRecommendHistory;
    @Bind(R.id.recommend_main_tv_danwei)
    TextView recommendMainTvDanwei;
    private RecommendbasicPresenter presenter;
    /**
     * Amount offered for withdrawal, sent as "amount" to WithdrawAty and as "withdraw_could" to
     * the record and member screens.
     */
    private double commission_price;
    /**
     * The same list object is handed to the adapter, and responses refill it in place rather than
     * replacing it.
     */
    List<RecommendBasicBean.RecommendBean> list = new ArrayList<>();
    private RecommendAdapter mAdapter;
    /**
     * Lifetime commission total, shown in the balance text and passed as "history_all" to every
     * launched screen except RecommendActivity.
     */
    private double commission_price_history;
    private double freeze_price;
    private double withdraw_amount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Explode window transitions exist only from API 21 (LOLLIPOP), so older devices skip
        // them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setEnterTransition(new Explode().setDuration(400));
            getWindow().setExitTransition(new Explode().setDuration(400));
        }
        // The full-screen flag hides the status bar while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_recommend_main);
        // Binding has to follow setContentView, because the binder looks the ids up in the layout
        // that was just set.
        ButterKnife.bind(this);
    }

    @Override
    public void viewClick(View v) {
    }

    /**
     * One handler serves every bound tap and chooses by view id; an id with no case here, or with
     * an empty case, does nothing.
     */
    @Override
    @OnClick({R.id.layout_title_iv_back, R.id.layout_title_tv_more, R.id.recommend_main_tv_withdraw, R.id.recommend_main_tv_tui, R.id.recommend_main_tv_menu1, R.id.recommend_main_tv_menu2, R.id.recommend_main_tv_menu3, R.id.recommend_main_tv_menu4, R.id.recommend_main_tv_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_iv_back:
                finish();
                break;
            case R.id.recommend_main_tv_withdraw:
                Intent intent = new Intent(RecommendMainActivity.this, WithdrawAty.class);
                intent.putExtra("type", 1);
                intent.putExtra("amount", commission_price);
                intent.putExtra("history_all", commission_price_history);
                startActivity(intent);
                break;
            case R.id.recommend_main_tv_tui:
                startActivity(new Intent(RecommendMainActivity.this, RecommendActivity.class));
                break;
            // The withdrawal-record and member screens get the same four figures under the same
            // keys, so renaming a key means changing both branches and the receiving screens.
            case R.id.recommend_main_tv_menu1:
                Intent recommendWithdrawIntent = new Intent(RecommendMainActivity.this, RecommendWithdrawAty.class);
                recommendWithdrawIntent.putExtra("history_all", commission_price_history);
                recommendWithdrawIntent.putExtra("withdraw_amount", withdraw_amount);
                recommendWithdrawIntent.putExtra("freeze",freeze_price);
                recommendWithdrawIntent.putExtra("withdraw_could",commission_price);
                startActivity(recommendWithdrawIntent);
                break;
            case R.id.recommend_main_tv_menu2:
                Intent awardIntent = new Intent(RecommendMainActivity.this, RecommendAwardActivity.class);
                awardIntent.putExtra("history_all", commission_price_history);
                startActivity(awardIntent);
                break;
            case R.id.recommend_main_tv_menu3:
                Intent detailIntent = new Intent(RecommendMainActivity.this, RecommendDetailAty.class);
                detailIntent.putExtra("history_all", commission_price_history);
                startActivity(detailIntent);
                break;
            case R.id.recommend_main_tv_menu4:
                Intent memberIntent = new Intent(RecommendMainActivity.this, RecommendMemberAty.class);
                memberIntent.putExtra("history_all", commission_price_history);
                memberIntent.putExtra("withdraw_amount", withdraw_amount);
                memberIntent.putExtra("freeze",freeze_price);
                memberIntent.putExtra("withdraw_could",commission_price);
                startActivity(memberIntent);
                break;
            case R.id.recommend_main_tv_more:
                break;

        }
    }

    @Override
    public void initView() {

    }
    /**
     * Each call builds a new presenter with a fresh anonymous callback and starts it again.
     */
    private void initWork() {
        presenter = new RecommendbasicPresenter(this, new IRecommendbasicView() {
            @Override
            public void onAccessTokenError(Throwable t) {

            }

            @Override
            public void onLoginStart(@NonNull RecommendBasicBean call) {
                // A succeed value of 1 means the response carries data. Any other value hands its
                // error description to reLogin and leaves the fields and list as they were.
                if (call.getSucceed() == 1) {
                    commission_price = call.getCommission_price();
                    commission_price_history = call.getCommission_price_amount();
                    // Totals above 1000 are shown in thousands. For example, 2500 becomes 2.5,
                    // goes to savePointNumber and gets the thousands label, while exactly 1000
                    // stays on the plain branch with saveTwoPointNumber and the plain-unit label.
                    if(commission_price_history>1000){
                        String num = StringUtils.savePointNumber(commission_price_history/1000);
                        recommendMainTvBalance.setText(num);
                        recommendMainTvDanwei.setText("推广收益(千元)");
                    }else{
                        recommendMainTvBalance.setText(StringUtils.saveTwoPointNumber(commission_price_history));
                        recommendMainTvDanwei.setText("推广收益(元)");
                    }
                    freeze_price = call.getFreeze_price();
                    withdraw_amount = call.getWithdraw_amount();
                    // Clearing before adding stops repeated responses from piling duplicate rows
                    // into the history.
                    list.clear();
                    list.addAll(call.getRecommend());
                    // The first response sets up the list's layout manager, divider and adapter.
                    // Later responses only notify the adapter, so a divider is not added again on
                    // every resume.
                    if (mAdapter == null) {
                        recommendMainLvRecommendHistory.setLayoutManager(new LinearLayoutManager(getBaseContext()));
                        recommendMainLvRecommendHistory.addItemDecoration(new DividerItemDecoration(getBaseContext(), LinearLayoutManager.VERTICAL));
                        mAdapter = new RecommendAdapter(getBaseContext(), list, R.layout.item_recommend_main_award_history);
                        recommendMainLvRecommendHistory.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }

                } else {
                    // The stored amounts keep their previous values here, so the launch extras
                    // still reflect the last successful response.
                    reLogin(call.getError_desc());
                }

            }

        });
        // Starts the presenter built above with this screen and the callback.
        presenter.bindweixinAsyncTask();
    }

    /**
     * Starting the work here rather than in onCreate makes the figures refresh whenever the screen
     * comes back to the front, for example after returning from a withdrawal.
     */
    @Override
    public void onResume() {
        super.onResume();
        initWork();
    }
}
