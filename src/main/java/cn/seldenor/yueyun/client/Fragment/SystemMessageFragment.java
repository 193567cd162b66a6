/*
 * Shows system messages in a pull-to-refresh list that loads one page at a time through
 * MessagePresenter. mMessageList and mPage are shared by the refresh listener, the read broadcast
 * receiver, onResume and the presenter callback, which appends each page and builds the adapter on
 * its first successful reply. Tapping an unread message first marks it read on the server, then
 * broadcasts "read2" so this fragment reloads from page one, then opens the detail screen; a read
 * message opens the detail screen directly. An authorization-expired reply clears stored login
 * state and restarts at the login screen.
 */
package cn.seldenor.yueyun.client.Fragment;

import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.activity.LoginActivity;
import cn.seldenor.yueyun.client.activity.MessageDetailedAty;
import cn.seldenor.yueyun.client.adapter.HomeMessageAdapter;
import cn.seldenor.yueyun.client.base.MyApplication;
import cn.seldenor.yueyun.client.model.entity.MessagessBean;
import cn.seldenor.yueyun.client.model.entity.RegisterBean;
import cn.seldenor.yueyun.client.presenter.implement.MessagePresenter;
import cn.seldenor.yueyun.client.presenter.implement.ReadMessagePresenter;
import cn.seldenor.yueyun.client.presenter.view.IMessageView;
import cn.seldenor.yueyun.client.presenter.view.IYanZhengView;
import cn.seldenor.yueyun.client.utils.PreferenceUtil;
import cn.seldenor.yueyun.client.utils.ToastUtil;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.seldenor.expressbus.common.listener.OnRecyclerItemClickListener;

/**
 * 系统消息
 */

public class SystemMessageFragment extends Fragment {

    /**
     * Cached root view, non-null after the first onCreateView and returned by every later call.
     */
    private View view = null;
    /**
     * Built by the first successful page reply and never reset, so it is null until then; that is
     * why refresh and onResume check it before notifying.
     */
    private HomeMessageAdapter mAdapter;

    /**
     * 消息列表
     */
    @Bind(R.id.rv_order)
    RecyclerView rvOrder;
    /**
     * 下拉刷新
     */
    @Bind(R.id.mrl_refresh)
    MaterialRefreshLayout mrlRefresh;

    /**
     * 获取消息的presenter
     */
    MessagePresenter mMessagePresenter;
    /**
     * 消息列表对象
     */
    private List<MessagessBean.MessagesBean> mMessageList;

    /**
     * Page number sent to the presenter; refresh, resume and the read broadcast reset it to 1, and
     * only load-more advances it.
     */
    private int mPage = 1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so the list and listener below are created once per cached
        // view. onDestroyView unbinds the fields, so a cached view is bound to them again.
        if (view != null) {
            // A View can have at most one parent, so the cached view is detached from its previous
            // container first; re-adding an attached view throws.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            ButterKnife.bind(this, view);
            return view;
        }
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        view = inflater.inflate(R.layout.viewpager_item, container, false);

        /**
         * 绑定视图
         */
        ButterKnife.bind(this, view);

        // Created here and never reassigned, so onResume, the receiver and the refresh callbacks
        // rely on onCreateView having run first; every path clears and refills this one list.
        mMessageList = new ArrayList<>();
        /**
         * 初始化刷新控件
         */
        mrlRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Pull-down starts over at page one, and the adapter, if already built, is told
                // about the cleared list so it empties at once.
                mPage = 1;
                mMessageList.clear();
                if (mAdapter!=null){
                    mAdapter.notifyDataSetChanged();
                }
                mMessagePresenter.YanZhengAsyncTask(mPage);
                // The spinner is stopped right after the request starts, not when its reply
                // arrives; the new page shows up later through the presenter callback.
                mrlRefresh.finishRefresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {

                // The page advances only when something is loaded. Example: after page 1 returned
                // items, mPage becomes 2; with an empty list, page 1 is requested again.
                if (mMessageList.size() > 0) {
                    mPage++;
                }
                // Reuses the presenter from the latest initMessageRecently call, whose callback
                // appends the reply to mMessageList.
                mMessagePresenter.YanZhengAsyncTask(mPage);
                mrlRefresh.finishRefreshLoadMore();
            }
        });
        return view;
    }

    /**
     * Catches the "read2" broadcast sent after a message is marked read and reloads page one so
     * the read state shown is current.
     */
    private BroadcastReceiver readReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Same reset as pull-down refresh; the presenter callback's notifyDataSetChanged
            // redraws the list once page one arrives.
            mPage = 1;
            mMessageList.clear();
            mMessagePresenter.YanZhengAsyncTask(mPage);
            mrlRefresh.finishRefresh();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole lifetime, not its view's, and paired with the
        // unregister in onDestroy; it also catches the broadcast sent by readmessage.
        getActivity().registerReceiver(readReceiver, new IntentFilter("read2"));
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground drops the loaded pages and starts over at page one.
        mMessageList.clear();
        if (mAdapter!=null){
            mAdapter.notifyDataSetChanged();
        }
        mPage = 1;
        // Builds a fresh presenter on each resume; later refresh and load-more calls reuse this
        // latest instance.
        initMessageRecently(mPage);
    }
    /**
     * Creates the message presenter with the callback that handles each page reply, stores it in
     * mMessagePresenter, then requests the given page.
     */
    private void initMessageRecently(int page) {
        /**
         * 按页获取消息
         */
        mMessagePresenter = new MessagePresenter(getActivity(), new IMessageView() {
            @Override
            public void onLoginStart(@NonNull MessagessBean call) {
                // A reply that arrives after the fragment has left its activity is dropped.
                if (getActivity()==null){
                    return;
                }
                // A succeed value of 1 is the one success case; any other value falls to the error
                // branch.
                if (call.getSucceed()==1){
                    // Appends rather than replaces, so pages accumulate in arrival order; every
                    // start-over path clears the list first.
                    if (call.getMessages()!=null){
                        mMessageList.addAll(call.getMessages());
                    }
                    // The layout manager, adapter and click listener are set up once, on the first
                    // successful reply; later replies just notify the existing adapter.
                    if (mAdapter==null){
                        rvOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
                        mAdapter = new HomeMessageAdapter(getActivity(), mMessageList, R.layout.item_home_message);
                        rvOrder.setAdapter(mAdapter);
                        rvOrder.addOnItemTouchListener(new OnRecyclerItemClickListener(rvOrder) {
                            @Override
                            public void onItemClick(RecyclerView.ViewHolder vh) {
                                // The layout position indexes mMessageList, so the list order must
                                // match what the adapter shows.
                                int is_readed = mMessageList.get(vh.getLayoutPosition()).getIs_readed();
                                // is_readed 0 means unread: the message is reported as read first,
                                // and its detail screen opens only from that report's success
                                // reply.
                                if (is_readed==0){
                                    readmessage(mMessageList.get(vh.getLayoutPosition()).getId(),
                                            mMessageList.get(vh.getLayoutPosition()).getContent(),
                                            mMessageList.get(vh.getLayoutPosition()).getCreated_at());
                                }else {
                                    Intent intent = new Intent(getActivity(), MessageDetailedAty.class);
                                    intent.putExtra("id", mMessageList.get(vh.getLayoutPosition()).getId());
                                    intent.putExtra("content", mMessageList.get(vh.getLayoutPosition()).getContent());
                                    intent.putExtra("time", mMessageList.get(vh.getLayoutPosition()).getCreated_at());
                                    // Scene transition animations need API 21 (Lollipop); older
                                    // devices start the detail screen without one.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        startActivity(intent, ActivityOptions
                                                .makeSceneTransitionAnimation(getActivity()).toBundle());
                                    } else {
                                        startActivity(intent);
                                    }
                                }

                            }

                            @Override
                            public void onItemLongClick(RecyclerView.ViewHolder vh) {

                            }
                        });
                    }else {
                        mAdapter.notifyDataSetChanged();
                    }
                    // Checked after the append, so the toast shows when nothing has loaded since
                    // the list was last cleared.
                    if (mMessageList.size()==0){
                        ToastUtil.getToast(getActivity(), R.string.mymessage_null);
                    }
                }else {
                    // The authorization-expired description logs the user out: the login flag, uid
                    // and sid are cleared, the push alias is reset and the login screen opens in a
                    // fresh task.
                    if ("授权过期".equals(call.getError_desc())){
                        ToastUtil.getNormalToast(getActivity(),"登陆过期，请重新登陆");
                        PreferenceUtil.setEditB("isLogin", false,getActivity());
                        PreferenceUtil.setEdit("uid", "",getActivity());
                        PreferenceUtil.setEdit("sid", "",getActivity());
                        MyApplication.getInstance().setJpushAlias("");
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        // NEW_TASK with CLEAR_TASK removes the existing activities from the task,
                        // so back cannot return here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        getActivity().finish();
                    }else {
                        ToastUtil.getNormalToast(getActivity(),call.getError_desc());
                    }
                }
            }
            @Override
            public void onAccessTokenError(Throwable e) {
            }
        });
        mMessagePresenter.YanZhengAsyncTask(page);
    }
    /**
     * Marks one message read by id; on success it broadcasts "read2" and opens the detail screen
     * with the id, content and time taken from the clicked item.
     */
    private void readmessage(int id, String content, int time) {

        ReadMessagePresenter messagePresenter = new ReadMessagePresenter(getActivity(), new IYanZhengView() {
            @Override
            public void onYanZhengStart(@NonNull RegisterBean call) {
                if (getActivity()==null){
                    return;
                }
                if (call.getSucceed()==1){
                    // Sent before opening the details so this fragment's readReceiver reloads page
                    // one and the item is shown as read.
                    getActivity().sendBroadcast(new Intent("read2"));


                    Intent intent = new Intent(getActivity(), MessageDetailedAty.class);
                    intent.putExtra("id",id);
                    intent.putExtra("content",content);
                    intent.putExtra("time",time);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        startActivity(intent, ActivityOptions
                                .makeSceneTransitionAnimation(getActivity()).toBundle());
                    } else {
                        startActivity(intent);
                    }
                }else {
                    // Same logout handling as the list callback: stored login state is cleared and
                    // the login screen replaces the task.
                    if ("授权过期".equals(call.getError_desc())){
                        ToastUtil.getNormalToast(getActivity(),"登陆过期，请重新登陆");
                        PreferenceUtil.setEditB("isLogin", false,getActivity());
                        PreferenceUtil.setEdit("uid", "",getActivity());
                        PreferenceUtil.setEdit("sid", "",getActivity());
                        MyApplication.getInstance().setJpushAlias("");
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }else {
                        ToastUtil.getNormalToast(getActivity(),call.getError_desc());
                    }
                }
            }
            @Override
            public void onAccessTokenError(Throwable e) {

            }
        });
        // Only the id goes to the server; content and time are kept for the detail screen.
        messagePresenter.YanZhengAsyncTask(id);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls rvOrder and mrlRefresh while the view is gone; onCreateView binds them again to
        // the cached view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver in onCreate; a receiver left registered is leaked along
        // with its activity.
        getActivity().unregisterReceiver(readReceiver);
    }
}
