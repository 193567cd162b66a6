/*
 * Fills friend rows with an avatar loaded through Glide, the name, a spending status and the date
 * part of created_at, and clears the type text.
 */
package cn.seldenor.yueyun.client.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.model.entity.RecommendMembersBean;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import net.galtenex.seldenor.apublic.recyclerView.BaseRecyclerAdapter;
import net.galtenex.seldenor.apublic.recyclerView.RecyclerViewHolder;

/**
 * 好友
 */

public class RecommendMemberAdapter extends BaseRecyclerAdapter<RecommendMembersBean.RecommendBean> {
    private Context mContext;
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public RecommendMemberAdapter(Context context, List<RecommendMembersBean.RecommendBean> datas, @LayoutRes int layoutId) {
        super(context, datas, layoutId);
        mContext=context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, RecommendMembersBean.RecommendBean recommendBean) {
        // The layout's view with this id must be a CircleImageView, or the cast throws.
        CircleImageView imageView=(CircleImageView) holder.getView (R.id.item_rec_btn4_civ_head);
        // Glide loads the avatar using the context given to the constructor.
        Glide.with (mContext).load (recommendBean.getAvatar ()).into (imageView);
        holder.setText (R.id.item_rec_btn4_tv_name,recommendBean.getReal_name ());
        holder.setText (R.id.item_rec_btn4_tv_state,recommendBean.getIs_consume ()==1?"已消费":"未消费");
        // Unlike the other recommend adapters, this one drops the space. created_at must contain a
        // space: without one, substring(0, -1) throws StringIndexOutOfBoundsException.
        holder.setText (R.id.item_rec_btn4_tv_time,recommendBean.getCreated_at ().substring (0,recommendBean.getCreated_at ().indexOf (" ")));
        // The type text is cleared on every bind, so reused rows show nothing there.
        holder.setText (R.id.item_rec_btn4_tv_type,"");
    }
}
