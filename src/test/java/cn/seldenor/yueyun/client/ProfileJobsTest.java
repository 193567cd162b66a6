/*
 * Drives the app's profile and settings screens end to end under Robolectric, against the
 * in-process ApiServer. Each test signs in, clicks real views, takes the next started screen with
 * next(), and then checks three things together: the toast, the request the server recorded, and
 * the state in its store or in PreferenceUtil. Robolectric does not deliver activity results on
 * its own, so results between screens are handed over by hand with receiveResult. The helpers at
 * the end type text, click a view by its text, read several views' texts joined by spaces, and
 * build taps and long presses from raw touch events where a plain click would skip a view's touch
 * handling.
 */
package cn.seldenor.yueyun.client;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import apiserver.ApiServer;
import cn.seldenor.yueyun.client.activity.MainActivity;
import cn.seldenor.yueyun.client.activity.MyIngormationAty;
import cn.seldenor.yueyun.client.utils.PreferenceUtil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile and settings jobs (issue 6): personal information, avatar, phone, password, feedback, addresses. */
public class ProfileJobsTest extends AppTest {

    @Test
    public void personalInformationIsEditedAndTheDrawerFollows() throws Exception {
        // Signs in as the seeded user, and the drawer avatar opens the personal information
        // screen, whose four rows start with the seed's profile.
        Activity main = signIn("13800000001", "123456");
        main.findViewById(R.id.left_avatar).performClick();
        Activity info = next();
        assertEquals(MyIngormationAty.class, info.getClass());
        assertEquals("张三 28 男 13800000001", shown(info, R.id.myinfo_nickname, R.id.myinfo_age, R.id.myinfo_sex,
                R.id.myinfo_phone));

        info.findViewById(R.id.myinfo_nickname_row).performClick();
        // A blank answer is refused on the device. The toast appears once the looper has run, and
        // no change-profile request reaches the server.
        answer(" ");
        idle();
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("user/change-profile"));

        info.findViewById(R.id.myinfo_nickname_row).performClick();
        answer("王五");
        assertEquals("修改成功", waitForToast());
        info.findViewById(R.id.myinfo_age_row).performClick();
        answer("30");
        waitForToast();
        info.findViewById(R.id.myinfo_sex_row).performClick();
        // Picks the second entry in the gender list; the request below carries it as gender=2 and
        // the screen shows it as 女.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitForToast();

        // The last request is the gender change, yet it still carries the new nickname and age, so
        // each edit sends the whole profile with uid and the stored sid rather than only the
        // changed field.
        assertEquals("{uid=1, sid=" + PreferenceUtil.getValue("sid", app()) + ", nickname=王五, age=30, gender=2}",
                server.lastRequest("user/change-profile").fields.toString());
        ApiServer.User user = server.store().user(1);
        assertEquals("王五 30 2", user.nickname + " " + user.age + " " + user.gender);
        // The screen's rows reflect all three edits without reopening it.
        assertEquals("王五 30 女 13800000001", shown(info, R.id.myinfo_nickname, R.id.myinfo_age, R.id.myinfo_sex,
                R.id.myinfo_phone));
        // The drawer of the still-open main screen follows as well, with its name and age label
        // rebuilt from the new values.
        assertEquals("王五 年龄：30岁", shown(main, R.id.left_name, R.id.left_num));
    }

    @Test
    public void newAvatarIsTakenUploadedStoredAndShown() throws Exception {
        Activity main = signIn("13800000001", "123456");
        main.findViewById(R.id.left_avatar).performClick();
        Activity info = next();
        // Camera permission is granted before the row is clicked so the camera screen can open.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        info.findViewById(R.id.myinfo_avatar_row).performClick();
        Activity camera = next();
        camera.findViewById(R.id.take_picture_shutter).performClick();
        // Robolectric's camera hands an empty JPEG: a 40x30 photo stands in for the sensor's picture
        String path = shadowOf(app()).peekNextStartedActivity().getStringExtra("filePath");
        FileOutputStream out = new FileOutputStream(path);
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        Activity preview = next();
        clickText(preview, "使用照片");
        // The preview's result goes to the camera screen, and then the camera's result and data go
        // to the information screen, which performs the upload.
        shadowOf(camera).receiveResult(preview.getIntent(), shadowOf(preview).getResultCode(), null);
        shadowOf(info).receiveResult(camera.getIntent(), shadowOf(camera).getResultCode(),
                shadowOf(camera).getResultIntent());
        assertEquals("修改成功", waitForToast());

        ApiServer.Request upload = server.lastRequest("user/change-avatar");
        assertEquals("1", upload.field("uid"));
        // The uploaded part must hold exactly the bytes of the file written above.
        assertArrayEquals(Files.readAllBytes(new File(path).toPath()), upload.file("avatar").data);
        // The store's avatar path, turned into a full server URL, must equal what the app saved
        // under the preference key avator.
        String url = server.url(server.store().user(1).avatar);
        assertEquals(url, PreferenceUtil.getValue("avator", app()));
        // the preview turned the photo upright; this screen and the drawer load it back from its new address
        waitFor(() -> pictureHeight(info.findViewById(R.id.myinfo_avatar)) == 40
                && pictureHeight(main.findViewById(R.id.left_avatar)) == 40);
    }

    /**
     * Returns the height of the bitmap an ImageView shows, or 0 while it shows no BitmapDrawable.
     * The 40-wide, 30-high test photo reads 40 only once the rotated copy is loaded.
     */
    private static int pictureHeight(View view) {
        Drawable picture = ((ImageView) view).getDrawable();
        return picture instanceof BitmapDrawable ? ((BitmapDrawable) picture).getBitmap().getHeight() : 0;
    }

    @Test
    public void boundPhoneChangesOnlyWithTheSentCode() throws Exception {
        // settings() signs in fresh, so the bound number starts as the seed's.
        settings().findViewById(R.id.settings_phone).performClick();
        Activity update = next();
        type(update, R.id.updatephone_phone, "13900000009");
        update.findViewById(R.id.updatephone_obtain).performClick();
        // The code is sent asynchronously, so the wait ends once the server has recorded a code
        // for the new number. The request marks it with verify_type 6.
        waitFor(() -> server.lastCode("13900000009") != null);
        assertEquals("6", server.lastRequest("user/sendverifycodebyuid").field("verify_type"));

        // A wrong code is refused by the server, and the stored number stays unchanged.
        type(update, R.id.updatephone_verification, "0");
        update.findViewById(R.id.updatephone_commit).performClick();
        assertEquals("验证码错误", waitForToast());
        assertEquals("13800000001", server.store().user(1).mobile_phone);

        type(update, R.id.updatephone_verification, server.lastCode("13900000009"));
        update.findViewById(R.id.updatephone_commit).performClick();
        assertEquals("修改成功", waitForToast());
        assertEquals("13900000009", server.store().user(1).mobile_phone);
        // On success the number is saved locally as well, and the screen closes.
        assertEquals("13900000009", PreferenceUtil.getValue("mobile_phone", app()));
        assertTrue(update.isFinishing());
    }

    @Test
    public void passwordChangeChecksBothStepsAndOnlyTheNewOneLogsIn() throws Exception {
        Activity settings = settings();
        settings.findViewById(R.id.settings_password).performClick();
        Activity change = next();
        TextView button = (TextView) change.findViewById(R.id.change_password_nextorcommit);
        // The empty old password is caught locally, so its toast is already there without waiting.
        button.performClick();
        assertEquals("原密码不能为空", ShadowToast.getTextOfLatestToast());
        type(change, R.id.change_password_oldpassword, "111111");
        button.performClick();
        // A wrong old password goes to the server and is refused, and the button keeps its
        // first-step label.
        assertEquals("密码错误", waitForToast());
        assertEquals("下一步", button.getText().toString());
        type(change, R.id.change_password_oldpassword, "123456");
        button.performClick();
        // Only an old password the server accepts switches the button to its finishing label and
        // shows the new-password fields.
        waitFor(() -> "完成".equals(button.getText().toString()));
        assertEquals(View.VISIBLE, change.findViewById(R.id.change_password_commit).getVisibility());

        // Each triple is the new password, its repeat and the expected toast: empty, mismatched,
        // and equal to the old one. All three are refused locally, which the null check after the
        // loop confirms.
        String[][] refused = {{"", "", "新密码不能为空"}, {"abcdef", "abcdeg", "两次输入的新密码不一致"},
                {"123456", "123456", "新密码不能与原密码相同"}};
        for (String[] c : refused) {
            type(change, R.id.change_password_newpassword, c[0]);
            type(change, R.id.change_password_renewpassword, c[1]);
            button.performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        assertNull(server.lastRequest("user/change-password"));
        type(change, R.id.change_password_newpassword, "abcdef");
        type(change, R.id.change_password_renewpassword, "abcdef");
        button.performClick();
        assertEquals("修改成功", waitForToast());
        assertTrue(change.isFinishing());

        // Signing out starts the login screen asynchronously, hence the wait before next().
        settings.findViewById(R.id.settings_signout).performClick();
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Activity login = next();
        type(login, R.id.userlogin_phone, "13800000001");
        type(login, R.id.userlogin_password, "123456");
        login.findViewById(R.id.usetlogin_commit).performClick();
        // After the change the old password no longer logs in, while the new one reaches
        // MainActivity.
        assertEquals("密码错误", waitForToast());
        type(login, R.id.userlogin_password, "abcdef");
        login.findViewById(R.id.usetlogin_commit).performClick();
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackIsCheckedAndKeptByTheServer() throws Exception {
        settings().findViewById(R.id.settings_feedback).performClick();
        Activity feedback = next();
        View send = feedback.findViewById(R.id.feedback_button);
        send.performClick();
        // Empty content and then a seven-digit contact number are each refused on the device
        // before any request is sent.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.feedback_edittext, "司机很准时");
        type(feedback, R.id.feedback_phone, "1380000");
        send.performClick();
        assertEquals("请输入正确的联系电话", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("feedback/index"));

        type(feedback, R.id.feedback_phone, "13900000009");
        send.performClick();
        assertEquals("反馈成功，感谢您的意见", waitForToast());
        assertTrue(feedback.isFinishing());
        // The server keeps the feedback against uid 1, with the content and the contact number as
        // typed.
        ApiServer.Feedback kept = server.store().feedbacks.get(0);
        assertEquals("1 司机很准时 13900000009", kept.uid + " " + kept.content + " " + kept.mobile);
    }

    @Test
    public void homeAndCompanyAddressesAreSetThroughThePickerAndDeleted() throws Exception {
        // A fresh last-known GPS fix lets the home screen fill its start field, and the wait after
        // sign-in relies on it.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Activity main = signIn("13800000001", "123456");
        waitFor(() -> shown(main, R.id.tv_start).length() > 0);
        // after a new login the screen shows what the express bus stored from the server
        waitFor(() -> "南锣鼓巷".equals(PreferenceUtil.getValue("home_address", app())));
        main.findViewById(R.id.left_setting).performClick();
        next().findViewById(R.id.settings_address).performClick();
        Activity addresses = next();
        // shown adds the separator even when a text is empty, so the seed's home plus an empty
        // company reads as the home name followed by one trailing space.
        assertEquals("南锣鼓巷 ", shown(addresses, R.id.common_address_home, R.id.common_address_company));

        addresses.findViewById(R.id.common_company).performClick();
        Activity picker = next();
        type(picker, R.id.et_search, "西单");
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.rv_search);
        // The search is answered asynchronously, and exactly one match is expected.
        waitFor(() -> list.getChildCount() == 1);
        // The row is tapped with touch events through the list rather than performClick, so the
        // list's touch handling sees it.
        tap(list.getChildAt(0));
        assertEquals("设置地址成功", waitForToast());
        assertTrue(picker.isFinishing());
        // The picker's result is delivered by hand. The company row then updates, and the server
        // stores the address under address_code 1.
        shadowOf(addresses).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        assertEquals("西单大悦城", shown(addresses, R.id.common_address_company));
        assertEquals("1", server.lastRequest("shunfengche/commonly-used-address").field("address_code"));
        assertEquals("西单大悦城", server.store().user(1).addresses.get("1").address);

        // the seed's home address, deleted by a long press and the dialog's 确定
        addresses.findViewById(R.id.common_home).performLongClick();
        // Here the negative button is the one that confirms the deletion.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("删除成功", waitForToast());
        // Deleting home sends set-home-site with an empty site, and the store's entry under code 0
        // disappears.
        assertEquals("", server.lastRequest("user/set-home-site").field("site"));
        assertNull(server.store().user(1).addresses.get("0"));

        // the express bus's picker offers what is stored
        main.findViewById(R.id.tv_end).performClick();
        picker = next();
        // The home screen's destination picker shows the cleared home as its prompt to set one,
        // next to the new company address.
        assertEquals("家\n设置家的地址 公司\n西单大悦城", shown(picker, R.id.tv_home, R.id.tv_company));
    }

    @Test
    public void aLongPressOnAnAddressOnlyAsksToDeleteIt() throws Exception {
        settings().findViewById(R.id.settings_address).performClick();
        Activity addresses = next();
        int[] rows = {R.id.common_home, R.id.common_company};
        String[] asked = {"确定删除家的地址吗？", "确定删除公司地址吗？"};
        for (int i = 0; i < rows.length; i++) {
            // The long press is built from touch events so the view's own long-press timing runs.
            // Afterwards a dialog asks in the row's own wording, and no screen has started, so the
            // press did not also count as a click.
            longPress(addresses.findViewById(rows[i]));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(asked[i], shadowOf(dialog).getMessage().toString());
            assertNull(shadowOf(app()).peekNextStartedActivity());
            // The other test confirms deletion with the negative button, so the positive one
            // closes each dialog here.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    @Test
    public void infoPagesDescriptionsAndTheCustomerServiceCall() throws Exception {
        Activity main = signIn("13800000001", "123456");
        main.findViewById(R.id.left_customer).performClick();
        idle(); // ButterKnife takes the next click once the looper has run
        Intent dial = shadowOf(app()).getNextStartedActivity();
        // The drawer's customer-service item starts a dial intent for a fixed number.
        assertEquals(Intent.ACTION_DIAL + " tel:01000000000", dial.getAction() + " " + dial.getDataString());

        main.findViewById(R.id.left_setting).performClick();
        Activity settings = next();
        // Each row holds the screen with the item, the item, the expected title and the article
        // number the page's WebView must load. The drawer's contact item and the settings' about
        // item both lead to article 4.
        Object[][] pages = {{main, R.id.left_contactservice, "关于我们", "4"}, {main, R.id.left_problem, "司机招募", "2"},
                {settings, R.id.settings_guide, "用户指南", "5"}, {settings, R.id.settings_clause, "服务条款", "3"},
                {settings, R.id.settings_about, "关于我们", "4"}};
        for (Object[] page : pages) {
            ((Activity) page[0]).findViewById((Integer) page[1]).performClick();
            Activity about = next();
            assertEquals(page[2] + " http://api.taxi-app.example/article/article-info/" + page[3],
                    shown(about, R.id.title_text) + " " + shadowOf(web(about)).getLastLoadedUrl());
        }
        int[] services = {R.id.settings_insurance, R.id.settings_credit, R.id.settings_law, R.id.settings_problem};
        for (int id : services) {
            settings.findViewById(id).performClick();
            Activity service = next();
            // These pages fetch their content first and then load it as HTML data, so the wait
            // ends once loadDataWithBaseURL has been called.
            waitFor(() -> shadowOf(web(service)).getLastLoadDataWithBaseURL() != null);
            // The type the page asked for selects the stored description whose title and data the
            // page must show.
            String type = server.lastRequest("description/info").field("type");
            ApiServer.Description d = server.store().descriptions.get(type);
            assertEquals(d.title + " " + d.data, shown(service, R.id.title_text) + " "
                    + shadowOf(web(service)).getLastLoadDataWithBaseURL().data);
        }
    }

    @Test
    public void onlyBackClosesTheInfoPages() throws Exception {
        Activity settings = settings();
        for (int id : new int[] {R.id.settings_about, R.id.settings_insurance}) {
            settings.findViewById(id).performClick();
            Activity page = next();
            // An unrelated key leaves the page open, and only back finishes it, for both an
            // article page and a description page.
            page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
            assertFalse(page.isFinishing());
            page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void aRebuiltHomeScreenRefreshesTheChatListOncePerMessage() throws Exception {
        Activity main = signIn("13800000001", "123456");
        // Rebuilding the home screen destroys the first instance and creates a second one.
        main.recreate(); // as on rotation
        idle();
        // A single-element array lets the anonymous receiver count while the variable stays
        // effectively final.
        int[] refreshes = {0};
        app().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshes[0]++;
            }
        }, new IntentFilter("refresh_chat_list"));
        // A send-type text message is made to look incoming by giving it another sender and
        // passing it to receiveMessage.
        EMMessage message = EMMessage.createTxtSendMessage("马上到", EMClient.getInstance().getCurrentUser());
        message.setFrom("13900000002");
        EMClient.getInstance().chatManager().receiveMessage(message);
        idle();
        // Exactly one refresh broadcast must follow the one message, even after the rebuild.
        assertEquals(1, refreshes[0]);
    }

    private static WebView web(Activity activity) {
        return (WebView) activity.findViewById(R.id.webview);
    }

    /** Signs in as the first seed user and opens the drawer's settings. */
    private static Activity settings() throws Exception {
        signIn("13800000001", "123456").findViewById(R.id.left_setting).performClick();
        return next();
    }

    /**
     * Sets the text directly, so no key events are sent.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A tap at the middle of the view, through its parent's touch handling. */
    private static void tap(View view) {
        // Coordinates are in the parent's frame, because getLeft and getTop are relative to it.
        // For example, a child at left 0 and top 100, sized 300 by 60, is tapped at 150, 130.
        ViewGroup parent = (ViewGroup) view.getParent();
        float x = view.getLeft() + view.getWidth() / 2f;
        float y = view.getTop() + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, well short of a long press.
        parent.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A press held past the long-press time, through the view's touch handling. */
    private static void longPress(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Runs the main looper 100 ms past the long-press timeout, so the callback posted on the
        // down event fires before the up event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        // Runs whatever the long press posted before the caller looks for the dialog.
        idle();
    }

    /** Clicks the view that shows the text. */
    private static void clickText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Clicks only the first match; with no match, get(0) throws IndexOutOfBoundsException.
        found.get(0).performClick();
    }

    /** Types into the latest input dialog and confirms it. */
    private static void answer(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The texts of the views, joined by spaces. */
    private static String shown(Activity activity, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            // A space goes before every text but the first, and an empty text still gets its
            // separator.
            out.append(out.length() == 0 ? "" : " ").append(((TextView) activity.findViewById(id)).getText());
        }
        return out.toString();
    }
}
