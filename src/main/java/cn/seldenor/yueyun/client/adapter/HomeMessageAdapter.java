/*
 * Fills message rows with a formatted creation time, the message text and an unread marker, one
 * row per bound message.
 */
package cn.seldenor.yueyun.client.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.model.entity.MessagessBean;

import java.util.List;

import net.galtenex.seldenor.apublic.recyclerView.BaseRecyclerAdapter;
import net.galtenex.seldenor.apublic.recyclerView.RecyclerViewHolder;
import net.galtenex.seldenor.apublic.util.TimeUtil;

/**
 * 消息表
 */



public class HomeMessageAdapter extends BaseRecyclerAdapter<MessagessBean.MessagesBean> {

    public HomeMessageAdapter(Context context, List<MessagessBean.MessagesBean> datas, @LayoutRes int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(RecyclerViewHolder holder, MessagessBean.MessagesBean messagesBean) {
        // created_at goes through TimeUtil.formatDate before display.
        holder.setText(R.id.item_home_message_tv_time_close, TimeUtil.formatDate (messagesBean.getCreated_at ()));
        holder.setText(R.id.item_home_message_tv_message, messagesBean.getContent());
        int is_readed = messagesBean.getIs_readed ();
        // The marker shows only when is_readed is 0, and any other value hides it. Both branches
        // set it, because reused rows may carry the previous row's state.
        if (0 == is_readed){
            holder.setVisibility2 (R.id.tv_unread,true);
        } else {
            holder.setVisibility2 (R.id.tv_unread,false);
        }
    }

}
