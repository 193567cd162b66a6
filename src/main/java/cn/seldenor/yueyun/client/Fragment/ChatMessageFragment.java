/*
 * Shows the signed-in user's chat conversations as a list, newest first, and opens the chat screen
 * when a row is tapped. loadConversations reads every conversation from the EMClient chat manager
 * and drops those with no last message. It sorts the rest by last-message time and rebuilds two
 * parallel lists: mChatList feeds the adapter, and mUserNames holds each row's conversation id at
 * the same index. The list is rebuilt on each onResume and on each "refresh_chat_list" broadcast.
 * The receiver is registered in onCreate and unregistered in onDestroy, so it lives as long as the
 * fragment rather than its view.
 */
package cn.seldenor.yueyun.client.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.adapter.ChatMessageAdapter;
import cn.seldenor.yueyun.client.model.entity.ChatMessageBean;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.galtenex.seldenor.apublic.ChattingActivity;
import net.galtenex.seldenor.apublic.manage.UserProfileManager;
import net.galtenex.seldenor.expressbus.common.listener.OnRecyclerItemClickListener;

/**
 * 聊天消息：环信会话列表，最新的在前；收到 "refresh_chat_list" 广播时刷新
 */
public class ChatMessageFragment extends Fragment {

    /**
     * Inflated root kept for the fragment's lifetime; later onCreateView calls reuse it instead of
     * inflating again.
     */
    private View view = null;
    private RecyclerView rvChatMessage;
    private TextView tvEmpty;
    private ChatMessageAdapter mAdapter;
    /**
     * 列表显示的行，与 mUserNames 一一对应（对方用户名，即手机号）
     */
    private List<ChatMessageBean> mChatList = new ArrayList<>();
    /**
     * Conversation ids in the same order as mChatList; the click handler indexes it by layout
     * position, so both lists must always be cleared and appended together.
     */
    private List<String> mUserNames = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the view is requested again, the cached root may still be attached to its old
        // parent. It must be detached first, because adding a view that already has a parent
        // throws. The adapter and touch listener set below stay in place.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }
        view = inflater.inflate(R.layout.fragment_chat_message, container, false);
        rvChatMessage = (RecyclerView) view.findViewById(R.id.rv_chat_message);
        tvEmpty = (TextView) view.findViewById(R.id.chat_message_empty);
        rvChatMessage.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is given mChatList itself, so loadConversations edits that list in place and
        // then notifies. Assigning a new list to the field would leave the adapter showing the old
        // one.
        mAdapter = new ChatMessageAdapter(getActivity(), mChatList, R.layout.item_chat_message);
        rvChatMessage.setAdapter(mAdapter);
        rvChatMessage.addOnItemTouchListener(new OnRecyclerItemClickListener(rvChatMessage) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // 与订单页打开聊天时传的参数相同
                String userName = mUserNames.get(vh.getLayoutPosition());
                // The nickname and avatar extras are looked up from UserProfileManager by the
                // conversation id, not taken from the row's display name, which may carry an
                // unread suffix.
                Intent intent = new Intent(getActivity(), ChattingActivity.class);
                intent.putExtra("mobile", userName);
                intent.putExtra("nickname", UserProfileManager.getToChatUserNick(userName));
                intent.putExtra("avatar", UserProfileManager.getToChatUserAvatar(userName));
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on the host activity rather than the view, so a broadcast can rebuild the
        // lists even while the view is detached; onDestroy unregisters from the same activity.
        getActivity().registerReceiver(refreshReceiver, new IntentFilter("refresh_chat_list"));
    }

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadConversations();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up messages and unread counts that changed while another
        // screen, such as the chat screen, was in front.
        loadConversations();
    }

    /**
     * 读取全部会话，按最后一条消息的时间倒序显示
     */
    private void loadConversations() {
        // Only conversations with a last message are kept, because both the sort key and the row
        // text come from it; this also keeps the comparator off null.
        List<EMConversation> conversations = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getLastMessage() != null) {
                conversations.add(conversation);
            }
        }
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation c1, EMConversation c2) {
                long t1 = c1.getLastMessage().getMsgTime();
                long t2 = c2.getLastMessage().getMsgTime();
                // Compares instead of subtracting, so no long difference is narrowed to int. A
                // larger time sorts first: times 2000 and 1000 give -1, putting 2000 ahead.
                return t1 == t2 ? 0 : (t1 > t2 ? -1 : 1);
            }
        });
        // One formatter per reload, at minute precision with no seconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        mChatList.clear();
        mUserNames.clear();
        for (EMConversation conversation : conversations) {
            EMMessage lastMessage = conversation.getLastMessage();
            // The conversation id is the peer's user name, used for the profile lookups and stored
            // in mUserNames as the row key.
            String userName = conversation.conversationId();
            String name = UserProfileManager.getToChatUserNick(userName);
            if (TextUtils.isEmpty(name)) {
                name = userName;
            }
            // 有未读消息时在昵称后显示条数
            int unread = conversation.getUnreadMsgCount();
            if (unread > 0) {
                // For example, nickname "abc" with 3 unread shows "abc(3)"; with no nickname the
                // raw user name gets the suffix instead.
                name = name + "(" + unread + ")";
            }
            ChatMessageBean bean = new ChatMessageBean();
            bean.setName(name);
            bean.setContent(((EMTextMessageBody) lastMessage.getBody()).getMessage());
            bean.setTime(format.format(new Date(lastMessage.getMsgTime())));
            mChatList.add(bean);
            mUserNames.add(userName);
        }
        mAdapter.notifyDataSetChanged();
        // The placeholder shows only when no conversation had a last message.
        tvEmpty.setVisibility(mChatList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; unregistering a receiver that is not registered
        // throws, so the two must stay matched.
        getActivity().unregisterReceiver(refreshReceiver);
    }
}
