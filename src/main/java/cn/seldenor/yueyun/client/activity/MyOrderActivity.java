/*
 * Shows the user's trip orders as a paged list that can be pulled to refresh or to load more, and
 * opens a follow-up screen when an order is tapped. Each resume resets to page 1, and getOrderList
 * builds a new presenter whose callback merges the returned page into mOrderList. That same list
 * instance backs the adapter, so each clear or append is followed by notifyDataSetChanged. The
 * refresh listener reuses whichever presenter onResume last created. Tapping a row passes that
 * order's fields to initDialog, which picks the target screen by service type.
 */
package cn.seldenor.yueyun.client.activity;

import android.content.Intent;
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
import cn.seldenor.yueyun.client.adapter.MyOrderAdapter;
import cn.seldenor.yueyun.client.base.BaseActivity;
import cn.seldenor.yueyun.client.model.entity.OrderEntity;
import cn.seldenor.yueyun.client.presenter.implement.MyorderPresenter;
import cn.seldenor.yueyun.client.presenter.view.IMyorderView;
import cn.seldenor.yueyun.client.utils.ToastUtil;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.seldenor.expressbus.common.decoration.DividerItemDecoration;
import net.galtenex.seldenor.expressbus.common.listener.OnRecyclerItemClickListener;
import net.galtenex.seldenor.expressbus.ui.activity.WaitAnswerActivity;

/**
 * 我的行程
 */

public class MyOrderActivity extends BaseActivity {
    /**
     * Filled in onCreate by ButterKnife.bind through the generated view binder, which assigns the
     * field directly, so it must stay accessible within the package.
     */
    @Bind(R.id.rv_order)
    RecyclerView rvOrder;
    @Bind(R.id.mrl_refresh)
    MaterialRefreshLayout mrlRefresh;
    /**
     * Created on the first successful response and reused after that; it stays null until then,
     * which is why the reset paths check it before notifying.
     */
    private MyOrderAdapter mAdapter;
    /**
     * Page index sent to the presenter, starting at 1; reset to 1 on resume and on
     * pull-to-refresh, and raised by load-more.
     */
    private int mPage = 1;
    /**
     * The one list instance shared with the adapter, so it is cleared and filled in place rather
     * than replaced.
     */
    private List<OrderEntity.OrdersBean> mOrderList;
    /**
     * Replaced by getOrderList on every resume; the refresh callbacks call whichever instance is
     * current.
     */
    MyorderPresenter myorderPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        // Window enter and exit transitions exist only from API 21 on, so the 400 ms Explode
        // animations are set only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setEnterTransition(new Explode().setDuration(400));
            getWindow().setExitTransition(new Explode().setDuration(400));
        }

        setTitle(R.string.mine_center_my_schedule, "", false, 0, null);
        // Created before the listener is registered and before onResume runs, since both clear it.
        mOrderList = new ArrayList<>();
        mrlRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-to-refresh starts over: page 1, an empty list, and an immediate notify so
                // the adapter stops showing rows that were just removed.
                mPage = 1;
                mOrderList.clear();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                // Asks for page 1 through the presenter that the latest onResume created.
                myorderPresenter.YanZhengAsyncTask(mPage);
                // The indicator is closed as soon as the request is issued, not when its result
                // arrives.
                mrlRefresh.finishRefresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // The page only advances when something is already loaded. With an empty list,
                // load-more asks for page 1 again. With rows from page 1 shown, mPage becomes 2
                // and that page is appended.
                if (mOrderList.size() > 0) {
                    mPage++;
                }
                myorderPresenter.YanZhengAsyncTask(mPage);
                mrlRefresh.finishRefreshLoadMore();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the screen returns to the front, including on return from
        // the screen opened by a tap, so the orders shown are fetched again.
        mPage = 1;
        mOrderList.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        getOrderList();
    }

    /**
     * Builds a new presenter bound to an anonymous view callback and requests the current page.
     * The callback updates the shared list and attaches the adapter on the first success.
     */
    private void getOrderList() {
        myorderPresenter = new MyorderPresenter(this, new IMyorderView() {
            @Override
            public void onAccessTokenError(Throwable failed) {
                // An access-token failure only shows a load-failed toast; the list and the page
                // index are left as they are.
                ToastUtil.getToast(getBaseContext(), R.string.load_failed);
            }

            @Override
            public void onLoginStart(@NonNull OrderEntity call) {
                // Any succeed value other than 1 counts as failure, and its error description is
                // handed to reLogin.
                if (call.getSucceed() == 1) {
                    // Page 1 replaces whatever is in the list and later pages are appended, so a
                    // page-1 response never stacks on rows already shown.
                    if (mPage == 1) {
                        mOrderList.clear();
                    }
                    // A null orders array adds nothing but still counts as success, so it can end
                    // in the empty-list toast.
                    if (call.getOrders() != null) {
                        mOrderList.addAll(call.getOrders());
                    }
                    // On the first success only, the layout manager, divider, adapter and touch
                    // listener are attached. Attaching them again would stack dividers and click
                    // listeners.
                    if (mAdapter == null) {
                        rvOrder.setLayoutManager(new LinearLayoutManager(getBaseContext()));
                        rvOrder.addItemDecoration(new DividerItemDecoration(getBaseContext(), LinearLayoutManager.VERTICAL));
                        mAdapter = new MyOrderAdapter(getBaseContext(), mOrderList, R.layout.item_my_order);
                        rvOrder.setAdapter(mAdapter);
                        rvOrder.addOnItemTouchListener(new OnRecyclerItemClickListener(rvOrder) {
                            @Override
                            public void onItemClick(RecyclerView.ViewHolder vh) {
                                // The layout position is used directly as an index into
                                // mOrderList, which relies on the adapter showing that list in the
                                // same order.
                                int orderStatus = mOrderList.get(vh.getLayoutPosition()).getOrder_status();
                                int serviceType = mOrderList.get(vh.getLayoutPosition()).getService_type_id();
                                OrderEntity.OrdersBean dataBean = mOrderList.get(vh.getLayoutPosition());
                                // For service types 10, 12, 13 and 14, statuses 0 to 4 and 7 go to
                                // initDialog with that type. The destination becomes the end
                                // point, the location becomes the start, and the ID is passed as a
                                // string. Any other status does nothing.
                                if (serviceType == 10) {
                                    switch (orderStatus) {
                                        case 3:
                                            initDialog(dataBean.getIs_pooling(), "" + dataBean.getId() + "", dataBean.getOrder_status(), Double.valueOf(dataBean.getDestination().getLat()), Double.valueOf(dataBean.getDestination().getLon()), dataBean.getLocation().getLat(), dataBean.getLocation().getLon(), 10);
                                            break;
                                        case 0:
                                            initDialog(dataBean.getIs_pooling(), "" + dataBean.getId() + "", dataBean.getOrder_status(), Double.valueOf(dataBean.getDestination().getLat()), Double.valueOf(dataBean.getDestination().getLon()), dataBean.getLocation().getLat(), dataBean.getLocation().getLon(), 10);
                                            break;
                                        case 1:
                                            initDialog(dataBean.getIs_pooling(), "" + dataBean.getId() + "", dataBean.getOrder_status(), Double.valueOf(dataBean.getDestination().getLat()), Double.valueOf(dataBean.getDestination().getLon()), dataBean.getLocation().getLat(), dataBean.getLocation().getLon(), 10);
                                            break;
                                        case 2:
                                            initDialog(dataBean.getIs_pooling(), "" + dataBean.getId() + "", dataBean.getOrder_status(), Double.valueOf(dataBean.getDestination().getLat()), Double.valueOf(dataBean.getDestination().getLon()), dataBean.getLocation().getLat(), dataBean.getLocation().getLon(), 10);
                                            break;
                                        case 4:
                                            initDialog(dataBean.getIs_pooling(), "" + dataBean.getId() + "", dataBean.getOrder_status(), Double.valueOf(dataBean.getDestination().getLat()), Double.valueOf(dataBean.getDestination().getLon()), dataBean.getLocation().getLat(), dataBean.getLocation().getLon(), 10);
                                            break;
                                        case 7:
                                            initDialog(dataBean.getIs_pooling(), "" + dataBean.getId() + "", dataBean.getOrder_status(), Double.valueOf(dataBean.getDestination().getLat()), Double.valueOf(dataBean.getDestination().getLon()), dataBean.getLocation().getLat(), dataBean.getLocation().getLon(), 10);
                                            break;

                                    }
                                } else if (serviceType == 11) {

                                    switch (dataBean.getOrder_status()) {

                                        case 3:
                                            break;

                                    }

                                } else if (serviceType == 12) {

                                    switch (orderStatus) {
                                        case 3:
                                            initDialog(dataBean.getIs_pooling(), "" + dataBean.getId() + "", dataBean.getOrder_status(), Double.valueOf(dataBean.getDestination().getLat()), Double.valueOf(dataBean.getDestination().getLon()), dataBean.getLocation().getLat(), dataBean.getLocation().getLon(), 12);
                                            break;
                                        case 0:

                                            initDialog(dataBean.getIs_pooling(), "" + dataBean.getId() + "", dataBean.getOrder_status(), Double.valueOf(dataBean.getDestination().getLat()), Double.valueOf(dataBean.getDestination().getLon()), dataBean.getLocation().getLat(), dataBean.getLocation().getLon(), 12);
                                            break;

                                        case 1:

                                            initDialog(dataBean.getIs_pooling(), "" + dataBean.getId() + "", dataBean.getOrder_status(), Double.valueOf(dataBean.getDestination().getLat()), Double.valueOf(dataBean.getDestination().getLon()), dataBean.getLocation().getLat(), dataBean.getLocation().getLon(), 12);
                                            break;
                                        case 2:

                                            initDialog(dataBean.getIs_pooling(), "" + dataBean.getId() + "", dataBean.getOrder_status(), Double.valueOf(dataBean.getDestination().getLat()), Double.valueOf(dataBean.getDestination().getLon()), dataBean.getLocation().getLat(), dataBean.getLocation().getLon(), 12);
                                            break;
                                        case 4:

                                            initDialog(dataBean.getIs_pooling(), "" + dataBean.getId() + "", dataBean.getOrder_status(), Double.valueOf(dataBean.getDestination().getLat()), Double.valueOf(dataBean.getDestination().getLon()), dataBean.getLocation().getLat(), dataBean.getLocation().getLon(), 12);
                                            break;
                                        case 7:

                                            initDialog(dataBean.getIs_pooling(), "" + dataBean.getId() + "", dataBean.getOrder_status(), Double.valueOf(dataBean.getDestination().getLat()), Double.valueOf(dataBean.getDestination().getLon()), dataBean.getLocation().getLat(), dataBean.getLocation().getLon(), 12);
                                            break;

                                    }

                                } else if (serviceType == 13) {

                                    switch (orderStatus) {
                                        case 3:
                                            initDialog(dataBean.getIs_pooling(), "" + dataBean.getId() + "", dataBean.getOrder_status(), Double.valueOf(dataBean.getDestination().getLat()), Double.valueOf(dataBean.getDestination().getLon()), dataBean.getLocation().getLat(), dataBean.getLocation().getLon(), 13);
                                            break;
                                        case 0:

                                            initDialog(dataBean.getIs_pooling(), "" + dataBean.getId() + "", dataBean.getOrder_status(), Double.valueOf(dataBean.getDestination().getLat()), Double.valueOf(dataBean.getDestination().getLon()), dataBean.getLocation().getLat(), dataBean.getLocation().getLon(), 13);
                                            break;

                                        case 1:

                                            initDialog(dataBean.getIs_pooling(), "" + dataBean.getId() + "", dataBean.getOrder_status(), Double.valueOf(dataBean.getDestination().getLat()), Double.valueOf(dataBean.getDestination().getLon()), dataBean.getLocation().getLat(), dataBean.getLocation().getLon(), 13);
                                            break;
                                        case 2:

                                            initDialog(dataBean.getIs_pooling(), "" + dataBean.getId() + "", dataBean.getOrder_status(), Double.valueOf(dataBean.getDestination().getLat()), Double.valueOf(dataBean.getDestination().getLon()), dataBean.getLocation().getLat(), dataBean.getLocation().getLon(), 13);
                                            break;
                                        case 4:

                                            initDialog(dataBean.getIs_pooling(), "" + dataBean.getId() + "", dataBean.getOrder_status(), Double.valueOf(dataBean.getDestination().getLat()), Double.valueOf(dataBean.getDestination().getLon()), dataBean.getLocation().getLat(), dataBean.getLocation().getLon(), 13);
                                            break;
                                        case 7:

                                            initDialog(dataBean.getIs_pooling(), "" + dataBean.getId() + "", dataBean.getOrder_status(), Double.valueOf(dataBean.getDestination().getLat()), Double.valueOf(dataBean.getDestination().getLon()), dataBean.getLocation().getLat(), dataBean.getLocation().getLon(), 13);
                                            break;

                                    }

                                } else if (serviceType == 14) {

                                    switch (orderStatus) {
                                        case 3:
                                            initDialog(dataBean.getIs_pooling(), "" + dataBean.getId() + "", dataBean.getOrder_status(), Double.valueOf(dataBean.getDestination().getLat()), Double.valueOf(dataBean.getDestination().getLon()), dataBean.getLocation().getLat(), dataBean.getLocation().getLon(), 14);
                                            break;
                                        case 0:

                                            initDialog(dataBean.getIs_pooling(), "" + dataBean.getId() + "", dataBean.getOrder_status(), Double.valueOf(dataBean.getDestination().getLat()), Double.valueOf(dataBean.getDestination().getLon()), dataBean.getLocation().getLat(), dataBean.getLocation().getLon(), 14);
                                            break;

                                        case 1:

                                            initDialog(dataBean.getIs_pooling(), "" + dataBean.getId() + "", dataBean.getOrder_status(), Double.valueOf(dataBean.getDestination().getLat()), Double.valueOf(dataBean.getDestination().getLon()), dataBean.getLocation().getLat(), dataBean.getLocation().getLon(), 14);
                                            break;
                                        case 2:

                                            initDialog(dataBean.getIs_pooling(), "" + dataBean.getId() + "", dataBean.getOrder_status(), Double.valueOf(dataBean.getDestination().getLat()), Double.valueOf(dataBean.getDestination().getLon()), dataBean.getLocation().getLat(), dataBean.getLocation().getLon(), 14);
                                            break;
                                        case 4:

                                            initDialog(dataBean.getIs_pooling(), "" + dataBean.getId() + "", dataBean.getOrder_status(), Double.valueOf(dataBean.getDestination().getLat()), Double.valueOf(dataBean.getDestination().getLon()), dataBean.getLocation().getLat(), dataBean.getLocation().getLon(), 14);
                                            break;
                                        case 7:

                                            initDialog(dataBean.getIs_pooling(), "" + dataBean.getId() + "", dataBean.getOrder_status(), Double.valueOf(dataBean.getDestination().getLat()), Double.valueOf(dataBean.getDestination().getLon()), dataBean.getLocation().getLat(), dataBean.getLocation().getLon(), 14);
                                            break;

                                    }

                                } else if (serviceType == 15) {

                                    switch (orderStatus) {
                                        case 3:

                                            break;

                                    }

                                }

                            }

                            @Override
                            public void onItemLongClick(RecyclerView.ViewHolder vh) {

                            }
                        });
                    } else {
                        // Later responses reuse the adapter, which already holds mOrderList, so a
                        // notify is enough.
                        mAdapter.notifyDataSetChanged();
                    }
                    // Checked after the merge, so the toast shows only when the whole list is
                    // empty. A load-more page with no new rows shows no toast while earlier rows
                    // are present.
                    if (mOrderList.size() == 0) {
                        ToastUtil.getToast(getBaseContext(), R.string.myorder_null);
                    }
                } else {
                    reLogin(call.getError_desc());
                }
            }

        });
        // Requests the current mPage, which onResume has just set to 1.
        myorderPresenter.YanZhengAsyncTask(mPage);
    }


    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View v) {

    }

    /**
     * Starts the order screen for a tapped trip. The extra keys repeat the parameter names, such as
     * one_or_sevaral, and the target screen reads them by those keys.
     */
    public void initDialog(int one_or_sevaral, String order_id, int status, Double mEnd_lat, Double mEnd_lon, Double mStart_lat, Double mStart_lon, int service_type) {

        Intent intent = null;
        switch (service_type) {
            case 10:
                intent = new Intent(MyOrderActivity.this, WaitAnswerActivity.class);
                break;

        }
        // only service type 10 has a target screen
        if (intent == null) {
            return;
        }
        intent.putExtra("order_id", order_id);
        intent.putExtra("one_or_sevaral", one_or_sevaral);
        intent.putExtra("status", status);
        // These Double arguments resolve to the Serializable overload of putExtra, since Double
        // matches it without unboxing.
        intent.putExtra("mEnd_lat", mEnd_lat);
        intent.putExtra("mEnd_lon", mEnd_lon);
        intent.putExtra("mStart_lat", mStart_lat);
        intent.putExtra("mStart_lon", mStart_lon);
        startActivity(intent);
    }


}
