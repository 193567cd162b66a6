/*
 * Response carrying system messages, each with an id, text, a read flag and a creation time, on
 * top of the shared succeed and error fields.
 */
package cn.seldenor.yueyun.client.model.entity;

import java.util.List;

/**
 * 系统消息列表
 */
public class MessagessBean extends BaseEntity {
    private List<MessagesBean> messages;

    public List<MessagesBean> getMessages() {
        return messages;
    }

    public static class MessagesBean {
        private int id;
        private String content;
        /**
         * 0 未读，1 已读
         */
        private int is_readed;
        /**
         * An int, so this time value tops out at 2147483647; the read flag above is a separate 0/1
         * int, not a boolean.
         */
        private int created_at;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public int getIs_readed() {
            return is_readed;
        }

        public int getCreated_at() {
            return created_at;
        }
    }
}
