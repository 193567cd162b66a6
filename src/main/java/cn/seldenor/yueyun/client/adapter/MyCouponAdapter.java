/*
 * Fills coupon rows with a fixed title, the formatted update time, a styled price built from the
 * use limit, and the coupon's name as the remark.
 */
package cn.seldenor.yueyun.client.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.model.entity.CouponBean;

import java.util.List;

import net.galtenex.seldenor.apublic.recyclerView.BaseRecyclerAdapter;
import net.galtenex.seldenor.apublic.recyclerView.RecyclerViewHolder;
import net.galtenex.seldenor.apublic.util.DateTimeUtil;
import net.galtenex.seldenor.apublic.util.SpannableUtil;

/**
 * 优惠券的适配器
 */


public class MyCouponAdapter extends BaseRecyclerAdapter<CouponBean.MyCouponsBean> {

    Context mContext;

    public MyCouponAdapter(Context context, List<CouponBean.MyCouponsBean> datas, @LayoutRes int layoutId) {
        super(context, datas, layoutId);
        mContext=context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, CouponBean.MyCouponsBean myCouponsBean) {
        // Every row gets the same title, whatever the coupon is.
        holder.setText (R.id.coupon_name,"优惠券");
        holder.setText (R.id.coupon_time, DateTimeUtil.formatDate (myCouponsBean.getUpdated_at ()));
        // The price text is use_limit followed by 元, for example "20元". It goes to
        // SpannableUtil.changePartText together with the bare amount, and the view shows whatever
        // that helper returns.
        holder.setText (R.id.coupon_price,SpannableUtil.changePartText (mContext,2,30,myCouponsBean.getUse_limit ()+"元",new String[]{myCouponsBean.getUse_limit ()}));
        holder.setText (R.id.coupon_remark,myCouponsBean.getName ());
    }
}
