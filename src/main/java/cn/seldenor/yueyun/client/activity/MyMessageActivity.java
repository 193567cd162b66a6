/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more, fed by a
 * MessagePresenter. Each onResume resets to page 1, clears the list and builds a new presenter.
 * That presenter's callback appends each successful page and builds the adapter on its first
 * success. The refresh and load-more handlers reuse whichever presenter onResume last stored.
 * Tapping an unread item first marks it read through a ReadMessagePresenter and then opens the
 * detail screen; read items open it directly.
 */
package cn.seldenor.yueyun.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.adapter.HomeMessageAdapter;
import cn.seldenor.yueyun.client.base.BaseActivity;
import cn.seldenor.yueyun.client.model.entity.MessagessBean;
import cn.seldenor.yueyun.client.model.entity.RegisterBean;
import cn.seldenor.yueyun.client.presenter.implement.MessagePresenter;
import cn.seldenor.yueyun.client.presenter.implement.ReadMessagePresenter;
import cn.seldenor.yueyun.client.presenter.view.IMessageView;
import cn.seldenor.yueyun.client.presenter.view.IYanZhengView;
import cn.seldenor.yueyun.client.utils.ToastUtil;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.galtenex.seldenor.expressbus.common.decoration.DividerItemDecoration;
import net.galtenex.seldenor.expressbus.common.listener.OnRecyclerItemClickListener;

/**
 * 消息中心
 */

public class MyMessageActivity extends BaseActivity {

    /**
     * Both views are looked up with findViewById in onCreate rather than bound by ButterKnife, so
     * they are null before that point.
     */
    RecyclerView rvOrder;
    MaterialRefreshLayout mrlRefresh;

    //定义页数
    private int mPage = 1;
    //消息列表
    private List<MessagessBean.MessagesBean> mMessageList;
    //列表添加器
    private HomeMessageAdapter mAdapter;
    //消息中心
    MessagePresenter messagePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        setTitle(R.string.mine_center_messagecenter, "", false, 0, null);

        //初始化消息列表组件
        rvOrder = (RecyclerView) findViewById(R.id.rv_order);
        //设置下拉容器
        mrlRefresh = (MaterialRefreshLayout) findViewById(R.id.mrl_refresh);
        //消息数据源
        mMessageList = new ArrayList<>();
        // The handlers below use messagePresenter, which is only assigned in getMessageList from
        // onResume; onResume always runs after onCreate and before the user can pull the list.
        mrlRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                //刷新设置为第一页
                mPage = 1;
                //清除多余的数据
                mMessageList.clear();
                // The adapter stays null until the first successful response, so a refresh before
                // then only clears the list.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                //请求消息数据
                messagePresenter.YanZhengAsyncTask(mPage);
                //设置刷新组件为刷新结束
                mrlRefresh.finishRefresh();
            }
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                Log.i("dasdas23123", messagePresenter.isSymbol() + "");
                // Paging is skipped entirely while isSymbol() is true, but the load-more spinner
                // is finished either way.
                if(!messagePresenter.isSymbol()){
                    // The page only advances once something is loaded. With an empty list,
                    // load-more asks for page 1 again. After page 1 has items, each load-more
                    // moves to 2, 3 and so on, whether or not the previous page returned anything.
                    if (mMessageList.size() > 0) {
                        mPage++;
                    }
                    //请求消息数据
                    messagePresenter.YanZhengAsyncTask(mPage);
                }
                //设置加载更多为刷新结束
                mrlRefresh.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View v) {

    }
    /**
     * Every return to this screen, for example back from the detail screen, reloads from page 1,
     * so items read in the meantime show their new state.
     */
    @Override
    public void onResume(){
        super.onResume();
        mMessageList.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        mPage=1;
        getMessageList();

    }
    //请求列表数据
    private void getMessageList() {
        // A fresh presenter replaces the previous one on each resume. The refresh listener reads
        // the field, so it always uses the newest presenter.
        messagePresenter= new MessagePresenter(this, new IMessageView() {
            @Override
            public void onAccessTokenError(Throwable throwable) {
                ToastUtil.getToast(getBaseContext(),R.string.load_failed);
            }

            @Override
            public void onLoginStart(@NonNull MessagessBean call) {
                // Only a succeed value of 1 counts as success; any other value goes to reLogin
                // with the server's error description.
                if (call.getSucceed() == 1) {
                    if(call.getMessages()!=null){
                        // Each successful response is appended, so every request for page 1 must
                        // be preceded by clearing mMessageList or entries would be duplicated.
                        mMessageList.addAll(call.getMessages());
                    }
                    // The adapter is built once around mMessageList itself, so the list must be
                    // mutated in place and never reassigned; later responses only notify.
                    if (mAdapter == null) {
                        //初始化组件,设置布局管理器
                        rvOrder.setLayoutManager(new LinearLayoutManager(getBaseContext()));
                        // The layout manager and divider are set inside the null check so they are
                        // added once; repeating addItemDecoration would stack extra dividers.
                        rvOrder.addItemDecoration(new DividerItemDecoration(getBaseContext(), LinearLayoutManager.VERTICAL));
                        mAdapter = new HomeMessageAdapter(getBaseContext(), mMessageList, R.layout.item_home_message);
                        //设置添加器
                        rvOrder.setAdapter(mAdapter);

                        //给界面组件添加点击事件
                        rvOrder.addOnItemTouchListener(new OnRecyclerItemClickListener(rvOrder) {
                            @Override
                            public void onItemClick(RecyclerView.ViewHolder vh) {
                                // The layout position indexes mMessageList directly because the
                                // adapter was built from that same list.
                                int  is_readed= mMessageList.get(vh.getLayoutPosition()).getIs_readed();
                                //未读消息
                                if(is_readed==0){
                                    // Unread items are not opened here; readmessage opens the
                                    // detail screen only after the server accepts the read
                                    // request.
                                    readmessage( mMessageList.get(vh.getLayoutPosition()).getId(),mMessageList.get(vh.getLayoutPosition()).getContent(),mMessageList.get(vh.getLayoutPosition()).getCreated_at() );
                                }else{
                                    //进入详情
                                    Intent intent = new Intent(getBaseContext(), MessageDetailedAty.class);
                                    // These extras use the same keys and values that readmessage
                                    // sends, so the detail screen gets the same data from both
                                    // paths.
                                    intent.putExtra("id", mMessageList.get(vh.getLayoutPosition()).getId());
                                    intent.putExtra("content", mMessageList.get(vh.getLayoutPosition()).getContent());
                                    intent.putExtra("time", mMessageList.get(vh.getLayoutPosition()).getCreated_at());
                                    startActivity(intent);
                                }
                            }
                            @Override
                            public void onItemLongClick(RecyclerView.ViewHolder vh) {

                            }
                        });
                    } else {//刷新数据
                        mAdapter.notifyDataSetChanged();
                    }
                    // This checks the whole list, not the latest page. A load-more that returns
                    // nothing while earlier items are shown does not show the empty-list toast.
                    if(mMessageList.size()==0){
                        ToastUtil.getToast(getBaseContext(), R.string.mymessage_null);
                    }
                } else {
                    reLogin(call.getError_desc());
                }
            }

        });
        // The first request for page 1 on each resume; later pages come only from load-more.
        messagePresenter.YanZhengAsyncTask(mPage);
    }
    /**
     * Sends the read request for the message id and waits for the response. On success it
     * broadcasts the "read" action and opens the detail screen. On failure nothing opens, and the
     * local item keeps its unread flag until the next resume reloads the list.
     */
    private void readmessage(final int id, final String  content, final int time) {
        ReadMessagePresenter readMessagePresenter= new ReadMessagePresenter(this, new IYanZhengView() {
            @Override
            public void onAccessTokenError(Throwable throwable) {
                ToastUtil.getToast(getBaseContext(),R.string.load_failed);
            }
            @Override
            public void onYanZhengStart(@NonNull RegisterBean call) {
                if(call.getSucceed()==1){
                    // Tells any receiver registered for the "read" action that a message changed
                    // state before navigation starts.
                    getBaseContext().sendBroadcast(new Intent("read"));
                    Intent intent = new Intent(getBaseContext(), MessageDetailedAty.class);
                    intent.putExtra("id", id);
                    intent.putExtra("content", content);
                    intent.putExtra("time", time);
                    startActivity(intent);
                }else{
                    reLogin(call.getError_desc());
                }
            }
        });
        // The message id is what the read presenter receives; content and time are only kept for
        // the detail screen.
        readMessagePresenter.YanZhengAsyncTask(id);
    }
}
