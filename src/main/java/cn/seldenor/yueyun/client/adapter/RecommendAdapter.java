/*
 * Fills invited-friend rows with the friend's name, a sign-up and use status, the creation date
 * and the commission in 元.
 */
package cn.seldenor.yueyun.client.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.model.entity.RecommendBasicBean;

import java.util.List;

import net.galtenex.seldenor.apublic.recyclerView.BaseRecyclerAdapter;
import net.galtenex.seldenor.apublic.recyclerView.RecyclerViewHolder;

/**
 * 邀请好友的adapter
 */



public class RecommendAdapter extends BaseRecyclerAdapter<RecommendBasicBean.RecommendBean> {

    public RecommendAdapter(Context context, List<RecommendBasicBean.RecommendBean> datas, @LayoutRes int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(RecyclerViewHolder holder, RecommendBasicBean.RecommendBean recommendBean) {
        StringBuilder sb = new StringBuilder ();
        // Each flag counts as true only when it equals 1. For example, is_sigin 1 and is_consume 0
        // give "已注册,未使用".
        sb.append (recommendBean.getIs_sigin () == 1 ? "已注册," : "未注册,");
        sb.append (recommendBean.getIs_consume () == 1 ? "已使用" : "未使用");

        holder.setText (R.id.item_recommend_award_tv_name,recommendBean.getReal_name ());
        holder.setText (R.id.item_recommend_award_tv_state,sb.toString ());
        // Keeps created_at up to and including its first space. If there is no space, indexOf
        // returns -1 and the result is an empty string.
        holder.setText (R.id.item_recommend_award_tv_date,recommendBean.getCreated_at ().substring (0,recommendBean.getCreated_at ().indexOf (" ")+1));
        // The commission is shown as is, with 元 appended.
        holder.setText (R.id.item_recommend_award_tv_award,recommendBean.getCommission_price ()+"元");
    }
}
