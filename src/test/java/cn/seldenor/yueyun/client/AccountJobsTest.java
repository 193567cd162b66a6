/*
 * Robolectric tests drive the account screens against a local test API server: the intro pager,
 * login form checks and sign-in, registration with a verification code, password reset, the
 * agreement page, the home tabs, the resume and update offers, sign-out, and session expiry. Each
 * test runs the real activities and asserts on toasts, started intents, stored preferences, and
 * the server's recorded requests and store. Launching, idling, waiting for replies and reading the
 * next started activity are inherited from AppTest. The private helpers here type into fields,
 * click views and collect the fragments that are visible.
 */
package cn.seldenor.yueyun.client;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.app.AlertDialog;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import apiserver.ExpressApi;

import cn.seldenor.yueyun.client.activity.ConsumerAgreementActivity;
import cn.seldenor.yueyun.client.activity.LoginActivity;
import cn.seldenor.yueyun.client.activity.MainActivity;
import cn.seldenor.yueyun.client.utils.PreferenceUtil;
import net.galtenex.seldenor.apublic.constant.Constant;
import net.galtenex.seldenor.apublic.util.SPUtils;
import net.galtenex.seldenor.expressbus.ui.activity.ExpressbusFragment;
import net.galtenex.seldenor.expressbus.ui.activity.WaitAnswerActivity;
import net.galtenex.seldenor.expressbus.widget.CustomDialog4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, log in, register, reset password, agreement, home tabs, sign-out and session expiry (issue 5). */
public class AccountJobsTest extends AppTest {

    /** A left swipe of most of the pager's width, as a finger would make it. */
    private static void swipeLeft(View view) {
        // Every event shares the down time t and has its own event time, 10 ms apart, so the
        // gesture carries a speed like a real swipe.
        long t = SystemClock.uptimeMillis();
        // The drag runs from 90% to 10% of the width: for a 1000 px pager, from 900 to 100.
        float right = view.getWidth() * 0.9f;
        float left = view.getWidth() * 0.1f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, right, y, 0));
        for (int i = 1; i <= 4; i++) {
            // Four moves in equal steps: for 900 to 100, the x values are 700, 500, 300 and 100.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    right - (right - left) * i / 4, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, left, y, 0));
        // The idle lets the caller's assertions see the state after the gesture.
        idle();
    }

    /**
     * A fresh start shows the intro pager; two swipes only turn its pages, and a swipe on the last
     * page, index 2, opens login and finishes the intro.
     */
    @Test
    public void introSwipeOnLastPageOpensLoginAndLaterStartsSkipTheIntro() throws Exception {
        Activity lead = launch();
        ViewPager pager = (ViewPager) lead.findViewById(R.id.lead_viewPager);
        swipeLeft(pager);
        swipeLeft(pager);
        // the first two pages only turn
        assertEquals(2, pager.getCurrentItem());
        assertNull(shadowOf(app()).peekNextStartedActivity());
        swipeLeft(pager);
        assertEquals(LoginActivity.class, next().getClass());
        assertTrue(lead.isFinishing());

        // A later start goes straight to login, without the intro.
        launch();
        assertEquals(LoginActivity.class, next().getClass());
    }

    /** Types into the login screen and taps 登录. */
    private static void logIn(Activity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.userlogin_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.userlogin_password)).setText(password);
        login.findViewById(R.id.usetlogin_commit).performClick();
    }

    /**
     * Form errors are caught on the phone before any request, a wrong password shows the server's
     * message, and a correct login opens home filled from the user's profile.
     */
    @Test
    public void logInChecksTheFormThenOpensHomeWithTheProfile() throws Exception {
        // The intro is marked as seen, so launch opens login directly.
        PreferenceUtil.setEditB("isFirstRunLead", false, app());
        launch();
        Activity login = next();
        // Each bad form shows its own toast: an empty phone, then an empty password, then a phone
        // of only 10 digits.
        logIn(login, "", "123456");
        assertEquals(app().getString(R.string.phone_not_empty), ShadowToast.getTextOfLatestToast());
        logIn(login, "13800000001", "");
        assertEquals(app().getString(R.string.pass_not_empty), ShadowToast.getTextOfLatestToast());
        logIn(login, "1380000000", "123456");
        assertEquals(app().getString(R.string.phone_right), ShadowToast.getTextOfLatestToast());
        // None of the three bad forms reached the server.
        assertNull(server.lastRequest("user/signin"));

        logIn(login, "13800000001", "111111");
        assertEquals("密码错误", waitForToast());
        assertNull(shadowOf(app()).peekNextStartedActivity());

        // One order with status 5 for user 1 is stored, which makes the home screen's trip count
        // read 1.
        ApiServer.Order done = new ApiServer.Order();
        done.uid = 1;
        done.status = 5;
        server.store().addOrder(done);
        logIn(login, "13800000001", "123456");
        // The sign-in reply arrives asynchronously, so the test waits until an activity start is
        // queued.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Activity main = next();
        assertEquals(MainActivity.class, main.getClass());
        assertEquals("张三", ((TextView) main.findViewById(R.id.left_name)).getText().toString());
        assertEquals("年龄：28岁", ((TextView) main.findViewById(R.id.left_num)).getText().toString());
        assertEquals("出行：1次", ((TextView) main.findViewById(R.id.left_mileage)).getText().toString());
        screenshot(main, "home");

        // With a session stored, a new start opens home directly.
        launch();
        assertEquals(MainActivity.class, next().getClass());
    }

    @Test
    public void aSignInAnsweredWithAServerErrorShowsTheLoginFailure() throws Exception {
        Activity login = loginScreen();
        // From here on, every sign-in request fails on the server.
        server.route("user/signin", request -> {
            throw new IllegalStateException("server error");
        });
        logIn(login, "13800000001", "123456");
        assertEquals(string(R.string.loging_fail), waitForToast());
        // The latest dialog is not left showing after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(app()).peekNextStartedActivity());
    }

    /** The alias the push service keeps for this install. */
    private static String pushAlias() {
        return app().getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null);
    }

    @Test
    public void aFirstLoginBeforePushRegistrationAliasesPushesToTheUser() throws Exception {
        // Removing the stored device id puts the app in the state before push registration.
        SPUtils.remove(app(), "deviceId");
        signIn("13800000001", "123456");
        assertEquals("1", pushAlias());
    }

    /**
     * Opens the login screen with the intro skipped, and returns the Activity that launch started.
     */
    private static Activity loginScreen() throws Exception {
        PreferenceUtil.setEditB("isFirstRunLead", false, app());
        launch();
        return next();
    }

    /** Clicks the view and returns the Activity it opens. */
    private static Activity open(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        return next();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String string(int id) {
        return app().getString(id);
    }

    /**
     * The code button sends a type 1 code and locks for a 60 s countdown. The form's own checks
     * send nothing, a wrong code is refused by the server, and the real code signs up and opens
     * home.
     */
    @Test
    public void registerSendsACodeCountsDownAndSignsUpWithIt() throws Exception {
        Activity register = open(loginScreen(), R.id.userlogin_register);
        String phone = "13800000009";
        type(register, R.id.userregister_phone, phone);
        TextView obtain = (TextView) register.findViewById(R.id.userregister_obtain);
        obtain.performClick();
        assertEquals(string(R.string.verification_code_succeed), waitForToast());
        // Registration asks for verify_type 1; the reset screen asks for 3.
        assertEquals("1", server.lastRequest("user/sendverifycode").field("verify_type"));
        // During the countdown, the button text ends with the resend label and the button is
        // disabled.
        assertTrue(obtain.getText().toString().endsWith(string(R.string.send_again)));
        assertFalse(obtain.isEnabled());
        // Advancing the main looper by 60 s ends the countdown and enables the button again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(string(R.string.reset_verification_code), obtain.getText().toString());
        assertTrue(obtain.isEnabled());

        // the screen's own checks send nothing
        View commit = register.findViewById(R.id.userregister_commit);
        commit.performClick();
        assertEquals(string(R.string.yzm_not_empty), ShadowToast.getTextOfLatestToast());
        // The code "0" is wrong on purpose; the real name is checked before the agreement box.
        type(register, R.id.userregister_verification, "0");
        type(register, R.id.userregister_password, "abc123");
        commit.performClick();
        assertEquals(string(R.string.realname_not_empty), ShadowToast.getTextOfLatestToast());
        type(register, R.id.userregister_realname, "小王");
        // This tap leaves the agreement box in the state the form refuses, and the next tap makes
        // it acceptable again.
        register.findViewById(R.id.userregister_protocol).performClick();
        commit.performClick();
        assertEquals(string(R.string.userregister_protocol), ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("user/signup"));

        register.findViewById(R.id.userregister_protocol).performClick();
        commit.performClick();
        // With the box accepted, the request goes out with the code "0" and the server refuses it.
        assertEquals("验证码错误", waitForToast());
        // server.lastCode gives the code the server issued for this phone.
        type(register, R.id.userregister_verification, server.lastCode(phone));
        commit.performClick();
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Activity main = next();
        assertEquals(MainActivity.class, main.getClass());
        assertEquals("小王", ((TextView) main.findViewById(R.id.left_name)).getText().toString());
        assertEquals("出行：0次", ((TextView) main.findViewById(R.id.left_mileage)).getText().toString());
        // The account is stored with the password chosen on the form.
        assertEquals("abc123", server.store().userByPhone(phone).password);
    }

    @Test
    public void registerErrorStatusesAreShownThenAFirstSignUpAliasesPushesToTheNewUser() throws Exception {
        SPUtils.remove(app(), "deviceId");
        Activity register = open(loginScreen(), R.id.userlogin_register);
        String phone = "13800000009";
        type(register, R.id.userregister_phone, phone);
        type(register, R.id.userregister_verification, "0");
        type(register, R.id.userregister_password, "abc123");
        type(register, R.id.userregister_realname, "小王");
        // One throwing handler makes both code sending and sign-up fail on the server.
        ApiServer.Handler down = request -> {
            throw new IllegalStateException("server error");
        };
        server.route("user/sendverifycode", down);
        server.route("user/signup", down);
        register.findViewById(R.id.userregister_obtain).performClick();
        assertEquals(string(R.string.send_fail), waitForToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        register.findViewById(R.id.userregister_commit).performClick();
        assertEquals(string(R.string.register_fail), waitForToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // After server.reset() the same steps succeed.
        server.reset();
        register.findViewById(R.id.userregister_obtain).performClick();
        assertEquals(string(R.string.verification_code_succeed), waitForToast());
        type(register, R.id.userregister_verification, server.lastCode(phone));
        register.findViewById(R.id.userregister_commit).performClick();
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        // The push alias is the new user's id, read back from the store.
        assertEquals(server.store().userByPhone(phone).id + "", pushAlias());
    }

    @Test
    public void resetForgottenPasswordThenOnlyTheNewOneLogsIn() throws Exception {
        Activity forget = open(loginScreen(), R.id.usetlogin_forget);
        type(forget, R.id.forget_phone, "13800000002");
        type(forget, R.id.forget_password, "newpass");
        View commit = forget.findViewById(R.id.forget_commit);
        commit.performClick();
        // the phone sent is the one a code was asked for
        assertEquals(string(R.string.phone_not_empty), ShadowToast.getTextOfLatestToast());
        forget.findViewById(R.id.forget_obtain).performClick();
        assertEquals(string(R.string.verification_code_succeed), waitForToast());
        // Password reset asks for code type 3.
        assertEquals("3", server.lastRequest("user/sendverifycode").field("verify_type"));
        type(forget, R.id.forget_verification, server.lastCode("13800000002"));
        commit.performClick();
        assertEquals(string(R.string.reset_succeed), waitForToast());

        // A successful reset returns to login.
        Activity login = next();
        assertEquals(LoginActivity.class, login.getClass());
        // The old password is refused, so the reset replaced it.
        logIn(login, "13800000002", "654321");
        assertEquals("密码错误", waitForToast());
        logIn(login, "13800000002", "newpass");
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class, next().getClass());
    }

    @Test
    public void agreementOpensFromLoginRegisterAndResetScreens() throws Exception {
        Activity login = loginScreen();
        // Register and reset are each opened from login before their agreement link is clicked.
        Activity[] agreements = {open(login, R.id.usetlogin_protocol),
                open(open(login, R.id.userlogin_register), R.id.userregister_check),
                open(open(login, R.id.usetlogin_forget), R.id.userforget_protocol)};
        for (Activity agreement : agreements) {
            assertEquals(ConsumerAgreementActivity.class, agreement.getClass());
            // texts() gathers the texts of the view tree, and the agreement title must be among
            // them.
            assertTrue(texts(agreement.getWindow().getDecorView()).contains(string(R.string.title_consumeragreement)));
        }
    }

    /** The fragments the home screen shows now. */
    private static List<Fragment> shown(FragmentActivity main) {
        // Only visible fragments count, so hidden tab fragments still held by the manager are left
        // out.
        List<Fragment> out = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                out.add(f);
            }
        }
        return out;
    }

    @Test
    public void homeTabsShowTheirServices() throws Exception {
        FragmentActivity main = (FragmentActivity) signIn("13800000001", "123456");
        int[] tabs = {R.id.main_ridesharing, R.id.main_carrental, R.id.main_substitutedriving};
        String[] services = {"顺风车", "租车", "代驾"};
        // Each tab must show exactly one fragment whose cartype label names that service, and the
        // tab must be marked selected.
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            idle();
            List<Fragment> shown = shown(main);
            assertEquals(1, shown.size());
            assertEquals(services[i], ((TextView) shown.get(0).getView().findViewById(R.id.cartype)).getText());
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }
        // The express bus tab shows its own fragment, again alone.
        main.findViewById(R.id.main_expressbus).performClick();
        idle();
        assertEquals(ExpressbusFragment.class, shown(main).get(0).getClass());
        assertEquals(1, shown(main).size());
    }

    @Test
    public void anUnfinishedOrderIsOfferedAtStartAndResumed() throws Exception {
        // An accepted order for user 1 with service type 10 is stored, so the app finds an
        // unfinished order at start.
        ApiServer.Order order = new ApiServer.Order();
        order.uid = 1;
        order.service_type_id = 10;
        order.status = ExpressApi.ACCEPTED;
        order.origin_lat = 39.9087;
        order.origin_lon = 116.3975;
        order.destination_lat = 39.9373;
        order.destination_lon = 116.4032;
        server.store().addOrder(order);

        signIn("13800000001", "123456");
        // The offer is a CustomDialog4; clicking its R.id.delete view starts the resume.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog4);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        Intent resume = shadowOf(app()).getNextStartedActivity();
        assertEquals(WaitAnswerActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals(order.id + "", resume.getStringExtra("order_id"));
        // The ACCEPTED order reaches the screen as status 1.
        assertEquals(1, resume.getIntExtra("status", -1));
        // The start comes from the order's origin, and the end from its destination.
        assertEquals(39.9087, resume.getDoubleExtra("mStart_lat", 0), 1e-6);
        assertEquals(116.4032, resume.getDoubleExtra("mEnd_lon", 0), 1e-6);
    }

    @Test
    public void aNewerVersionIsOfferedAtStartAndItsDownloadInstalled() throws Exception {
        // Setting a newer latest version makes the start offer an update.
        server.store().latest_version.version = "9.9";
        signIn("13800000001", "123456");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(server.store().latest_version.description, shadowOf(dialog).getMessage().toString());
        assertTrue(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        DownloadManager downloads = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        // The download id is read from preferences under SP_DOWNLOAD_ID, with -1 when it is
        // missing.
        long id = (Long) SPUtils.get(app(), Constant.SP_DOWNLOAD_ID, -1L);
        // The request must point at the server's file for version 9.9.
        assertEquals(server.url("files/app-9.9.apk"), shadowOf(shadowOf(downloads).getRequest(id)).getUri().toString());

        // the download finishes (the host's DownloadManager saves nothing: the test writes the file)
        File apk = new File(shadowOf(shadowOf(downloads).getRequest(id)).getDestination().getPath());
        // Three bytes are written so that the size of the installed file can be checked as 3.
        Files.write(apk.toPath(), new byte[] {1, 2, 3});
        // A completion broadcast with the same id leads to the install intent.
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle();
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive",
                install.getAction() + " " + install.getType());
        // The install URI opens through the content resolver and gives the written file of 3
        // bytes.
        assertEquals(3, app().getContentResolver().openFileDescriptor(install.getData(), "r").getStatSize());

        // a required version offers no way around it
        server.store().latest_version.is_required = 1;
        // Starting again repeats the version check, now with is_required set.
        launch();
        next();
        // The test waits for a new dialog, not the earlier one.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
    }

    @Test
    public void signOutEndsTheSessionAndReturnsToLogin() throws Exception {
        Activity main = signIn("13800000001", "123456");
        // The session id is read before sign-out so the test can check afterwards that the server
        // dropped it.
        String sid = PreferenceUtil.getValue("sid", app());
        Activity settings = open(main, R.id.left_setting);
        settings.findViewById(R.id.settings_signout).performClick();
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent login = shadowOf(app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // CLEAR_TASK must be set, so no earlier screen stays behind login.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(server.store().sessions.containsKey(sid));

        // After sign-out, a new start shows login again.
        launch();
        assertEquals(LoginActivity.class, next().getClass());
    }

    @Test
    public void anExpiredSessionLeadsBackToLogin() throws Exception {
        Activity main = signIn("13800000001", "123456");
        synchronized (server) {
            // Clearing every session on the server makes the next request made with the stored sid
            // fail as expired.
            server.store().sessions.clear();
        }
        // Opening coupons sends a request with the cleared session, and the screen then finishes.
        final Activity coupons = open(main, R.id.left_coupon);
        waitFor(() -> coupons.isFinishing());
        // The user is told to log in again, is sent to login and is marked as logged out.
        assertEquals(string(R.string.setting_reloging), ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(PreferenceUtil.getValueB("isLogin", true, app()));
    }
}
