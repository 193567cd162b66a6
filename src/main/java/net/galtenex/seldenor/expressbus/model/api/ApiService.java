package net.galtenex.seldenor.expressbus.model.api;

import net.galtenex.seldenor.expressbus.model.bean.cancelBean;
import net.galtenex.seldenor.expressbus.model.bean.checkmyorderBeam;
import net.galtenex.seldenor.expressbus.model.bean.costDetailBean;
import net.galtenex.seldenor.expressbus.model.bean.coupleListBean;
import net.galtenex.seldenor.expressbus.model.bean.driverInfoBean;
import net.galtenex.seldenor.expressbus.model.bean.evalutePriceBean;
import net.galtenex.seldenor.expressbus.model.bean.getCostBean;
import net.galtenex.seldenor.expressbus.model.bean.getusefulAddressBean;
import net.galtenex.seldenor.expressbus.model.bean.impertiveHelpBean;
import net.galtenex.seldenor.expressbus.model.bean.judgeBean;
import net.galtenex.seldenor.expressbus.model.bean.locateDriverBean;
import net.galtenex.seldenor.expressbus.model.bean.needHelpBean;
import net.galtenex.seldenor.expressbus.model.bean.payBean;
import net.galtenex.seldenor.expressbus.model.bean.publishBean;
import net.galtenex.seldenor.expressbus.model.bean.setAddressBean;
import net.galtenex.seldenor.expressbus.model.bean.submitevaluteBean;
import net.galtenex.seldenor.expressbus.model.bean.syncBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 小e出行 API
 */

public interface ApiService {

    /**
     * 发布
     */
    @POST("kuaiche/publish-kuaiche")
    @FormUrlEncoded
    Call<publishBean>  publish(
            @Field("uid") String uid,//用户id
            @Field("sid") String sid,//登录标识
            @Field("service_type_id") String service_type_id,//服务类型id
            @Field("car_pooling") String car_pooling,//是否接受拼车
            @Field("start_time") String start_time,//出发时间
            @Field("origin_building") String origin_building,//出发地点
            @Field("origin_lon") String origin_lon,//出发地点经度
            @Field("origin_lat") String origin_lat,//出发地点纬度
            @Field("destination_building") String destination_building,//终点地点
            @Field("destination_lon") String destination_lon,//终点地点经度
            @Field("destination_lat") String destination_lat,//终点地点纬度
            @Field("offer_price") String offer_price,//报价（评估价）
            @Field("offer_duration") String offer_duration,//行程时长
            @Field("offer_distance") String offer_distance,//总距离
            @Field("seat_num") String seat_num//座位数量
    );

    /**
     * 同步价格
     */
    @POST("price/passenger-sync-price")
    @FormUrlEncoded
    Call<syncBean> sync(
            @Field("uid") String uid,
            @Field("sid") String sid,
            @Field("order_id") String order_id
    );

    /**
     * 订单推送次数
     */
    @POST("order/order-push-num")
    @FormUrlEncoded
    Call<judgeBean> judge(@Field("order_id") String order_id);

    /**
     * 进行中的订单
     */
    @POST("kuaiche/member-underway-order")
    @FormUrlEncoded
    Call<checkmyorderBeam> checkmyorder(
            @Field("uid") String uid,//用户id
            @Field("sid") String sid//登录标识
    );

    /**
     * 取消订单
     */
    @POST("kuaiche/cancel")
    @FormUrlEncoded
    Call<cancelBean> cancel(
            @Field("uid") String uid,
            @Field("sid") String sid,
            @Field("order_id") String order_id,//订单id
            @Field("note") String note//取消原因
    );

    /**
     * 获取司机信息
     */
    @POST("kuaiche/get-driver-info")
    @FormUrlEncoded
    Call<driverInfoBean> getdriverinfo(
            @Field("uid") String uid,
            @Field("sid") String sid,
            @Field("order_id") String order_id
    );

    /**
     * 计算司机与乘客的距离和时间消耗
     */
    @POST("kuaiche/calculate-distance-duration")
    @FormUrlEncoded
    Call<locateDriverBean> locatedriver(
            @Field("uid") String uid,
            @Field("sid") String sid,
            @Field("order_id") String order_id
    );

    /**
     * 可用优惠券列表
     */
    @POST("kuaiche/usable-coupon-list")
    @FormUrlEncoded
    Call<coupleListBean> getcouplelist(
            @Field("uid") String uid,
            @Field("sid") String sid,
            @Field("order_id") String order_id
    );

    /**
     * 获取费用
     */
    @POST("kuaiche/expense-detail")
    @FormUrlEncoded
    Call<getCostBean> getcost(
            @Field("uid") String uid,
            @Field("sid") String sid,
            @Field("order_id") String order_id,
            @Field("coupon_id") String coupon_id
    );

    /**
     * 费用明细
     */
    @POST("kuaiche/cost-details ")
    @FormUrlEncoded
    Call<costDetailBean> costdetail(
            @Field("uid") String uid,
            @Field("sid") String sid,
            @Field("order_id") String order_id
    );

    /**
     * 快车支付
     */
    @POST("kuaiche/kuaiche-pay")
    @FormUrlEncoded
    Call<payBean> pay(
            @Field("uid") String uid,
            @Field("sid") String sid,//登录标识
            @Field("order_id") String order_id,//订单id
            @Field("pay_code") String pay_code//支付方式
    );

    /**
     * 估算价格
     */
    @POST("price/calculate-price")
    @FormUrlEncoded
    Call<evalutePriceBean> evaluteprice(

            @Field("distance") String distance,//出发位置到目的地距离估计
            @Field("duration") String duration,//出发位置到目的地的时间估计
            @Field("service_type") String service_type,//服务类型
            @Field("appointment_time") String appointment_time//预约时间
    );

    /**
     * 求助
     */
    @POST("kuaiche/need-help")
    @FormUrlEncoded
    Call<needHelpBean> needhelp(
            @Field("uid") String uid,
            @Field("sid") String sid
    );

    /**
     * 快车紧急求救
     */
    @POST("kuaiche/emergency-calling")
    @FormUrlEncoded
    Call<impertiveHelpBean> impertivehelp(
            @Field("uid") String uid,
            @Field("sid") String sid
    );

    /**
     * 提交评价信息
     */
    @POST("comment/send")
    @FormUrlEncoded
    Call<submitevaluteBean> submitevalute(
            @Field("order_id") String order_id,
            @Field("rank") String rank,
            @Field("content") String content,
            @Field("uid") String uid,
            @Field("sid") String sid
    );

    /**
     * 获取常用地址
     */
    @POST("shunfengche/acquire-common-address")
    @FormUrlEncoded
    Call<getusefulAddressBean> getusefuladdress(
            @Field("uid") String uid,
            @Field("sid") String sid,
            @Field("address_code") String address_code
    );

    /**
     * 设置常用地址
     */
    @POST("shunfengche/commonly-used-address")
    @FormUrlEncoded
    Call<setAddressBean> setaddress(
            @Field("uid") String uid,
            @Field("sid") String sid,
            @Field("address") String address,
            @Field("lon") String lon,
            @Field("lat") String lat,
            @Field("address_code") String address_code
    );


}
