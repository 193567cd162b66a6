/*
 * Shows the paged member list of the recommendation screen, with a summary line of first- and
 * second-level member counts. onResume resets to page 1, empties the list and calls initData,
 * which builds a new RecommendMemberPresenter. Its callback appends each page to mRecos, creates
 * the adapter on the first success and switches between the list and an empty-view text.
 * Pull-to-refresh and load-more reuse that presenter with type1, type2 and mPage. The four amounts
 * from the starting intent are kept only to pass on to RecommendWithdrawAty.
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
import cn.seldenor.yueyun.client.adapter.RecommendMemberAdapter;
import cn.seldenor.yueyun.client.base.BaseActivity;
import cn.seldenor.yueyun.client.model.entity.RecommendMembersBean;
import cn.seldenor.yueyun.client.presenter.implement.RecommendMemberPresenter;
import cn.seldenor.yueyun.client.presenter.view.IRecommendMemberView;
import cn.seldenor.yueyun.client.utils.ToastUtil;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.seldenor.expressbus.common.decoration.DividerItemDecoration;

/**
 * 说明：累计会员•会员
 */

public class RecommendMemberAty extends BaseActivity {
    @Bind(R.id.layout_title_iv_back)
    ImageView layoutTitleIvBack;
    @Bind(R.id.recom_btn4_tv_salary)
    TextView recomBtn4TvSalary;
    @Bind(R.id.recom_btn4_tv_turn1)
    TextView recomBtn4TvTurn1;
    @Bind(R.id.recom_btn2_tv_empty_view)
    TextView recomBtn2TvEmptyView;
    @Bind(R.id.recom_btn4_lv_members)
    RecyclerView recomBtn4LvMembers;
    @Bind(R.id.mrl_refresh)
    MaterialRefreshLayout mrlRefresh;

    /**
     * Read from the starting intent in onCreate; they are not shown here, only forwarded under the
     * same extra keys when recom_btn4_tv_turn1 is tapped.
     */
    private double commission_price;
    private double commission_price_history;
    private double freeze_price;
    private double withdraw_amount;
    /**
     * Rows collected across pages; cleared on refresh and in onResume, appended in onLoginStart.
     */
    List<RecommendMembersBean.RecommendBean> mRecos = new ArrayList<>();
    /**
     * Filter arguments for the presenter; nothing in this class assigns them, so every request
     * sends 0 and 0.
     */
    int type1 = 0;
    int type2 = 0;
    int type3 = 0;
    int type4 = 0;

    RecommendMemberAdapter mAdapter;
    RecommendMemberPresenter presenter;
    int mPage = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_recommend_member);
        ButterKnife.bind(this);
        commission_price = getIntent().getDoubleExtra("withdraw_could", 0.0);
        commission_price_history = getIntent().getDoubleExtra("history_all", 0.0);
        freeze_price = getIntent().getDoubleExtra("freeze", 0.0);
        withdraw_amount = getIntent().getDoubleExtra("withdraw_amount", 0.0);
        mrlRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout refreshLayout) {
                // A refresh restarts from page 1, and the adapter is notified right after clearing
                // so it does not keep drawing rows that were removed.
                mPage=1;
                mRecos.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                // presenter is the one created by the latest initData, which onResume runs before
                // the user can pull, so it is set by this point.
                presenter.YanZhengAsyncTask(type1, type2,mPage);
                // The spinner stops as soon as the request call returns, not when onLoginStart
                // delivers the page.
                mrlRefresh.finishRefresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout refreshLayout) {
                // The page advances only if something is already loaded. For example, with 10 rows
                // from page 1, mPage goes to 2; with an empty list, page 1 is requested again.
                if (mRecos.size()>0){
                    mPage++;
                }
                presenter.YanZhengAsyncTask(type1, type2,mPage);
                mrlRefresh.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void initView() {

    }

    /**
     * Replaces the presenter with one bound to a fresh callback, then requests the given page with
     * the given sign and isBlack values.
     */
    public void initData(int sign, int isBlack,int page) {
        presenter = new RecommendMemberPresenter(this, new IRecommendMemberView() {
            @Override
            public void onAccessTokenError(Throwable throwable) {
                ToastUtil.getToast(getBaseContext(), R.string.load_failed);
            }

            @Override
            public void onLoginStart(@NonNull RecommendMembersBean call) {
                // getSucceed() == 1 is the only success case; any other value sends error_desc to
                // reLogin and leaves the list untouched.
                if (call.getSucceed() == 1) {
                    if (call.getNum_total() != null) {
                        recomBtn4TvSalary.setText("一级会员：" +
                                call.getNum_total().getOne() + "人\n" +
                                "二级会员：" + call.getNum_total().getTow() + "人");
                    } else {
                        recomBtn4TvSalary.setText("一级会员：0人\n二级会员：0人");
                    }
                    if (call.getRecommend() != null) {
                        mRecos.addAll(call.getRecommend());
                    }
                    // The adapter is built once per activity instance with mRecos; later responses
                    // only append and call notifyDataSetChanged.
                    if (mAdapter == null) {
                        recomBtn4LvMembers.setLayoutManager(new LinearLayoutManager(getBaseContext()));
                        recomBtn4LvMembers.addItemDecoration(new DividerItemDecoration(getBaseContext(), LinearLayoutManager.VERTICAL));
                        mAdapter = new RecommendMemberAdapter(getBaseContext(), mRecos, R.layout.item_reco_btn4_lv);
                        recomBtn4LvMembers.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                    // An empty accumulated list hides the whole refresh layout and shows the
                    // empty-view text in its place.
                    if (mRecos.size() == 0) {
                        mrlRefresh.setVisibility(View.GONE);
                        recomBtn2TvEmptyView.setVisibility(View.VISIBLE);
                    } else {
                        mrlRefresh.setVisibility(View.VISIBLE);
                        recomBtn2TvEmptyView.setVisibility(View.GONE);
                    }
                } else {
                    reLogin(call.getError_desc());
                }
            }
        });
        presenter.YanZhengAsyncTask(sign, isBlack,page);
    }

    @Override
    public void viewClick(View v) {

    }

    @OnClick({R.id.layout_title_iv_back, R.id.recom_btn4_tv_turn1})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_iv_back:
                finish();
                break;
            case R.id.recom_btn4_tv_turn1:
                // Passes on the four amounts under the same keys they arrived with, then finishes
                // this screen so back does not return here.
                Intent intent = new Intent(this, RecommendWithdrawAty.class);
                intent.putExtra("history_all", commission_price_history);
                intent.putExtra("withdraw_amount", withdraw_amount);
                intent.putExtra("freeze", freeze_price);
                intent.putExtra("withdraw_could", commission_price);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground reloads from page 1, so rows fetched by load-more are
        // dropped and requested again.
        mPage = 1;
        mRecos.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        initData(type1, type2, 1);
    }

}
