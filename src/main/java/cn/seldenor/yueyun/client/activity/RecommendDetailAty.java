/*
 * Shows the reward total and a paged list of records filtered by a status chosen with three radio
 * buttons, loaded through RecommendDetailPresenter. Each change of the checked button rebuilds the
 * presenter via initData, whose callback appends replies to the shared mRecos list, sets the total
 * label and toggles between the refresh layout and the empty text. Pull-to-refresh and load-more
 * reuse that presenter with the current mPage and status. The turn view swaps back to
 * RecommendAwardActivity, handing on the total this screen was launched with.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.adapter.RecommendDetailAdapter;
import cn.seldenor.yueyun.client.base.BaseActivity;
import cn.seldenor.yueyun.client.model.entity.RecommendDetailBean;
import cn.seldenor.yueyun.client.presenter.implement.RecommendDetailPresenter;
import cn.seldenor.yueyun.client.presenter.view.IRecommendDetailView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.seldenor.expressbus.common.decoration.DividerItemDecoration;

//推荐奖励2
public class RecommendDetailAty extends BaseActivity {


    @Bind(R.id.layout_title_iv_back)
    ImageView layoutTitleIvBack;

    @Bind(R.id.recom_btn4_tv_salary)
    TextView recomBtn4TvSalary;

    @Bind(R.id.recom_btn3_tv_turn2)
    TextView recomBtn3TvTurn2;

    @Bind(R.id.recom_btn3_rb_finish)
    RadioButton recomBtn3RbFinish;

    @Bind(R.id.recom_btn3_rb_checking)
    RadioButton recomBtn3RbChecking;

    @Bind(R.id.recom_btn3_rb_fail)
    RadioButton recomBtn3RbFail;

    @Bind(R.id.recom_btn3_rg_check)
    RadioGroup recomBtn3RgCheck;

    @Bind(R.id.recom_btn2_tv_empty_view)
    TextView recomBtn3TvEmptyView;

    @Bind(R.id.recom_btn3_lv_history)
    RecyclerView recomBtn3LvHistory;

    @Bind(R.id.mrl_refresh)
    MaterialRefreshLayout mrlRefresh;

    /**
     * Created on the first successful reply; its status is set again on every reply so rows match
     * the filter the request used.
     */
    RecommendDetailAdapter mAdapter;

    List<RecommendDetailBean.WithdrawsBean> mRecos = new ArrayList<>();
    RecommendDetailPresenter presenter;

    /**
     * Page index starting at 1, reset to 1 whenever the filter changes or a refresh starts.
     */
    int mPage = 1;
    /**
     * Filter sent with each request: 1 for finish, 0 for checking, 2 for fail, as mapped by the
     * radio listener.
     */
    int status = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_recommend_detail);
        ButterKnife.bind(this);

        // Kept only to pass back to RecommendAwardActivity; the label here is filled from the
        // server's total_amount instead.
        history_all = getIntent().getDoubleExtra("history_all", 0.00);

        // Every change of the checked button resets the page and reloads page 1 with the matching
        // status.
        recomBtn3RgCheck.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // An id outside the three buttons leaves status as it was but still triggers the
                // reload.
                switch (checkedId) {
                    case R.id.recom_btn3_rb_finish:
                        status = 1;
                        break;
                    case R.id.recom_btn3_rb_checking:
                        status = 0;
                        break;
                    case R.id.recom_btn3_rb_fail:
                        status = 2;
                        break;
                }
                mPage = 1;
                // Clearing before the request matters because replies append; without it records
                // of the old filter would stay above the new ones.
                mRecos.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                initData(1, status);
            }
        });

        mrlRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                mPage = 1;
                mRecos.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                // Calls the presenter built by the last initData, so the reply lands in the
                // callback that appends to mRecos.
                presenter.YanZhengAsyncTask(mPage, status, 1);
                // finishRefresh runs as soon as the request call returns, not when the reply is
                // handled.
                mrlRefresh.finishRefresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // The page only advances once some rows are loaded; with an empty list load-more
                // asks for page 1 again, and with rows from page 1 it asks for page 2.
                if (mRecos.size() > 0) {
                    mPage++;
                }
                presenter.YanZhengAsyncTask(mPage, status, 1);
                mrlRefresh.finishRefreshLoadMore();
            }
        });
    }

    private double history_all;

    /**
     * The status parameter, captured by the callback, shadows the field so each presenter keeps
     * tagging the adapter with the filter it was built for.
     */
    private void initData(int page, final int status) {
        presenter = new RecommendDetailPresenter(RecommendDetailAty.this, new IRecommendDetailView() {
            @Override
            public void onAccessTokenError(Throwable throwable) {

            }

            @Override
            public void onLoginStart(@NonNull RecommendDetailBean recommendDetailBean) {
                if (recommendDetailBean.getSucceed() == 1) {

                    // The total label is overwritten on every successful reply, e.g. a
                    // total_amount of 35.0 shows as "35.0".
                    recomBtn4TvSalary.setText(recommendDetailBean.getTotal_amount() + "");

                    // A null withdraws list adds nothing but still runs the adapter and empty-view
                    // steps.
                    if (recommendDetailBean.getWithdraws() != null) {
                        mRecos.addAll(recommendDetailBean.getWithdraws());
                    }

                    if (mAdapter == null) {
                        recomBtn3LvHistory.setLayoutManager(new LinearLayoutManager(getBaseContext()));
                        recomBtn3LvHistory.addItemDecoration(new DividerItemDecoration(getBaseContext(), LinearLayoutManager.VERTICAL));
                        mAdapter = new RecommendDetailAdapter(getBaseContext(), mRecos, R.layout.item_reco_btn3_lv);
                        mAdapter.setStatus(status);
                        recomBtn3LvHistory.setAdapter(mAdapter);
                    } else {
                        mAdapter.setStatus(status);
                        mAdapter.notifyDataSetChanged();
                    }
                    // The whole refresh layout is hidden on an empty result, so pull gestures are
                    // unavailable while the empty text shows.
                    if (mRecos.size() == 0) {
                        mrlRefresh.setVisibility(View.GONE);
                        recomBtn3TvEmptyView.setVisibility(View.VISIBLE);
                    } else {
                        mrlRefresh.setVisibility(View.VISIBLE);
                        recomBtn3TvEmptyView.setVisibility(View.GONE);
                    }
                } else {
                    reLogin(recommendDetailBean.getError_desc());
                }
            }
        });

        presenter.YanZhengAsyncTask(page, status, 1);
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
        // performClick on this RadioButton checks it and fires the group listener, loading page 1
        // with status 1; if it is already checked the click changes nothing and no reload happens.
        recomBtn3RbFinish.performClick();
    }

    @OnClick({R.id.layout_title_iv_back, R.id.recom_btn3_tv_turn2})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_iv_back:
                finish();
                break;
            case R.id.recom_btn3_tv_turn2:
                Intent intent = new Intent(this, RecommendAwardActivity.class);
                intent.putExtra("history_all", history_all);
                startActivity(intent);
                // Finishing keeps only one of the two reward screens on the stack.
                finish();
                break;
        }
    }
}
