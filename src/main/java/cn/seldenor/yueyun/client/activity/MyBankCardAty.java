/*
 * Shows the user's bank cards in a paged, pull-to-refresh list and opens the add-card screen from
 * the title bar. Each onResume resets to page one and builds a fresh presenter through setData.
 * That presenter's callback appends each successful page to mCardList. The adapter is created on
 * the first success and shares that list, so later clears and appends only need a change
 * notification. The refresh listener reuses whichever presenter setData last created, so it relies
 * on onResume having run.
 */
package cn.seldenor.yueyun.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.adapter.MyBankcardAdapter;
import cn.seldenor.yueyun.client.base.BaseActivity;
import cn.seldenor.yueyun.client.model.entity.BankBean;
import cn.seldenor.yueyun.client.presenter.implement.BanklistPresenter;
import cn.seldenor.yueyun.client.presenter.view.IBanklistView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyBankCardAty extends BaseActivity {

    @Bind(R.id.rv_order)
    RecyclerView rvOrder;
    @Bind(R.id.mrl_refresh)
    MaterialRefreshLayout mrlRefresh;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.title_bar_right_menu)
    TextView titleBarRightMenu;
    /**
     * Owned by the activity and handed to the adapter by reference; it is cleared and appended in
     * place, never replaced.
     */
    private List<BankBean.BankCardBean> mCardList;
    private MyBankcardAdapter mAdapter;
    private BanklistPresenter presenter;
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycard);
        ButterKnife.bind(this);
        mCardList = new ArrayList<>();


        mrlRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Restarting at page 1 and clearing with an immediate notify removes stale rows,
                // so the reply is not appended after the old ones.
                mPage = 1;
                mCardList.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                presenter.YanZhengAsyncTask(mPage);
                // The indicator stops as soon as the request is issued, not when the reply
                // arrives.
                mrlRefresh.finishRefresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // The page advances only when something is loaded: 10 cards on page 1 move mPage
                // to 2, while an empty list asks for page 1 again.
                if (mCardList.size() > 0) {
                    mPage++;
                }
                presenter.YanZhengAsyncTask(mPage);
                mrlRefresh.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void initView() {
    }

    @Override
    public void onResume() {
        super.onResume();
        mPage = 1;
        mCardList.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        setData(mPage);
    }

    @Override
    public void viewClick(View v) {

    }


    private void setData(int page) {
        // A new presenter and callback are created on every call, replacing the field the refresh
        // listener reads.
        presenter = new BanklistPresenter(MyBankCardAty.this, new IBanklistView() {
            @Override
            public void onAccessTokenError(Throwable throwable) {

            }

            @Override
            public void onLoginStart(@NonNull BankBean call) {
                // Any value other than 1 hands error_desc to reLogin and leaves the list
                // untouched.
                if (call.getSucceed() == 1) {
                    if (call.getBank_card() != null) {
                        mCardList.addAll(call.getBank_card());
                    }

                    // The layout manager and adapter are set only on the first successful reply.
                    if (mAdapter == null) {
                        rvOrder.setLayoutManager(new LinearLayoutManager(getBaseContext()));
                        mAdapter = new MyBankcardAdapter(MyBankCardAty.this, mCardList, R.layout.item_mybankcard);
                        rvOrder.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    reLogin(call.getError_desc());
                }
            }

        });
        presenter.YanZhengAsyncTask(page);
    }

    @Override
    @OnClick({R.id.iv_back, R.id.title_bar_right_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.title_bar_right_menu:

                // Returning from the add-card screen triggers onResume, which reloads the list
                // from page 1.
                startActivity(new Intent(this, AddNewcradAty.class));
                break;
        }
    }
}
