// Stand-in for the Hyphenate IM SDK's EMChatManager: keeps the conversations of the current user in memory (one per
// other user) and hands messages to the registered EMMessageListeners, on the calling thread.
//
// Test/run hook: receiveMessage(EMMessage) is how an incoming message (e.g. the driver's reply) enters, as the IM
// server would deliver it. Build it with EMMessage.createTxtSendMessage(text, currentUser) and setFrom(driver); a
// message whose "to" is the current user is stored in the conversation with its sender, counted unread and handed to
// the listeners' onMessageReceived; any other message is not for this client and is dropped.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> listeners = new ArrayList<>();

    /** Conversations are kept in memory only: there is nothing to load. */
    public void loadAllConversations() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** The conversation with {@code username}; it starts empty when no message was exchanged yet. */
    public EMConversation getConversation(String username) {
        return conversationOf(username);
    }

    /** The conversations holding messages, by the other user's name. */
    public Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> result = new LinkedHashMap<>();
        for (Map.Entry<String, EMConversation> entry : conversations.entrySet()) {
            if (entry.getValue().getLastMessage() != null) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    /** Stores a message of the current user in the conversation with its receiver and reports it delivered. */
    public void sendMessage(EMMessage message) {
        conversationOf(message.getTo()).appendMessage(message);
        List<EMMessage> sent = Collections.singletonList(message);
        for (EMMessageListener listener : new ArrayList<>(listeners)) {
            listener.onMessageDelivered(sent);
        }
    }

    /** Test/run hook: a message arriving from the IM server (see the top of this file). */
    public void receiveMessage(EMMessage message) {
        String currentUser = EMClient.getInstance().getCurrentUser();
        if (currentUser == null || !currentUser.equals(message.getTo())) {
            return;
        }
        message.unread = true;
        conversationOf(message.getFrom()).appendMessage(message);
        List<EMMessage> received = Collections.singletonList(message);
        for (EMMessageListener listener : new ArrayList<>(listeners)) {
            listener.onMessageReceived(received);
        }
    }

    private EMConversation conversationOf(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username);
            conversations.put(username, conversation);
        }
        return conversation;
    }
}
