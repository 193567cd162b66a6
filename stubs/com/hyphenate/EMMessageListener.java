// Stand-in for the Hyphenate IM SDK's EMMessageListener: the chat manager (com.hyphenate.chat.EMChatManager)
// calls it with the messages it receives (onMessageReceived) and the messages it has sent (onMessageDelivered).
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageRead(List<EMMessage> messages);

    void onMessageDelivered(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);
}
