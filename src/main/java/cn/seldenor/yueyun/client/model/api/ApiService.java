/*
 * Declares the client's HTTP endpoints as a Retrofit interface: Retrofit builds an implementation
 * at runtime, and each method turns its arguments into one POST request whose path is resolved
 * against the base URL given to the Retrofit builder. Every method except updatehead is
 * form-URL-encoded, sending each @Field argument as a key/value pair in the body; updatehead is a
 * multipart upload. Calls for a signed-in user pass the uid and sid pair alongside their own
 * fields, while login, yanzheng, yzyzm, zhuce2, resetpassword, insurance and update do not. Each
 * method only returns a Call: nothing is sent until the caller executes or enqueues it, and the
 * reply body is parsed into the declared type by the converter registered on Retrofit.
 */
package cn.seldenor.yueyun.client.model.api;

import cn.seldenor.yueyun.client.model.entity.BankBean;
import cn.seldenor.yueyun.client.model.entity.BaseStatusEntity;
import cn.seldenor.yueyun.client.model.entity.CardListBean;
import cn.seldenor.yueyun.client.model.entity.CouponBean;
import cn.seldenor.yueyun.client.model.entity.InsuranceBean;
import cn.seldenor.yueyun.client.model.entity.MessagessBean;
import cn.seldenor.yueyun.client.model.entity.OrderEntity;
import cn.seldenor.yueyun.client.model.entity.RecommendAwardBean;
import cn.seldenor.yueyun.client.model.entity.RecommendBasicBean;
import cn.seldenor.yueyun.client.model.entity.RecommendDetailBean;
import cn.seldenor.yueyun.client.model.entity.RecommendMembersBean;
import cn.seldenor.yueyun.client.model.entity.RegisterBean;
import cn.seldenor.yueyun.client.model.entity.ResetPasswordBean;
import cn.seldenor.yueyun.client.model.entity.UpdateBean;
import cn.seldenor.yueyun.client.model.entity.User;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Paths carry no leading slash, so each is appended to the base URL's path: with a base ending in
 * /api/, login posts to /api/user/signin, while a leading slash would drop the /api segment. Two
 * methods share the name bindbank and differ only in their parameters. The path
 * withdraw/bind-bank-card-list is declared twice, as bindbank and banklist, so the same reply is
 * read as CardListBean or BankBean depending on which one is called.
 */
public interface ApiService {

    /**
     * Signs in with phone and password plus platform, location and device_id, and parses the reply
     * into User, the same type that sign-up, profile change and phone change return. A null String
     * argument is left out of the form body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("user/signin")
    Call<User> login(@Field("platform") String platform,
                     @Field("mobile_phone") String mobile_phone,
                     @Field("password") String password,
                     @Field("location") String location,
                     @Field("device_id") String device_id);

    /**
     * Asks for a verification code for mobile_phone without a session. verify_type is a primitive
     * int, so unlike a String field it is always sent and can never be dropped as null.
     */
    @FormUrlEncoded
    @POST("user/sendverifycode")
    Call<RegisterBean> yanzheng(@Field("mobile_phone") String mobile_phone,
                                @Field("verify_type") int verify_type);

    /**
     * Same request as yanzheng, but on sendverifycodebyuid and with the session's uid and sid
     * added, so a code can be sent while signed in.
     */
    @FormUrlEncoded
    @POST("user/sendverifycodebyuid")
    Call<RegisterBean> yanzheng2
            (@Field("uid") String uid,
             @Field("sid") String sid,
             @Field("mobile_phone") String mobile_phone,
             @Field("verify_type") int verify_type);

    /**
     * Submits mobile_phone, verify_code and verify_type to checkverifycode. The reply shares the
     * RegisterBean type used by the send calls and most settings calls.
     */
    @FormUrlEncoded
    @POST("user/checkverifycode")
    Call<RegisterBean> yzyzm(@Field("mobile_phone") String mobile_phone,
                             @Field("verify_code") String verify_code,
                             @Field("verify_type") int verify_type);

    /**
     * Creates an account from phone, password, nickname, platform, verify_code and device_id. The
     * reply is parsed as User, like login, so both replies can be handled by the same code.
     */
    @FormUrlEncoded
    @POST("user/signup")
    Call<User> zhuce2(@Field("mobile_phone") String mobile_phone,
                      @Field("password") String password,
                      @Field("nickname") String nickname,
                      @Field("platform") String platform,
                      @Field("verify_code") String verify_code,
                      @Field("device_id") String device_id);

    /**
     * Resets the password with phone, verify_code and new_password, and no uid or sid, so it needs
     * no session. The reply is ResetPasswordBean, which carries its own succeed and error_desc
     * fields.
     */
    @FormUrlEncoded
    @POST("user/forget-password")
    Call<ResetPasswordBean> resetpassword(@Field("mobile_phone") String mobile_phone,
                                          @Field("verify_code") String verify_code,
                                          @Field("new_password") String new_password);

    /**
     * Changes nickname, age and gender for the uid/sid session. Age and gender travel as Strings,
     * so a null one is left out of the body.
     */
    @FormUrlEncoded
    @POST("user/change-profile")
    Call<User> updateuser(@Field("uid") String uid,
                          @Field("sid") String sid,
                          @Field("nickname") String nickname,
                          @Field("age") String age,
                          @Field("gender") String gender);

    /**
     * Stores the home address as a single site string; worksite below is identical except for its
     * path.
     */
    @FormUrlEncoded
    @POST("user/set-home-site")
    Call<RegisterBean> homesite(@Field("uid") String uid,
                                @Field("sid") String sid,
                                @Field("site") String site);

    /**
     * Stores the work address, with the same fields and RegisterBean reply as homesite; only the
     * path differs.
     */
    @FormUrlEncoded
    @POST("user/set-work-site")
    Call<RegisterBean> worksite(@Field("uid") String uid,
                                @Field("sid") String sid,
                                @Field("site") String site);

    /**
     * 校验密码
     */
    @FormUrlEncoded
    @POST("user/check-password")
    Call<RegisterBean> checkpsw(@Field("uid") String uid,
                                @Field("sid") String sid,
                                @Field("password") String password);

    /**
     * Moves the account to new_mobile_phone with a verify_code and returns the updated User.
     */
    @FormUrlEncoded
    @POST("user/change-mobile")
    Call<User> updatempbile(@Field("uid") String uid,
                            @Field("sid") String sid,
                            @Field("new_mobile_phone") String new_mobile_phone,
                            @Field("verify_code") String verify_code);

    /**
     * Changes the password by sending old_password and new_password together with the session. The
     * reply is a RegisterBean, not a User.
     */
    @FormUrlEncoded
    @POST("user/change-password")
    Call<RegisterBean> changepwd(@Field("uid") String uid,
                                 @Field("sid") String sid,
                                 @Field("old_password") String old_password,
                                 @Field("new_password") String new_password);

    //我的订单
    @FormUrlEncoded
    @POST("orderlist/published")
    Call<OrderEntity> myorder(@Field("uid") String uid,
                                      @Field("sid") String sid,
                                      @Field("by_no") int by_no);

    //我的优惠券
    @FormUrlEncoded
    @POST("coupon/list")
    Call<CouponBean> mycoupon(@Field("uid") String uid,
                                      @Field("sid") String sid,
                                      @Field("by_no") int by_no);

    //我的银行卡
    @FormUrlEncoded
    @POST("withdraw/bind-bank-card-list")
    Call<CardListBean> bindbank(@Field("uid") String uid,
                                @Field("sid") String sid,
                                @Field("by_no") int by_no);

    //绑定银行卡
    @FormUrlEncoded
    @POST("withdraw/bind-bank-card")
    Call<RegisterBean> bindbank(@Field("uid") String uid,
                                @Field("sid") String sid,
                                @Field("name") String name,
                                @Field("bank_card") String bank_card,
                                @Field("bank_card_type") String bank_card_type,
                                @Field("verify_code") String verify_code,
                                @Field("mobile") String mobile);

    //消息中心
    @FormUrlEncoded
    @POST("message/all")
    Call<MessagessBean> Message(@Field("uid") String uid,
                                @Field("sid") String sid,
                                @Field("by_no") int by_no);

    //银行卡列表
    @FormUrlEncoded
    @POST("withdraw/bind-bank-card-list")
    Call<BankBean> banklist(@Field("uid") String uid,
                            @Field("sid") String sid,
                            @Field("by_no") int by_no);

    //报销管理
    @FormUrlEncoded
    @POST("description/info")
    Call<InsuranceBean> insurance(@Field("type") String type);

    //意见反馈
    @FormUrlEncoded
    @POST("feedback/index")
    Call<RegisterBean> feedbook(@Field("uid") String uid,
                                @Field("sid") String sid,
                                @Field("content") String content,
                                @Field("mobile") String mobile);

    //版本更新
    @FormUrlEncoded
    @POST("update/check-update")
    Call<UpdateBean> update(@Field("version") String version,
                            @Field("client_type") int client_type,
                            @Field("app_type") int app_type);
    //我的推广资金统计
    @FormUrlEncoded
    @POST("share/recommend-basic")
    Call<RecommendBasicBean> recommendbasic(@Field("uid") String uid,
                            @Field("sid") String sid);

    //我的推广奖励
    @FormUrlEncoded
    @POST("share/commission-details")
    Call<RecommendAwardBean> RecommendAward(@Field("uid") String uid,
                                             @Field("sid") String sid,
                                             @Field("status") String status);

    //我的推广成员
    @FormUrlEncoded
    @POST("share/team-member")
    Call<RecommendMembersBean> RecommendMember(@Field("uid") String uid,
                                            @Field("sid") String sid,
                                            @Field("is_grade") int is_grade,
                                            @Field("is_consumption") int is_consumption,
                                            @Field("page") int page);

    //提现记录
    @FormUrlEncoded
    @POST("withdraw/list")
    Call<RecommendDetailBean> RecommendDetail(@Field("uid") String uid,
                                               @Field("sid") String sid,
                                               @Field("by_no") int by_no,
                                               @Field("status") int status,
                                               @Field("withdraw_type") int withdraw_type);

    //将消息已读
    @FormUrlEncoded
    @POST("message/read")
    Call<RegisterBean> readmessage(@Field("uid") String uid,
                                   @Field("sid") String sid,
                                   @Field("message") int message);

    //退出登陆
    @FormUrlEncoded
    @POST("user/signout")
    Call<RegisterBean> signout(@Field("uid") String uid,
                               @Field("sid") String sid);

    /**
     * 修改头像
     */
    @Multipart
    @POST("user/change-avatar")
    Call<User> updatehead(@Part("uid") RequestBody uid,
                          @Part("sid") RequestBody sid,
                          @Part MultipartBody.Part avatar);
    //提现
    @FormUrlEncoded
    @POST("withdraw/bank-card-withdraw")
    Call<RegisterBean> withdraw(@Field("uid") String uid,
                                @Field("sid") String sid,
                                @Field("amount") String amount,
                                @Field("bank_card_id") int bank_card_id,
                                @Field("withdraw_type") int withdraw_type);


    //删除银行卡
    @FormUrlEncoded
    @POST("withdraw/delete-bank-card")
    Call<BaseStatusEntity> deletebank(@Field("uid") String uid,
                                      @Field("sid") String sid,
                                      @Field("bank_card_id") int bank_card_id);

}
