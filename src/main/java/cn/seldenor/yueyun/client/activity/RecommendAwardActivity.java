/*
 * Shows the all-time reward total received from the launching intent and a list of recommendation
 * records loaded through RecommendAwardPresenter. Each onResume builds a new presenter whose
 * callback replaces the shared mRecos list, creates the list's adapter on the first successful
 * reply and toggles between the list and the empty text. The back icon closes the screen, and the
 * turn view swaps to RecommendDetailAty, handing the same total on and finishing this one.
 */
package cn.seldenor.yueyun.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.adapter.RecommendAwardAdapter;
import cn.seldenor.yueyun.client.base.BaseActivity;
import cn.seldenor.yueyun.client.model.entity.RecommendAwardBean;
import cn.seldenor.yueyun.client.presenter.implement.RecommendAwardPresenter;
import cn.seldenor.yueyun.client.presenter.view.IRecommendAwardView;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.seldenor.expressbus.common.decoration.DividerItemDecoration;

//推荐奖励
public class RecommendAwardActivity extends BaseActivity {


    @Bind(R.id.layout_title_iv_back)
    ImageView layoutTitleIvBack;

    @Bind(R.id.recom_btn4_tv_salary)
    TextView recomBtn4TvSalary;

    @Bind(R.id.recom_btn2_tv_turn1)
    TextView recomBtn2TvTurn1;

    @Bind(R.id.recom_btn2_tv_empty_view)
    TextView recomBtn2TvEmptyView;

    @Bind(R.id.recom_btn2_lv_history)
    RecyclerView recomBtn2LvHistory;


    /**
     * Stays null until the first successful reply, which is what triggers the one-time
     * RecyclerView setup in the callback.
     */
    RecommendAwardAdapter mAdapter;
    RecommendAwardPresenter presenter;

    /**
     * Sent unchanged as the request argument; nothing here assigns another value.
     */
    String status = "";

    /**
     * Handed to the adapter when it is created and then refilled in place, so later replies only
     * call notifyDataSetChanged.
     */
    List<RecommendAwardBean.RecommendBean> mRecos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_recommend_reward);
        ButterKnife.bind(this);

        // A missing extra yields 0.0, so the label reads "0.0"; a value of 12.5 would show as
        // "12.5" through string concatenation.
        history_all = getIntent().getDoubleExtra("history_all", 0.00);
        recomBtn4TvSalary.setText(history_all + "");
    }

    private double history_all;

    private void initData() {
        presenter = new RecommendAwardPresenter(RecommendAwardActivity.this, new IRecommendAwardView() {
            @Override
            public void onAccessTokenError(Throwable e) {

            }

            @Override
            public void onLoginStart(@NonNull RecommendAwardBean call) {
                // Any succeed value other than 1 goes to reLogin with the server's error
                // description.
                if (call.getSucceed() == 1) {

                    // Clearing before adding makes each reply replace the list rather than append
                    // to it, since every resume reloads it.
                    mRecos.clear();
                    mRecos.addAll(call.getRecommend());

                    if (mAdapter == null) {
                        // The layout manager and divider are set only on this branch, so they are
                        // added once even when replies repeat.
                        recomBtn2LvHistory.setLayoutManager(new LinearLayoutManager(getBaseContext()));
                        recomBtn2LvHistory.addItemDecoration(new DividerItemDecoration(getBaseContext(), LinearLayoutManager.VERTICAL));
                        mAdapter = new RecommendAwardAdapter(getBaseContext(), mRecos, R.layout.item_reco_btn2_lv);
                        recomBtn2LvHistory.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }

                    // An empty reply hides the list and shows the empty text; any record restores
                    // the reverse.
                    if (mRecos.size() == 0) {
                        recomBtn2LvHistory.setVisibility(View.GONE);
                        recomBtn2TvEmptyView.setVisibility(View.VISIBLE);
                    } else {
                        recomBtn2LvHistory.setVisibility(View.VISIBLE);
                        recomBtn2TvEmptyView.setVisibility(View.GONE);
                    }
                } else {
                    reLogin(call.getError_desc());
                }
            }
        });

        /**
         * 请求数据
         *
         */
        presenter.agreeAsyncTask(status);
    }

    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the list after coming back from another screen.
        initData();
    }

    @OnClick({R.id.layout_title_iv_back, R.id.recom_btn2_tv_turn1})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_iv_back:
                finish();
                break;
            case R.id.recom_btn2_tv_turn1:
                Intent intent = new Intent(this, RecommendDetailAty.class);
                intent.putExtra("history_all", history_all);
                startActivity(intent);
                // Finishing here means the two reward screens replace each other instead of
                // stacking.
                finish();
                break;
        }
    }
}
