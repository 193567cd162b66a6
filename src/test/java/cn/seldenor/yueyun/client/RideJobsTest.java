/*
 * Exercises the ride screen for one seeded order: each test stores an order on the API server,
 * moves it through driver acceptance, trip start and trip end through ExpressApi, then signs in
 * and resumes the order from the home screen's dialog. The screen polls the server on background
 * threads, so the tests interrupt those threads to make the poll happen at once and then wait for
 * the views to change. Cancelling, calling, chatting, coupons, paying and rating are driven by
 * clicks, and the result is checked on both the views and the stored order. Static state changed
 * by a test, such as the payment result, is put back after each test.
 */
package cn.seldenor.yueyun.client;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.pingplusplus.android.Pingpp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import apiserver.ApiServer.Driver;
import apiserver.ApiServer.Order;
import apiserver.ExpressApi;
import cn.jpush.android.api.JPushInterface;
import net.galtenex.seldenor.apublic.ChattingActivity;
import net.galtenex.seldenor.expressbus.ui.activity.Cancel_OrderActivity;
import net.galtenex.seldenor.expressbus.ui.activity.CostDetailActivity;
import net.galtenex.seldenor.expressbus.ui.activity.CoupleListActivity;
import net.galtenex.seldenor.expressbus.ui.activity.WaitAnswerActivity;
import net.galtenex.seldenor.expressbus.ui.activity.complaints_Activity;
import net.galtenex.seldenor.expressbus.widget.TTSController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Ride in progress: the seed user's order is resumed from the app's start (the home screen offers it), and the
 * driver's side moves it on the API server replacement.
 */
public class RideJobsTest extends AppTest {

    /** 王府井百货大楼, the pickup of every order here. */
    private static final LatLng PICKUP = new LatLng(39.91418, 116.41053);

    @After
    public void unpaid() {
        // The payment result is a static field, and paysTheFareAndRatesTheDriver sets it to
        // success; resetting it after every test keeps later tests answering unpaid.
        Pingpp.payResult = "fail";
    }

    @Test
    public void waitsForADriverUntilOneAccepts() throws Exception {
        Order order = order(1, 0);
        WaitAnswerActivity wait = resume();

        // Opening the waiting screen reports the order to the server, so the last order-push-num
        // request carries this order's id.
        assertEquals(String.valueOf(order.id), server.lastRequest("order/order-push-num").fields.get("order_id"));
        assertTrue(texts(root(wait)).contains("正在为您寻找司机，点击可取消订单"));
        // The counter must have reached at least 3 s: "3s" through "9s" or any two digits, such as
        // "12s", match, but "2s" does not, which shows the timer is ticking.
        waitFor(() -> text(wait, R.id.tv_location_title).matches("([3-9]|\\d\\d)s"));
        assertEquals(View.VISIBLE, wait.findViewById(R.id.cancel).getVisibility());

        ExpressApi.accept(server, order.id);
        // Accepting on the server alone changes nothing until judgeThread polls again;
        // interrupting it cuts its sleep short.
        poll(wait, "judgeThread");
        waitFor(() -> wait.findViewById(R.id.wait).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, wait.findViewById(R.id.cancel).getVisibility());
        assertEquals("等待接驾", text(wait, R.id.tv_title));
        waitFor(() -> wait.findViewById(R.id.window2).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, wait.findViewById(R.id.window1).getVisibility());
    }

    @Test
    public void showsTheDriverAndThePooledCompanions() throws Exception {
        Order mine = order(1, 1);
        Order other = order(2, 1);
        // The companion's order differs in seats and origin, so the dialog has to show that
        // order's own values, such as the "2" seats.
        other.seat_num = 2;
        other.origin_building = "北京站";
        Driver driver = ExpressApi.accept(server, mine.id);
        // Passing the first driver's id puts both orders on the same car, which is what makes them
        // companions.
        ExpressApi.accept(server, other.id, driver.id);
        WaitAnswerActivity wait = resume();

        waitFor(() -> driver.nickname.equals(text(wait, R.id.order_detailed_name)));
        assertEquals(driver.car_color + "·" + driver.car_version, text(wait, R.id.order_detailed_carname));
        assertEquals(driver.license_plate, text(wait, R.id.order_detailed_license));
        assertEquals(driver.comment_goodrate + "分", text(wait, R.id.order_detailed_parent));
        // The cast truncates toward zero, so a rate such as 4.8 lights 4 stars.
        assertEquals((int) driver.comment_goodrate, ((XLHRatingBar) wait.findViewById(R.id.order_detailed_xin)).getCountSelected());
        assertTrue(((ImageView) wait.findViewById(R.id.order_detailed_avator)).getDrawable() != null);

        ViewGroup companions = (ViewGroup) wait.findViewById(R.id.search_ll2);
        waitFor(() -> companions.getChildCount() == 2);
        // The second row belongs to the other passenger, and clicking it opens a dialog with that
        // order's details.
        companions.getChildAt(1).performClick();
        List<String> shown = texts(root(ShadowDialog.getLatestDialog()));
        // Passing the list as the message shows every text in the dialog if the check fails.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("李四", "北京站", "雍和宫", "2")));
    }

    @Test
    public void tracksTheDriverToThePickupAndThroughTheTrip() throws Exception {
        Order order = order(1, 0);
        ExpressApi.accept(server, order.id);
        // 0.01° north of the pickup: 1112 m, 133 s at the tariff's 30 km/h
        ExpressApi.moveDriver(server, order.id, PICKUP.latitude + 0.01, PICKUP.longitude);
        WaitAnswerActivity wait = resume();

        // 1112 m is shown in kilometres with one decimal, which gives 1.1.
        waitFor(() -> "1.1公里".equals(text(wait, R.id.distance)));
        assertEquals("133", text(wait, R.id.duration));
        assertEquals(View.VISIBLE, wait.findViewById(R.id.window2).getVisibility());

        ExpressApi.moveDriver(server, order.id, PICKUP.latitude + 0.003, PICKUP.longitude);
        poll(wait, "thread_to_locate");
        // After the move the driver is 0.003° away, about 334 m, which shows as 0.3.
        waitFor(() -> "0.3公里".equals(text(wait, R.id.distance)));
        // The car marker slides for 3 s, so the main looper is advanced past the slide before its
        // position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The marker is a private field of the screen and is read by reflection.
        LatLng car = ((SmoothMoveMarker) ReflectionHelpers.getField(wait, "smoothMarker")).getMarker().getPosition();
        assertEquals(PICKUP.latitude + 0.003, car.latitude, 1e-7);
        assertEquals(PICKUP.longitude, car.longitude, 1e-7);
        TextToSpeech tts = ReflectionHelpers.getField(TTSController.getInstance(app()), "mTts");
        // Firing the captured init listener with SUCCESS lets the test read the text spoken last,
        // which must be the warning that the driver is near.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS); // the speech engine is ready
        assertEquals("请注意，司机已经到达您的附近了", shadowOf(tts).getLastSpokenText());

        ExpressApi.startTrip(server, order.id);
        poll(wait, "thread_to_locate");
        waitFor(() -> "行程中".equals(text(wait, R.id.tv_title)));
        assertEquals(View.GONE, wait.findViewById(R.id.cancel_order).getVisibility());
        // the synced price: nothing driven yet, the tariff's base fare
        waitFor(() -> wait.findViewById(R.id.window3).getVisibility() == View.VISIBLE);
        // Locale.ROOT keeps the decimal point a dot whatever the default locale is, matching what
        // the screen shows.
        assertEquals(String.format(Locale.ROOT, "%.2f元", ExpressApi.price(0, 0)), text(wait, R.id.total_price));
        // 3.7 km left in a straight line, shown in whole kilometres
        assertEquals("3公里", text(wait, R.id.remain_distance));
        // the car keeps following the driver during the trip
        ExpressApi.moveDriver(server, order.id, 39.93, 116.414);
        poll(wait, "thread_to_locate");
        // carAt advances the clock by 3 s on each attempt, so waitFor keeps trying until the slide
        // to the new point has finished.
        waitFor(() -> carAt(wait, 39.93, 116.414));

        // endTrip returns the fare it set, and the screen must show it with two decimals.
        double fare = ExpressApi.endTrip(server, order.id);
        poll(wait, "thread_to_locate");
        waitFor(() -> wait.findViewById(R.id.end).getVisibility() == View.VISIBLE);
        assertEquals("行程结束", text(wait, R.id.tv_title));
        assertEquals(String.format(Locale.ROOT, "%.2f", fare), text(wait, R.id.total_Cost));
    }

    @Test
    public void resumesATripAndFollowsTheCarToTheDestination() throws Exception {
        Order order = order(1, 0);
        ExpressApi.accept(server, order.id);
        ExpressApi.startTrip(server, order.id);
        WaitAnswerActivity wait = resume();
        waitFor(() -> wait.findViewById(R.id.window3).getVisibility() == View.VISIBLE);
        assertEquals("行程中", text(wait, R.id.tv_title));

        ExpressApi.moveDriver(server, order.id, 39.93, 116.414);
        poll(wait, "thread_to_locate");
        waitFor(() -> carAt(wait, 39.93, 116.414));
        // 0.003° south of 雍和宫: 334 m to go
        ExpressApi.moveDriver(server, order.id, 39.9443, 116.4174);
        poll(wait, "thread_to_locate");
        waitFor(() -> carAt(wait, 39.9443, 116.4174));
        TextToSpeech tts = ReflectionHelpers.getField(TTSController.getInstance(app()), "mTts");
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("请注意，车辆已经快行驶到终点了", shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void aPooledSearchPushOffTheRideScreenIsHarmless() throws Exception {
        // Clearing the static label means the push below must be handled without a ride screen's
        // view; the test passes when idling throws nothing.
        WaitAnswerActivity.searching_tv1 = null; // as in a process that has not opened the ride screen
        signIn("13800000001", "123456");
        app().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).addCategory(app().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"event_type\":6,\"service_type\":10,\"is_orders\":1}"));
        idle();
    }

    @Test
    public void cancelsAWaitingOrderWithTheChosenReason() throws Exception {
        Order order = order(1, 0);
        WaitAnswerActivity wait = resume();
        wait.findViewById(R.id.cancel).performClick();
        // Clicking cancel starts the confirmation screen, which is started by hand from the
        // recorded intent.
        Cancel_OrderActivity ask = start(nextIntent());
        byText(root(ask), "确认取消").performClick();
        complaints_Activity reasons = start(nextIntent());

        // Submitting before a reason is picked only shows a toast and sends no cancel request.
        reasons.findViewById(R.id.complaints_BT).performClick();
        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("kuaiche/cancel"));

        // Opening the RL1 group and picking item2 selects the reason that the next check expects
        // in the request's note field.
        reasons.findViewById(R.id.RL1).performClick();
        reasons.findViewById(R.id.item2).performClick();
        reasons.findViewById(R.id.complaints_BT).performClick();
        assertEquals("成功取消该订单", waitForToast());
        assertEquals("地址填写错误", server.lastRequest("kuaiche/cancel").fields.get("note"));
        // The test holds the same Order object the server stores, so the cancel shows up in its
        // status.
        assertEquals(ExpressApi.CANCELLED, order.status);
        assertTrue(wait.isFinishing());
    }

    @Test
    public void cancelsAnAcceptedOrder() throws Exception {
        Order order = order(1, 0);
        ExpressApi.accept(server, order.id);
        WaitAnswerActivity wait = resume();
        waitFor(() -> wait.findViewById(R.id.wait).getVisibility() == View.VISIBLE);

        wait.findViewById(R.id.cancel_order).performClick();
        assertEquals("成功取消该订单", waitForToast());
        assertEquals(ExpressApi.CANCELLED, order.status);
        assertTrue(wait.isFinishing());
    }

    @Test
    public void reportsACancelRequestTheServerFails() throws Exception {
        Order order = order(1, 0);
        ExpressApi.accept(server, order.id);
        WaitAnswerActivity wait = resume();
        waitFor(() -> wait.findViewById(R.id.wait).getVisibility() == View.VISIBLE);
        // A handler that throws makes the cancel request fail, and the screen must stay open and
        // show the network toast.
        server.route("kuaiche/cancel", request -> { throw new IllegalStateException("服务器维护中"); });
        wait.findViewById(R.id.cancel_order).performClick();
        assertEquals("取消订单失败，请检查网络！", waitForToast());
        assertFalse(wait.isFinishing());
    }

    @Test
    public void callsTheDriverTheHelpLineAndTheEmergencyLine() throws Exception {
        Order order = order(1, 0);
        Driver driver = ExpressApi.accept(server, order.id);
        WaitAnswerActivity wait = resume();
        waitFor(() -> driver.nickname.equals(text(wait, R.id.order_detailed_name)));

        // without the CALL_PHONE permission the buttons do nothing
        wait.findViewById(R.id.need_help).performClick();
        // Without the permission no activity is started, so no call intent is recorded.
        assertNull(shadowOf(app()).getNextStartedActivity());

        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        wait.findViewById(R.id.order_detailed_phone).performClick();
        // The driver button dials the mobile number from the accepted driver's record.
        assertEquals("tel:" + driver.mobile, call());
        // the numbers of kuaiche/need-help and kuaiche/emergency-calling (express-seed.json)
        wait.findViewById(R.id.need_help).performClick();
        assertEquals("tel:4006100100", call());
        wait.findViewById(R.id.imperative_help).performClick();
        assertEquals("tel:110", call());
    }

    @Test
    public void chatsWithTheDriver() throws Exception {
        Order order = order(1, 0);
        Driver driver = ExpressApi.accept(server, order.id);
        WaitAnswerActivity wait = resume();
        waitFor(() -> driver.nickname.equals(text(wait, R.id.order_detailed_name)));

        wait.findViewById(R.id.order_detailed_chat).performClick();
        // The chat button opens ChattingActivity, which is started here from the recorded intent.
        ChattingActivity chat = start(nextIntent());
        ((EditText) chat.findViewById(R.id.chatting_input)).setText("我在门口");
        chat.findViewById(R.id.chatting_send).performClick();
        // Sent messages are stored in a conversation keyed by the driver's mobile number.
        List<EMMessage> sent = EMClient.getInstance().chatManager().getConversation(driver.mobile).getAllMessages();
        assertEquals("我在门口", ((EMTextMessageBody) sent.get(0).getBody()).getMessage());

        // The reply is built as a message to the signed-in user and then given the driver as its
        // sender, so the IM client treats it as incoming.
        EMMessage reply = EMMessage.createTxtSendMessage("马上到", "13800000001");
        reply.setFrom(driver.mobile);
        reply.setAttribute("nick", driver.nickname);
        reply.setAttribute("avatar", "");
        EMClient.getInstance().chatManager().receiveMessage(reply);
        idle();
        ListView list = (ListView) chat.findViewById(R.id.chatting_list);
        // The chat list holds the sent message and then the received one, in that order.
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(texts(list).get(0).endsWith("我在门口"));
        assertTrue(texts(list).get(1).endsWith("马上到"));
    }

    @Test
    public void choosesACouponForTheFareAndShowsTheCostDetail() throws Exception {
        Order order = endedOrder();
        WaitAnswerActivity wait = resume();
        waitFor(() -> wait.findViewById(R.id.end).getVisibility() == View.VISIBLE);
        // coupon 302 (5元 from 20元) is usable for the fare of 22.40, 301 (10元 from 30元) is not
        assertEquals("22.40", text(wait, R.id.total_Cost));
        assertEquals("有1张可用优惠券", text(wait, R.id.couple));

        wait.findViewById(R.id.couple).performClick();
        Intent asked = nextIntent();
        CoupleListActivity coupons = start(asked);
        ListView list = (ListView) coupons.findViewById(R.id.lv);
        waitFor(() -> list.getChildCount() == 1);
        assertTrue(texts(list).containsAll(Arrays.asList("快车优惠券", "5", "限快车服务使用")));
        shadowOf(list).performItemClick(0);
        assertTrue(coupons.isFinishing());
        // The coupon list runs under its own controller, so its result is handed back to the ride
        // screen by hand.
        shadowOf(wait).receiveResult(asked, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // 22.40 − 5 = 17.4, shown without a trailing zero.
        waitFor(() -> "17.4".equals(text(wait, R.id.total_Cost)));
        assertEquals("优惠券抵扣5元", text(wait, R.id.couple_chooesed));
        // Choosing the coupon records its id on the stored order.
        assertEquals(302, order.coupon_id);

        wait.findViewById(R.id.cost_detail).performClick();
        CostDetailActivity detail = start(nextIntent());
        waitFor(() -> "22.40元".equals(text(detail, R.id.total_price)));
        // The cost detail shows the undiscounted fare, the coupon's 5 and the 17.4 due.
        assertEquals("快车不拼座", text(detail, R.id.detail1_tv));
        assertEquals("5元", text(detail, R.id.detail3));
        assertEquals("17.4元", text(detail, R.id.detail4));
    }

    @Test
    public void paysTheFareAndRatesTheDriver() throws Exception {
        Order order = endedOrder();
        WaitAnswerActivity wait = resume();
        waitFor(() -> wait.findViewById(R.id.end).getVisibility() == View.VISIBLE);

        // the Ping++ stand-in answers unpaid
        wait.findViewById(R.id.to_pay).performClick();
        // This button sends pay_code 3, while the other one below records 2; the failed payment
        // keeps the fare panel on screen.
        wait.findViewById(R.id.weixin).performClick();
        assertEquals("支付费用失败，请检查网络后重新支付", waitForToast());
        assertEquals("3", server.lastRequest("kuaiche/kuaiche-pay").fields.get("pay_code"));
        assertEquals(View.VISIBLE, wait.findViewById(R.id.end).getVisibility());

        Pingpp.payResult = "success";
        wait.findViewById(R.id.to_pay).performClick();
        wait.findViewById(R.id.zfb).performClick();
        assertEquals("支付费用成功", waitForToast());
        assertEquals("2", order.pay_code);
        assertEquals(View.GONE, wait.findViewById(R.id.end).getVisibility());

        // no star chosen: the server refuses
        wait.findViewById(R.id.submit_evalute).performClick();
        assertEquals("请为司机评分", waitForToast());
        ((ViewGroup) wait.findViewById(R.id.Ratingbar)).getChildAt(3).performClick();
        ((EditText) wait.findViewById(R.id.evalute)).setText("车很干净");
        wait.findViewById(R.id.submit_evalute).performClick();
        assertEquals("您已成功评价！", waitForToast());
        assertEquals(4, order.rank);
        assertEquals("车很干净", order.comment);
        // A successful rating closes the ride screen.
        assertTrue(wait.isFinishing());
    }

    @Test
    public void reportsAPaymentRequestTheServerFails() throws Exception {
        endedOrder();
        WaitAnswerActivity wait = resume();
        waitFor(() -> wait.findViewById(R.id.end).getVisibility() == View.VISIBLE);
        // a failing handler makes the server answer 500; the server's reset restores the route
        server.route("kuaiche/kuaiche-pay", request -> { throw new IllegalStateException("服务器维护中"); });
        wait.findViewById(R.id.to_pay).performClick();
        wait.findViewById(R.id.weixin).performClick();
        // A failing pay request gives a toast different from an unpaid result, and the fare panel
        // stays on screen.
        assertEquals("支付失败,请检查网络", waitForToast());
        assertEquals(View.VISIBLE, wait.findViewById(R.id.end).getVisibility());
    }

    /** An order of seed user uid waiting for a driver, from 王府井 to 雍和宫 (4.8 km, 576 s planned). */
    private Order order(int uid, int pooling) {
        // Every order built here has the same route, and offer_price comes from the tariff applied
        // to the planned 4800 m and 576 s.
        Order o = new Order();
        o.uid = uid;
        o.service_type_id = 10;
        o.car_pooling = pooling;
        o.seat_num = 1;
        o.origin_building = "王府井百货大楼";
        o.origin_lat = PICKUP.latitude;
        o.origin_lon = PICKUP.longitude;
        o.destination_building = "雍和宫";
        o.destination_lat = 39.9473;
        o.destination_lon = 116.4174;
        o.offer_distance = 4800;
        o.offer_duration = 576;
        o.offer_price = ExpressApi.price(o.offer_distance, o.offer_duration);
        // The store is accessed under the server's monitor, the same lock tests hold when they
        // need the server to wait before it answers.
        synchronized (server) {
            server.store().addOrder(o);
        }
        return o;
    }

    /** An exclusive order whose trip has ended: its fare is due. */
    private Order endedOrder() {
        // The steps run in the order accept, start, end, so the order reaches the ended state that
        // the ride screen shows with its fare due.
        Order o = order(1, 0);
        ExpressApi.accept(server, o.id);
        ExpressApi.startTrip(server, o.id);
        ExpressApi.endTrip(server, o.id);
        return o;
    }

    /** Signs in; the home screen offers the order in progress, and going on opens WaitAnswerActivity. */
    private WaitAnswerActivity resume() throws Exception {
        signIn("13800000001", "123456");
        // The offer dialog is ready once the latest dialog has the delete button, and that button
        // is the one that goes on to the order.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.delete) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        return start(nextIntent());
    }

    private static Intent nextIntent() {
        // Consuming the next started intent fails the test at once if the click started nothing.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertTrue("no Activity was started", intent != null);
        return intent;
    }

    /** Ends the sleep of the screen's polling thread, so that it asks the server now. */
    private static void poll(Activity activity, String thread) {
        ((Thread) ReflectionHelpers.getField(activity, thread)).interrupt();
    }

    /** Whether the car, once its 3 s slide is over, stands at lat/lon. */
    private static boolean carAt(Activity wait, double lat, double lon) {
        // Each call advances the clock by 3 s first; the answer is false while the marker does not
        // exist yet, and 1e-7 degrees is about a centimetre.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Marker car = ((SmoothMoveMarker) ReflectionHelpers.getField(wait, "smoothMarker")).getMarker();
        return car != null && Math.abs(car.getPosition().latitude - lat) < 1e-7 && Math.abs(car.getPosition().longitude - lon) < 1e-7;
    }

    /** The number of the call the app started. */
    private static String call() {
        Intent intent = nextIntent();
        // Only ACTION_CALL counts; the result is the data URI, such as "tel:110".
        assertEquals(Intent.ACTION_CALL, intent.getAction());
        return intent.getData().toString();
    }

    private static View root(Activity activity) {
        // The decor view holds the whole window, so text searches cover title and content alike.
        return activity.getWindow().getDecorView();
    }

    private static View root(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Searches depth-first and returns the first view, in child order, whose text equals the given
     * text exactly, or null if none does.
     */
    private static View byText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = byText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
