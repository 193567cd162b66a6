/*
 * Fills withdrawal-record rows with the balance, the time, a status text and the negated amount.
 * One status field applies to every row and is set through setStatus, not read from each record.
 * Status 1 shows the balance with an empty status text; any other status hides the balance and
 * shows the status text.
 */
package cn.seldenor.yueyun.client.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.model.entity.RecommendDetailBean;

import java.util.List;

import net.galtenex.seldenor.apublic.recyclerView.BaseRecyclerAdapter;
import net.galtenex.seldenor.apublic.recyclerView.RecyclerViewHolder;
import net.galtenex.seldenor.apublic.util.TimeUtil;

/**
 * 提现记录的adapter
 */


public class RecommendDetailAdapter extends BaseRecyclerAdapter<RecommendDetailBean.WithdrawsBean> {
    /**
     * Starts at 0, so rows show "审核中" until setStatus is called.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public RecommendDetailAdapter(Context context, List<RecommendDetailBean.WithdrawsBean> datas, @LayoutRes int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(RecyclerViewHolder holder, RecommendDetailBean.WithdrawsBean withdrawsBean) {
        // The balance view is made visible on every bind, because a reused row may have been
        // hidden by a non-1 status.
        holder.setVisibility2 (R.id.item_rec_btn3_tv_rest,true);
        if(status!=1){
            holder.setVisibility2 (R.id.item_rec_btn3_tv_rest,false);
            holder.setVisibility2 (R.id.item_rec_btn3_tv_state,true);
        }
        holder.setText (R.id.item_rec_btn3_tv_rest,"余额："+withdrawsBean.getCurrent_balance ());
        holder.setText (R.id.item_rec_btn3_tv_time,TimeUtil.formatDate3 (withdrawsBean.getCreated_at ()));
        // 1 gives an empty status text, 0 gives "审核中", and any other value gives "失败".
        if(status==1){
            holder.setText (R.id.item_rec_btn3_tv_state,"");
        }else if(status==0){
            holder.setText (R.id.item_rec_btn3_tv_state,"审核中");
        }else
            holder.setText (R.id.item_rec_btn3_tv_state,"失败");
        // The amount is shown with a leading minus sign, for example 50 becomes "-50".
        holder.setText (R.id.item_rec_btn3_tv_withdraw,"-"+withdrawsBean.getAmount ());
    }
}
