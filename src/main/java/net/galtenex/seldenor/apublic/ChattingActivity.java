/*
 * Shows a one-to-one text chat with a single peer through the Hyphenate chat client. onCreate
 * reads the peer account from the intent, loads the stored conversation into an ArrayAdapter and
 * registers a message listener; messages sent here and messages arriving from that peer are
 * appended to the same adapter. The listener is added in onCreate and removed in onDestroy, and it
 * marks the conversation read whenever messages arrive.
 */
package net.galtenex.seldenor.apublic;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;

import net.galtenex.seldenor.apublic.constant.Constant;
import net.galtenex.seldenor.apublic.helper.HyHelper;
import net.galtenex.seldenor.apublic.manage.UserProfileManager;
import net.galtenex.seldenor.apublic.util.TimeUtil;
import net.galtenex.seldenor.expressbus.R;

/**
 * 与司机单聊。extras：mobile（对方环信账号）、nickname、avatar
 */
public class ChattingActivity extends AppCompatActivity {

    /**
     * The peer's account, set in onCreate; every sender check and conversation lookup in this
     * class compares against it.
     */
    private String toChatUsername;
    private ListView mListView;
    private EditText mEtInput;
    private ArrayAdapter<EMMessage> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatting);
        toChatUsername = getIntent().getStringExtra("mobile");
        String nickname = getIntent().getStringExtra("nickname");
        // 记下对方的昵称和头像，供环信用户资料使用
        UserProfileManager.setToChatUserNick(toChatUsername, nickname);
        UserProfileManager.setToChatUserAvatar(toChatUsername, getIntent().getStringExtra("avatar"));
        ((TextView) findViewById(R.id.title_text)).setText(TextUtils.isEmpty(nickname) ? toChatUsername : nickname);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mListView = (ListView) findViewById(R.id.chatting_list);
        mEtInput = (EditText) findViewById(R.id.chatting_input);
        // Each row is the stock single-line TextView layout; getView reuses it and replaces its
        // text so the row shows the time and the body on two lines.
        mAdapter = new ArrayAdapter<EMMessage>(this, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                EMMessage message = getItem(position);
                // A message counts as received when it came from the peer; the user's own sent
                // messages take the right-aligned branch.
                boolean received = toChatUsername.equals(message.getFrom());
                // 对方的消息靠左，自己的靠右
                tv.setGravity(received ? Gravity.START : Gravity.END);
                // getMsgTime is in milliseconds and integer division drops the remainder, e.g.
                // 61500 becomes 61 before formatting; the body is read as a text message body.
                tv.setText(TimeUtil.formatDate(message.getMsgTime() / 1000) + "\n"
                        + ((EMTextMessageBody) message.getBody()).getMessage());
                return tv;
            }
        };
        mListView.setAdapter(mAdapter);

        // A conversation with no history may be null, in which case the list starts empty and
        // nothing is marked read.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            mAdapter.addAll(conversation.getAllMessages());
            // Opening the screen marks every stored message in this conversation read.
            conversation.markAllMessagesAsRead();
        }
        // Registered after the history is loaded, so the adapter starts with old messages and new
        // ones are appended after them.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);

        findViewById(R.id.chatting_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mEtInput.getText().toString();
                // Empty input sends nothing; whitespace-only text still goes out, since only
                // emptiness is checked.
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
                // 带上自己的昵称和头像，对方据此显示
                EaseUser me = HyHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
                message.setAttribute(Constant.EXTRA_NICK, me.getNick());
                message.setAttribute(Constant.EXTRA_AVATAR, me.getAvatar());
                EMClient.getInstance().chatManager().sendMessage(message);
                // Added to the list right after sendMessage is called, without waiting for
                // delivery, then the input is cleared.
                mAdapter.add(message);
                mEtInput.setText("");
            }
        });
    }

    /**
     * Created with the activity instance, so it already exists when onCreate registers it; only
     * onMessageReceived does any work.
     */
    EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(final List<EMMessage> messages) {
            // Adapter changes must happen on the main thread, so the whole batch is handled there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (EMMessage message : messages) {
                        // Messages from other senders in the batch are skipped, so chats with
                        // anyone else never appear on this screen.
                        if (toChatUsername.equals(message.getFrom())) {
                            mAdapter.add(message);
                        }
                    }
                    // Looked up again rather than cached, and marked read after each batch so
                    // messages shown here don't stay unread.
                    EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
                    if (conversation != null) {
                        conversation.markAllMessagesAsRead();
                    }
                }
            });
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the add in onCreate; without it the chat manager would keep calling into a
        // finished activity.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }
}
