/*
 * Mutable row for a chat list, with setters for all three fields so callers fill it themselves; it
 * holds plain strings and applies no format or check to the time.
 */
package cn.seldenor.yueyun.client.model.entity;

/**
 * 聊天消息列表的一行：时间、内容、对方昵称
 */
public class ChatMessageBean {
    private String time;
    private String content;
    private String name;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
