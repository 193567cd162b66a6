/*
 * Fills order rows with a service label, the appointment time, the start and end points and a
 * status text. Rental orders (service type 15) show the car class and seat count instead of the
 * destination. All labels come from fixed integer codes held in if-else chains. The cartype field
 * is rewritten on every rental row.
 */
package cn.seldenor.yueyun.client.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;

import cn.seldenor.yueyun.client.R;
import cn.seldenor.yueyun.client.model.entity.OrderEntity;

import java.util.List;

import net.galtenex.seldenor.apublic.recyclerView.BaseRecyclerAdapter;
import net.galtenex.seldenor.apublic.recyclerView.RecyclerViewHolder;
import net.galtenex.seldenor.apublic.util.DateTimeUtil;

public class MyOrderAdapter extends BaseRecyclerAdapter<OrderEntity.OrdersBean> {
    /**
     * Holds the car-class label from the most recent rental row bound. It is cleared before each
     * use.
     */
    String cartype;
    public MyOrderAdapter(Context context, List<OrderEntity.OrdersBean> datas, @LayoutRes int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(RecyclerViewHolder holder, OrderEntity.OrdersBean ordersBean) {

        // Service types 10 to 15 each map to a fixed label. Type 10 adds the pooling suffix when
        // is_pooling is 1. Other types leave tv_cartype untouched.
        if(ordersBean.getService_type_id ()==10){
            if (ordersBean.getIs_pooling () == 1){
                holder.setText (R.id.tv_cartype, "快车·拼车");
            }else{
                holder.setText (R.id.tv_cartype, "快车");
            }
        }else if(ordersBean.getService_type_id ()==11){
            holder.setText (R.id.tv_cartype, "顺风车");
        }else if(ordersBean.getService_type_id ()==12){
            holder.setText (R.id.tv_cartype, "专车");
        }else if(ordersBean.getService_type_id ()==13){
            holder.setText (R.id.tv_cartype, "快货");
        }else if(ordersBean.getService_type_id ()==14){
            holder.setText (R.id.tv_cartype, "代驾");
        }else if(ordersBean.getService_type_id ()==15){
            holder.setText (R.id.tv_cartype, "租车");
        }
        // appointment_time is read as a string of digits. When it is null or empty it is replaced
        // with "0", so Long.parseLong gets a number and the time shows as the formatted value of
        // 0.
        String startTime = ordersBean.getAppointment_time();
        if (TextUtils.isEmpty(startTime)) {
            startTime = "0";
        }
        holder.setText (R.id.tv_time, DateTimeUtil.formatDate (Long.parseLong(startTime)));
        // By default both ends show building names. Rental rows overwrite the end text below.
        holder.setText(R.id.tv_start, ordersBean.getLocation().getBuilding());
        holder.setText(R.id.tv_end, ordersBean.getDestination().getBuilding());
        // For example, car_type 2 with seat_num 5 gives "舒适型  / 乘坐5人". An unknown car_type leaves
        // the label empty, giving " / 乘坐5人".
        if(ordersBean.getService_type_id ()==15){
            holder.setText(R.id.tv_start, ordersBean.getLocation().getBuilding());
            int seat_num=ordersBean.getZuche_info ().getZuche_seat_num ();
            int car_type=ordersBean.getZuche_info ().getZuche_car_type ();
            cartype="";
            if(car_type==1){
                cartype="经济型 ";
            }else if(car_type==2){
                cartype="舒适型 ";
            }else if(car_type==3){
                cartype="商务型 ";
            }else if(car_type==4){
                cartype="大巴型 ";
            }
            holder.setText(R.id.tv_end, cartype + " / 乘坐"+seat_num+"人");
        }

        // Status codes 0 to 8 each map to a label. Any other code leaves state null, and that null
        // is passed to setText.
        int orderStatus = ordersBean.getOrder_status();
        String state = null;
        if (orderStatus == 0) {
            state = "客户发单";
        } else if(orderStatus == 1){
            state = "已确认接单";
        }else if(orderStatus == 2){
            state = "进行中";
        }else if(orderStatus == 3){
            state = "工作完成";
        }else if(orderStatus == 4){
            state = "已付款";
        }else if(orderStatus == 5){
            state = "雇员已评价";
        }else if(orderStatus == 6){
            state = "雇主已评价";
        }else if(orderStatus == 7){
            state = "订单结束";
        }else if(orderStatus == 8){
            state = "订单取消";
        }
        holder.setText(R.id.tv_order_state, state);
    }

}
