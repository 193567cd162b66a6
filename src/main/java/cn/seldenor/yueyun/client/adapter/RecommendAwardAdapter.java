/*
 * Fills friend-list rows with the name, a sign-up and spending status, the creation date and the
 * commission in 元, reading the same kinds of fields as RecommendAdapter but with spending labels.
 */
package cn.seldenor.yueyun.client.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.model.entity.RecommendAwardBean;

import java.util.List;

import net.galtenex.seldenor.apublic.recyclerView.BaseRecyclerAdapter;
import net.galtenex.seldenor.apublic.recyclerView.RecyclerViewHolder;

/**
 * 好友列表的adapter
 */


public class RecommendAwardAdapter extends BaseRecyclerAdapter<RecommendAwardBean.RecommendBean> {

    public RecommendAwardAdapter(Context context, List<RecommendAwardBean.RecommendBean> datas, @LayoutRes int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(RecyclerViewHolder holder, RecommendAwardBean.RecommendBean recommendBean) {
        StringBuilder sb = new StringBuilder ();
        // Only the value 1 counts as spent. For example, is_sigin 0 and is_consume 1 give
        // "未注册,已消费".
        sb.append (recommendBean.getIs_sigin () == 1 ? "已注册," : "未注册,");
        sb.append (recommendBean.getIs_consume () == 1 ? "已消费" : "未消费");

        holder.setText (R.id.item_rec_btn2_tv_name,recommendBean.getReal_name ());
        holder.setText (R.id.item_rec_btn2_tv_state,sb.toString ());
        // The date is the part of created_at before its first space, with the space kept. If there
        // is no space, the text is empty, since indexOf returns -1.
        holder.setText (R.id.item_rec_btn2_tv_time,recommendBean.getCreated_at ().substring (0,recommendBean.getCreated_at ().indexOf (" ")+1));
        holder.setText (R.id.item_rec_btn2_tv_count,recommendBean.getCommission_price ()+"元");
    }
}
