/*
 * Binds each chat message's time, content and sender name, unchanged, to three text views in the
 * row layout passed to the constructor.
 */
package cn.seldenor.yueyun.client.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.model.entity.ChatMessageBean;

import java.util.List;

import net.galtenex.seldenor.apublic.recyclerView.BaseRecyclerAdapter;
import net.galtenex.seldenor.apublic.recyclerView.RecyclerViewHolder;

/**
 * 聊天消息的表
 */



public class ChatMessageAdapter extends BaseRecyclerAdapter<ChatMessageBean> {

    public ChatMessageAdapter(Context context, List<ChatMessageBean> datas, @LayoutRes int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(RecyclerViewHolder holder, ChatMessageBean messagesBean) {
        holder.setText(R.id.chatmassage_time, messagesBean.getTime());
        holder.setText(R.id.chatmassage_content, messagesBean.getContent());
        holder.setText(R.id.chatmassage_name, messagesBean.getName());
    }

}
