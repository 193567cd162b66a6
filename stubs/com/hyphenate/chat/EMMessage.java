// Stand-in for the Hyphenate IM SDK's EMMessage: a text message between two users, with string attributes.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {
    private String from;
    private String to;
    private long msgTime;
    private EMTextMessageBody body;
    private final Map<String, String> attributes = new HashMap<>();
    boolean unread;

    /**
     * A text message from the current user to {@code username}, to be sent through EMChatManager.sendMessage.
     */
    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = new EMMessage();
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = username;
        message.msgTime = System.currentTimeMillis();
        message.body = new EMTextMessageBody(content);
        return message;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public EMTextMessageBody getBody() {
        return body;
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public String getStringAttribute(String name) throws HyphenateException {
        if (!attributes.containsKey(name)) {
            throw new HyphenateException("attribute " + name + " not found");
        }
        return attributes.get(name);
    }
}
