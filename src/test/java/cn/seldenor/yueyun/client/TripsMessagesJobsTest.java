/*
 * Covers the side menu's trips and coupons lists, the message centre with its system and chat
 * tabs, and the push messages the app receives, each starting from a sign-in. Orders and coupons
 * are put into the server's store, and holding the server's monitor stalls its replies so the
 * tests can see the lists in the middle of a reload. Rows are opened through real touch events,
 * and pushes and chat messages are delivered the way their SDKs deliver them. Activities started
 * by a click are taken from the recorded intents and run by hand.
 */
package cn.seldenor.yueyun.client;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import apiserver.ApiServer.Coupon;
import apiserver.ApiServer.Order;
import cn.jpush.android.api.JPushInterface;
import cn.seldenor.yueyun.client.activity.LoginActivity;
import cn.seldenor.yueyun.client.activity.MessageAty;
import cn.seldenor.yueyun.client.activity.MyMessageActivity;
import cn.seldenor.yueyun.client.activity.MyOrderActivity;
import cn.seldenor.yueyun.client.utils.PreferenceUtil;
import net.galtenex.seldenor.apublic.ChattingActivity;
import net.galtenex.seldenor.apublic.manage.UserProfileManager;
import net.galtenex.seldenor.apublic.util.TimeUtil;
import net.galtenex.seldenor.expressbus.ui.activity.WaitAnswerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Trips, coupons, the message centre with its chat tab, and push messages (issue 8), from the app's start. */
public class TripsMessagesJobsTest extends AppTest {

    @Test
    public void myTripsShowEachOrderAndResumeOneInProgress() throws Exception {
        Activity main = signIn("13800000001", "123456");
        // Service 12 with status 7 is expected to show as 专车 and ended; service 10 pooled with
        // status 0 shows as 快车·拼车 and still waiting.
        order(1, 12, 0, 7, 1495000000, "北京南站", "国贸");
        Order pooled = order(1, 10, 1, 0, 1496000000, "北京站", "天安门");
        RecyclerView list = trips(main);

        // Rows are newest first, so the order that starts at 1496000000 is row 0.
        assertEquals(Arrays.asList("快车·拼车", "客户发单", TimeUtil.formatDate(1496000000), "起点：", "北京站", "终点：", "天安门"),
                texts(list.getChildAt(0)));
        assertEquals(Arrays.asList("专车", "订单结束", TimeUtil.formatDate(1495000000), "起点：", "北京南站", "终点：", "国贸"),
                texts(list.getChildAt(1)));
        tap(list, 1);
        // peek rather than get, so a wrongly started activity would still be visible to the next
        // check.
        assertNull(shadowOf(app()).peekNextStartedActivity());
        tap(list, 0);
        Intent resume = shadowOf(app()).getNextStartedActivity();
        assertEquals(WaitAnswerActivity.class.getName(), resume.getComponent().getClassName());
        // The order id travels as a string extra, and one_or_sevaral carries the order's
        // car_pooling value of 1.
        assertEquals("" + pooled.id, resume.getStringExtra("order_id"));
        assertEquals(1, resume.getIntExtra("one_or_sevaral", 0));
        assertEquals(0, resume.getIntExtra("status", -1));
        // The 0 defaults would fail these checks if an extra were missing.
        assertEquals(pooled.destination_lat, resume.getDoubleExtra("mEnd_lat", 0), 1e-9);
        assertEquals(pooled.origin_lon, resume.getDoubleExtra("mStart_lon", 0), 1e-9);
    }

    @Test
    public void myTripsEmptyShowsToastThenPagesByPullDownAndLoadMore() throws Exception {
        // The second seed user has no orders, so the first load ends in the empty-list toast.
        Activity main = signIn("13800000002", "654321");
        main.findViewById(R.id.left_order).performClick();
        idle();
        MyOrderActivity trips = next();
        waitFor(() -> app().getString(R.string.myorder_null).equals(ShadowToast.getTextOfLatestToast()));
        // Eleven orders added after the first load: a pull brings the first page of 10, and load
        // more brings the 11th as page 2.
        for (int i = 0; i < 11; i++) {
            order(2, 10, 0, 8, 1490000000 + i, "起点" + i, "终点" + i);
        }
        RecyclerView list = (RecyclerView) trips.findViewById(R.id.rv_order);
        MaterialRefreshLayout refresh = (MaterialRefreshLayout) trips.findViewById(R.id.mrl_refresh);
        refresh.autoRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        refresh.autoRefreshLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("2", server.lastRequest("orderlist/published").fields.get("by_no"));
    }

    @Test
    public void myTripsDropTheirRowsWhileAReloadIsOnItsWay() throws Exception {
        Activity main = signIn("13800000001", "123456");
        order(1, 10, 0, 7, 1496000000, "北京站", "天安门");
        main.findViewById(R.id.left_order).performClick();
        idle();
        ActivityController<MyOrderActivity> trips =
                Robolectric.buildActivity(MyOrderActivity.class, shadowOf(app()).getNextStartedActivity()).setup();
        RecyclerView list = (RecyclerView) trips.get().findViewById(R.id.rv_order);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 1);
        // while the server holds the reply, a row still shown would index the emptied list when tapped
        synchronized (server) {
            ((MaterialRefreshLayout) trips.get().findViewById(R.id.mrl_refresh)).autoRefresh();
            idle();
            assertEquals(0, list.getChildCount());
        }
        waitFor(() -> list.getChildCount() == 1);
        synchronized (server) {
            // Pausing and resuming reloads the list as well, and must drop the rows in the same
            // way.
            trips.pause().resume();
            idle();
            assertEquals(0, list.getChildCount());
        }
        waitFor(() -> list.getChildCount() == 1);
    }

    @Test
    public void myCouponsListNameDateAndLimitPaged() throws Exception {
        Activity main = signIn("13800000001", "123456");
        // These older coupons add to the seed's, so the list reaches 11 only after a second page.
        for (int i = 0; i < 8; i++) {
            Coupon coupon = new Coupon();
            coupon.uid = 1;
            coupon.name = "旧券" + i;
            coupon.use_limit = "50";
            coupon.updated_at = 1480000000 + i;
            server.store().coupons.add(coupon);
        }
        main.findViewById(R.id.left_coupon).performClick();
        idle();
        Activity coupons = next();
        RecyclerView list = (RecyclerView) coupons.findViewById(R.id.rv_order);
        // More than two children must be laid out before row 2 can be read.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 2 && list.getAdapter().getItemCount() == 10);
        // Rows are newest first by update time, so 1492000000 comes before 1490000000.
        assertEquals(Arrays.asList("25元", "优惠券", "周末特惠", TimeUtil.formatDate(1492000000)), texts(list.getChildAt(0)));
        assertEquals(Arrays.asList("30元", "优惠券", "新用户立减", TimeUtil.formatDate(1490000000)), texts(list.getChildAt(2)));
        ((MaterialRefreshLayout) coupons.findViewById(R.id.mrl_refresh)).autoRefreshLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("2", server.lastRequest("coupon/list").fields.get("by_no"));
    }

    @Test
    public void messageCentreOpensAMessageAndMarksItRead() throws Exception {
        Activity main = signIn("13800000001", "123456");
        main.findViewById(R.id.title_bar_right_menu).performClick();
        idle();
        ActivityController<MessageAty> centre =
                Robolectric.buildActivity(MessageAty.class, shadowOf(app()).getNextStartedActivity()).setup();
        RecyclerView list = (RecyclerView) centre.get().findViewById(R.id.rv_order);
        // The seed holds three system messages; only the newest is unread.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 3);
        String newest = "系统将于今晚23:00至次日1:00升级维护。";
        assertEquals(Arrays.asList(TimeUtil.formatDate(1495000000), "未读", newest), texts(list.getChildAt(0)));
        assertFalse(texts(list.getChildAt(2)).contains("未读"));

        AtomicInteger reloads = new AtomicInteger();
        // Counts full reloads of the adapter, so the check below can tell that the read broadcast
        // caused exactly one.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloads.incrementAndGet();
            }
        });
        tap(list, 0);
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        // Opening an unread message first sends its id, 3, to message/read and only then starts
        // the detail screen.
        assertEquals("3", server.lastRequest("message/read").fields.get("message"));
        // The centre is paused and stopped as it would be under the detail screen.
        centre.pause().stop();
        Activity detail = next();
        View shown = detail.getWindow().getDecorView();
        assertEquals(newest, text(shown, R.id.item_home_message_tv_message));
        assertEquals(TimeUtil.formatDate(1495000000), text(shown, R.id.item_home_message_tv_time_close));
        // the list reloads on the "read2" broadcast, replacing its rows
        waitFor(() -> reloads.get() == 1);
        assertEquals(3, list.getAdapter().getItemCount());

        detail.finish();
        server.clearLog();
        // Coming back reloads from message/all, and the newest row is no longer marked unread.
        centre.restart().resume();
        waitFor(() -> server.lastRequest("message/all") != null && list.getAdapter().getItemCount() == 3
                && list.getChildCount() == 3 && !texts(list.getChildAt(0)).contains("未读"));
        // a message already read opens at once, without message/read
        server.clearLog();
        tap(list, 2);
        // The oldest message opens at once with its own text.
        assertEquals("欢迎使用约车，首单立减10元。", text(next().getWindow().getDecorView(), R.id.item_home_message_tv_message));
        assertNull(server.lastRequest("message/read"));
    }

    @Test
    public void systemMessagesDropTheirRowsWhileAReloadIsOnItsWayAndRefreshOnANewView() throws Exception {
        Activity main = signIn("13800000001", "123456");
        main.findViewById(R.id.title_bar_right_menu).performClick();
        idle();
        ActivityController<MessageAty> centre =
                Robolectric.buildActivity(MessageAty.class, shadowOf(app()).getNextStartedActivity()).setup();
        RecyclerView list = (RecyclerView) centre.get().findViewById(R.id.rv_order);
        MaterialRefreshLayout refresh = (MaterialRefreshLayout) centre.get().findViewById(R.id.mrl_refresh);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 3);
        // while the server holds the reply, a row still shown would index the emptied list when tapped
        synchronized (server) {
            refresh.autoRefresh();
            idle();
            assertEquals(0, list.getChildCount());
        }
        waitFor(() -> list.getChildCount() == 3);
        synchronized (server) {
            centre.pause().resume();
            idle();
            assertEquals(0, list.getChildCount());
        }
        waitFor(() -> list.getChildCount() == 3);

        // the fragment's view is destroyed and made again, as a pager does, and then pulled
        FragmentManager fragments = centre.get().getSupportFragmentManager();
        Fragment messages = fragments.getFragments().get(0);
        fragments.beginTransaction().detach(messages).commitNow();
        fragments.beginTransaction().attach(messages).commitNow();
        waitFor(() -> list.getChildCount() == 3);
        server.clearLog();
        refresh.autoRefresh();
        waitFor(() -> server.lastRequest("message/all") != null && list.getChildCount() == 3);
    }

    @Test
    public void messageListLoadsMoreAfterAPullDuringTheFirstPageAndDropsRowsOnReload() throws Exception {
        signIn("13800000001", "123456");
        ActivityController<MyMessageActivity> centre = Robolectric.buildActivity(MyMessageActivity.class);
        MaterialRefreshLayout refresh;
        // Setup runs under the server's monitor, so the first page is still pending when load more
        // is pulled.
        synchronized (server) {
            centre.setup();
            refresh = (MaterialRefreshLayout) centre.get().findViewById(R.id.mrl_refresh);
            // the first page is still on its way
            refresh.autoRefreshLoadMore();
        }
        RecyclerView list = (RecyclerView) centre.get().findViewById(R.id.rv_order);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 3);
        synchronized (server) {
            refresh.autoRefresh();
            idle();
            assertEquals(0, list.getChildCount());
        }
        waitFor(() -> list.getChildCount() == 3);
        synchronized (server) {
            centre.pause().resume();
            idle();
            assertEquals(0, list.getChildCount());
        }
        waitFor(() -> list.getChildCount() == 3);
        server.clearLog();
        refresh.autoRefreshLoadMore();
        waitFor(() -> server.lastRequest("message/all") != null);
        // Load more after the reloads asks for page 2.
        assertEquals("2", server.lastRequest("message/all").fields.get("by_no"));
    }

    @Test
    public void chatTabListsDriverChatsNewestFirstAndOpensOne() throws Exception {
        Activity centre = messageCentre();
        centre.findViewById(R.id.main_chatmassage).performClick();
        idle();
        assertEquals(View.VISIBLE, centre.findViewById(R.id.chatmessage_line).getVisibility());
        RecyclerView chats = (RecyclerView) centre.findViewById(R.id.rv_chat_message);
        // Before any chat arrives the empty view is shown.
        assertEquals(View.VISIBLE, centre.findViewById(R.id.chat_message_empty).getVisibility());

        receive("13900000101", "王师傅", "我到了");
        // A minute passes between the messages, so the second is newer and sorts first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        receive("13900000102", "赵师傅", "马上到");
        waitFor(() -> chats.getChildCount() == 2);
        // Each row shows the sender's nick with its unread count, here one message each.
        assertEquals("赵师傅(1)", text(chats.getChildAt(0), R.id.chatmassage_name));
        assertEquals("马上到", text(chats.getChildAt(0), R.id.chatmassage_content));
        assertEquals("王师傅(1)", text(chats.getChildAt(1), R.id.chatmassage_name));

        // MainActivity's listener posted the newest as a notification and cached each sender's nick and avatar
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification checked carries the newest message's text.
        Notification last = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("马上到", shadowOf(last).getContentText().toString());
        // The avatar attribute set in receive, "files/driver" + "102", is kept per sender.
        assertEquals("files/driver102.png", UserProfileManager.getToChatUserAvatar("13900000102"));

        tap(chats, 1);
        Intent chat = shadowOf(app()).getNextStartedActivity();
        assertEquals(ChattingActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen gets the sender's mobile and nick as extras.
        assertEquals("13900000101", chat.getStringExtra("mobile"));
        assertEquals("王师傅", chat.getStringExtra("nickname"));
    }

    @Test
    public void orderPushesReachTheExpressBusReceivers() throws Exception {
        Activity main = signIn("13800000001", "123456");
        order(1, 10, 1, 0, 1496000000, "北京站", "天安门");
        RecyclerView list = trips(main);
        Activity trips = (Activity) list.getContext();
        tap(list, 0);
        Activity waiting = next();

        // An event 6 push with is_orders 0 or 1 sets the waiting screen's searching label.
        push("{\"event_type\":6,\"service_type\":10,\"is_orders\":0}");
        assertEquals("车主暂停寻找乘客", WaitAnswerActivity.searching_tv1.getText().toString());
        push("{\"event_type\":6,\"service_type\":10,\"is_orders\":1}");
        assertEquals("车主正在寻找乘客中", WaitAnswerActivity.searching_tv1.getText().toString());
        // An event 4 push finishes the trips list and the waiting screen but leaves the main
        // screen open.
        push("{\"event_type\":4,\"service_type\":10}");
        assertTrue(trips.isFinishing() && waiting.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void forceOfflinePushSignsOut() throws Exception {
        Activity main = signIn("13800000001", "123456");
        // An event 11 push starts the login screen, finishes the main screen and clears the stored
        // sign-in flag and sid.
        push("{\"event_type\":11}");
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(PreferenceUtil.getValueB("isLogin", true, app()));
        assertEquals("", PreferenceUtil.getValue("sid", app()));
    }

    private static Activity messageCentre() throws Exception {
        Activity main = signIn("13800000001", "123456");
        main.findViewById(R.id.title_bar_right_menu).performClick();
        idle();
        return next();
    }

    /** A JPush notification as its SDK broadcasts it to the app's receiver. */
    private static void push(String extras) {
        // The category is the app's package, as the receiver is registered for it; idling lets the
        // broadcast be handled.
        app().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).addCategory(app().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extras));
        idle();
    }

    /** A driver's chat message arriving through the IM stand-in. */
    private static void receive(String driver, String nick, String text) {
        // The message is addressed to the signed-in user and then given the driver as sender, so
        // it arrives as incoming.
        EMMessage message = EMMessage.createTxtSendMessage(text, EMClient.getInstance().getCurrentUser());
        message.setFrom(driver);
        message.setAttribute("nick", nick);
        // substring(8) keeps the digits from index 8 on: "13900000102" gives "102", and so
        // "files/driver102.png".
        message.setAttribute("avatar", "files/driver" + driver.substring(8) + ".png");
        EMClient.getInstance().chatManager().receiveMessage(message);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static RecyclerView trips(Activity main) throws Exception {
        main.findViewById(R.id.title_bar_left_menu).performClick();
        idle();
        main.findViewById(R.id.left_order).performClick();
        idle();
        RecyclerView list = (RecyclerView) next().findViewById(R.id.rv_order);
        // Waits until every adapter item has a laid-out row, so rows can be read and tapped by
        // index.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    /**
     * Coordinates are the same for every order; the order returned is the one addOrder stored,
     * with its id.
     */
    private static Order order(int uid, int service, int pooling, int status, long time, String from, String to) {
        Order o = new Order();
        o.uid = uid;
        o.service_type_id = service;
        o.car_pooling = pooling;
        o.status = status;
        o.start_time = time;
        o.origin_building = from;
        o.origin_lat = 39.90;
        o.origin_lon = 116.42;
        o.destination_building = to;
        o.destination_lat = 39.91;
        o.destination_lon = 116.39;
        synchronized (server) {
            return server.store().addOrder(o);
        }
    }

    /** Taps the list's row as a finger would (the lists read taps through an item touch listener). */
    private static void tap(RecyclerView list, int row) {
        View child = list.getChildAt(row);
        // The touch point is the centre of the row, inside its bounds in the list's coordinates.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same point 50 ms apart read as a tap rather than a drag; idling then
        // runs what the tap triggers.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
