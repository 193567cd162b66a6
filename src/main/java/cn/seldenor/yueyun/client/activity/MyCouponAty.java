/*
 * Lists the user's coupons in a paged, pull-to-refresh list using the order-list layout. onResume
 * clears the list, resets to page one and calls getCouponList. getCouponList creates a new
 * presenter whose callback appends each successful page to mCouponList and creates the adapter on
 * the first success. Pull gestures reuse that presenter.
 */
package cn.seldenor.yueyun.client.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Explode;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.adapter.MyCouponAdapter;
import cn.seldenor.yueyun.client.base.BaseActivity;
import cn.seldenor.yueyun.client.model.entity.CouponBean;
import cn.seldenor.yueyun.client.presenter.implement.MyCouponPresenter;
import cn.seldenor.yueyun.client.presenter.view.ICouponListView;
import cn.seldenor.yueyun.client.utils.ToastUtil;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.seldenor.expressbus.common.decoration.DividerItemDecoration;

public class MyCouponAty extends BaseActivity {

    @Bind(R.id.rv_order)
    RecyclerView rvOrder;
    @Bind(R.id.mrl_refresh)
    MaterialRefreshLayout mrlRefresh;
    private List<CouponBean.MyCouponsBean> mCouponList;
    private MyCouponAdapter mAdapter;
    private int mPage = 1;
    private MyCouponPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        // Explode enter and exit transitions need API 21, so older devices skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Explode explode = new Explode();
            explode.setDuration(400);
            getWindow().setEnterTransition(explode);
            getWindow().setExitTransition(explode);
        }



        setTitle(R.string.my_coupon, "", false, 0, null);


        mCouponList = new ArrayList<>();


        // presenter is assigned only in getCouponList, so pulls depend on onResume having run
        // first.
        mrlRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {

                // Clearing before the request makes the page-1 reply replace the list rather than
                // extend it.
                mCouponList.clear();
                mPage = 1;

                presenter.YanZhengAsyncTask(mPage);
                // The indicator stops as soon as the request is issued, not on reply.
                mrlRefresh.finishRefresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {

                // mPage grows only when rows exist: 8 coupons at page 1 make the next pull ask for
                // page 2, while an empty list repeats page 1.
                if (mCouponList.size() > 0) {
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
    public void viewClick(View v) {

    }
    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1 instead of appending to earlier pages.
        mCouponList.clear();
        mPage = 1;
        getCouponList(mPage);
    }

    private void getCouponList(int page) {
        presenter = new MyCouponPresenter(MyCouponAty.this, new ICouponListView() {
            @Override
            public void onAccessTokenError(Throwable throwable) {
                // A token error only shows a load-failed toast; the list is left as it was.
                ToastUtil.getToast(getBaseContext(), R.string.load_failed);
            }

            @Override
            public void onLoginStart(@NonNull CouponBean call) {

                // Only succeed == 1 updates the list; other values pass error_desc to reLogin.
                if (call.getSucceed() == 1) {


                    if (call.getMy_coupons() != null) {
                        mCouponList.addAll(call.getMy_coupons());
                    }

                    if (mAdapter == null) {

                        rvOrder.setLayoutManager(new LinearLayoutManager(getBaseContext()));
                        // The divider is added together with the adapter, once, so replies do not
                        // stack decorations.
                        rvOrder.addItemDecoration(new DividerItemDecoration(getBaseContext(), LinearLayoutManager.VERTICAL));
                        mAdapter = new MyCouponAdapter(getBaseContext(), mCouponList, R.layout.item_coupon);
                        rvOrder.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                    // Checked after appending, so the toast fires only when the accumulated list
                    // is empty, e.g. page 1 returning no coupons; an empty later page after
                    // earlier rows shows nothing.
                    if (mCouponList.size()==0){
                        ToastUtil.getToast(getBaseContext(), R.string.mycoupon_null);
                    }
                } else {
                    reLogin(call.getError_desc());
                }

            }

        });
        presenter.YanZhengAsyncTask(page);
    }


}
