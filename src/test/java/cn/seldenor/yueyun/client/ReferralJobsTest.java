/*
 * Exercises the referral and wallet screens under Robolectric against the in-process ApiServer.
 * dashboard() signs in and opens the dashboard, open() clicks a view and returns the screen it
 * started, and each test checks what the screens show, the last request's fields and the server's
 * store. Extra seed rows are added to server.store() inside a block synchronized on the server,
 * before the screen that loads them is opened or brought back. comeBack() pauses and resumes a
 * screen so it reloads, and toast() clears the toast record so only the toast from that click is
 * returned. Activity results between screens are handed over by hand with receiveResult.
 */
package cn.seldenor.yueyun.client;

import android.app.Activity;
import android.app.Instrumentation;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.cjj.MaterialRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;
import cn.seldenor.yueyun.client.activity.RecommendMainActivity;
import cn.seldenor.yueyun.client.activity.WithdrawAty;
import cn.seldenor.yueyun.client.model.api.ApiDefine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Referral and wallet jobs (issue 7): from the app's start, through the drawer's benefit item. */
public class ReferralJobsTest extends AppTest {

    @Test
    public void dashboardShowsTotalsAndRewardsAndARefreshShowsTheNewOnes() throws Exception {
        Activity dash = dashboard();
        assertEquals(RecommendMainActivity.class, dash.getClass());
        // The dashboard shows the seed's total and the first referral's name, status, reward and
        // date. The date text ends with a space.
        assertTrue(texts(dash.getWindow().getDecorView()).containsAll(Arrays.asList(
                "推广收益(元)", "236.50", "王五", "已注册,已使用", "120.0元", "2017-04-03 ")));

        // Store changes are made while holding the server's monitor, as in every seeding block of
        // these tests.
        synchronized (server) {
            server.store().commissions.add(commission("周八", 1000));
        }
        // Coming back reloads the dashboard. The total grows from 236.50 by 1000 to 1236.5, shown
        // in the larger unit as 1.2, and the history list holds 4 rows.
        comeBack(dash);
        waitFor(() -> shows(dash, "周八"));
        assertTrue(texts(dash.getWindow().getDecorView()).containsAll(Arrays.asList("推广收益(千元)", "1.2")));
        assertEquals(4, rows(dash, R.id.recommend_main_lv_recommend_history));
    }

    @Test
    public void inviteShowsAndSharesTheUsersLink() throws Exception {
        Activity invite = open(dashboard(), R.id.recommend_main_tv_tui);
        String link = ((TextView) invite.findViewById(R.id.invite_link)).getText().toString();
        // The invite link is the API root followed by the share path and uid 1.
        assertEquals(ApiDefine.HOST_ROOT_URL + "web/share-invitation/1", link);

        // Sharing to WeChat toasts success, and the last recorded share has that platform and the
        // same link.
        assertEquals("分享成功", toast(invite.findViewById(R.id.invite_share_wechat)));
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getLastShare().getPlatform());
        assertEquals(link, ShareAction.getLastShare().getMedia().getUrl());
    }

    @Test
    public void withdrawableSummaryShowsTheDashboardsValuesAndLeadsToWithdraw() throws Exception {
        Activity summary = open(dashboard(), R.id.recommend_main_tv_menu1);
        // The summary repeats the dashboard's totals, and the withdraw screen's hint repeats its
        // withdrawable 156.5.
        assertTrue(texts(summary.getWindow().getDecorView()).containsAll(Arrays.asList("236.5", "156.5", "50.0", "30.0")));

        Activity withdraw = open(summary, R.id.recom_btn1_btn_turn);
        assertEquals(WithdrawAty.class, withdraw.getClass());
        assertEquals("输入提现金额(当前可提现金额为156.5元)", text(withdraw, R.id.remark));
    }

    @Test
    public void commissionDetailsListTheUsersCommissions() throws Exception {
        Activity award = open(dashboard(), R.id.recommend_main_tv_menu2);
        waitFor(() -> shows(award, "赵六"));
        assertTrue(texts(award.getWindow().getDecorView()).containsAll(Arrays.asList(
                "236.5", "王五", "已注册,已消费", "120.00元", "已注册,未消费", "30.00元")));
        assertEquals(3, rows(award, R.id.recom_btn2_lv_history));
        // The details are requested with an empty status field.
        assertEquals("", server.lastRequest("share/commission-details").field("status"));
    }

    @Test
    public void withdrawalRecordsShowEachStatusOnceARefreshReplacesThemAndLoadMoreAfterASwitchShowsRows11To20() throws Exception {
        synchronized (server) {
            // One pending withdrawal of 20 and twenty with status 2 for amounts 1 to 20, each with
            // a new store id.
            server.store().withdrawals.add(withdrawal(20, 0));
            for (int i = 1; i <= 20; i++) {
                server.store().withdrawals.add(withdrawal(i, 2));
            }
        }
        Activity records = open(dashboard(), R.id.recommend_main_tv_menu3);
        // The first tab shows the seed's -50.00 row and a balance of 70.00.
        waitFor(() -> shows(records, "-50.00"));
        assertTrue(texts(records.getWindow().getDecorView()).containsAll(Arrays.asList("50.00", "余额：70.00")));

        // The checking tab lists only status 0, which here is the single seeded 20.
        records.findViewById(R.id.recom_btn3_rb_checking).performClick();
        waitFor(() -> shows(records, "-20.00"));
        assertEquals(1, rows(records, R.id.recom_btn3_lv_history));

        synchronized (server) {
            server.store().withdrawals.add(withdrawal(30, 0));
        }
        ((MaterialRefreshLayout) records.findViewById(R.id.mrl_refresh)).autoRefresh();
        waitFor(() -> rows(records, R.id.recom_btn3_lv_history) == 2 && shows(records, "-30.00"));
        assertEquals("0", server.lastRequest("withdraw/list").field("status"));

        ((MaterialRefreshLayout) records.findViewById(R.id.mrl_refresh)).autoRefreshLoadMore();
        // A load-more on the checking tab asks for by_no 2.
        waitFor(() -> "2".equals(server.lastRequest("withdraw/list").field("by_no")));
        // The fail tab shows the first 10 of the 20 status-2 rows. Its load-more asks for by_no 2
        // again, not 3, so the page number starts over on a switch, and rows 11 to 20 follow.
        records.findViewById(R.id.recom_btn3_rb_fail).performClick();
        waitFor(() -> rows(records, R.id.recom_btn3_lv_history) == 10);
        ((MaterialRefreshLayout) records.findViewById(R.id.mrl_refresh)).autoRefreshLoadMore();
        waitFor(() -> rows(records, R.id.recom_btn3_lv_history) == 20);
        assertEquals("2", server.lastRequest("withdraw/list").field("by_no"));
    }

    @Test
    public void membersArePagedAndComingBackDoesNotAppendPageOneAgain() throws Exception {
        synchronized (server) {
            // Nine first-level members of uid 1. With i below 9, the day in created_at stays one
            // digit.
            for (int i = 0; i < 9; i++) {
                ApiServer.Member m = new ApiServer.Member();
                m.uid = 1;
                m.grade = 1;
                m.real_name = "会员" + i;
                m.created_at = "2017-06-0" + (i + 1) + " 10:00:00";
                server.store().members.add(m);
            }
        }
        Activity members = open(dashboard(), R.id.recommend_main_tv_menu4);
        waitFor(() -> rows(members, R.id.recom_btn4_lv_members) == 10);
        // The header counts 11 first-level and 1 second-level members, so page one shows 10 rows
        // and page two adds the last 2.
        assertEquals("一级会员：11人\n二级会员：1人", text(members, R.id.recom_btn4_tv_salary));

        ((MaterialRefreshLayout) members.findViewById(R.id.mrl_refresh)).autoRefreshLoadMore();
        waitFor(() -> rows(members, R.id.recom_btn4_lv_members) == 12);
        assertEquals("2", server.lastRequest("share/team-member").field("page"));

        // Coming back reloads page one in place, giving 10 rows rather than 22.
        comeBack(members);
        waitFor(() -> rows(members, R.id.recom_btn4_lv_members) == 10);
    }

    @Test
    public void bindingACardChecksTheFieldsAndBindsItWithTheSentCode() throws Exception {
        // Opens the withdraw screen, then its title bar's card list, then the add-card screen.
        Activity cards = open(open(dashboard(), R.id.recommend_main_tv_withdraw), R.id.title_right_text);
        Activity add = open(cards, R.id.title_bar_right_menu);
        View commit = add.findViewById(R.id.bankcardcommit);
        // Fields are checked in order: phone present, phone format (a seven-digit number fails),
        // card number, card type, then code. Each toast comes from the app's string resources.
        assertEquals(app().getString(R.string.phone_not_empty), toast(commit));
        type(add, R.id.bankcardphone, "1380000");
        assertEquals(app().getString(R.string.phone_right), toast(commit));
        type(add, R.id.bankcardphone, "13800000001");
        assertEquals(app().getString(R.string.bankcardno_empty), toast(commit));
        type(add, R.id.bankcardno, "6217000010002000300");
        assertEquals(app().getString(R.string.bankcardtype_empty), toast(commit));
        type(add, R.id.bankcardtype, "建设银行");
        assertEquals(app().getString(R.string.yzm_not_empty), toast(commit));

        add.findViewById(R.id.bankcardselect).performClick();
        // The card-binding code uses verify_type 4, and server.code looks it up by phone and type.
        waitFor(() -> server.code("13800000001", 4) != null);
        assertEquals("4", server.lastRequest("user/sendverifycodebyuid").field("verify_type"));
        type(add, R.id.bankcardcode, "x");
        // A wrong code is refused by the server, while the right one binds the card and closes the
        // screen.
        assertEquals("验证码错误", toast(commit));
        type(add, R.id.bankcardcode, server.code("13800000001", 4));
        assertEquals("绑定银行卡成功", toast(commit));
        assertTrue(add.isFinishing());

        // Coming back reloads the list, which then holds the seed's card plus the new one.
        comeBack(cards);
        waitFor(() -> shows(cards, "建设银行"));
        assertEquals(2, rows(cards, R.id.rv_order));
    }

    @Test
    public void myCardsListTheBoundCardsAndDeleteOne() throws Exception {
        Activity cards = open(open(dashboard(), R.id.recommend_main_tv_withdraw), R.id.title_right_text);
        // The seed's card shows masked down to its last three digits, along with bank and holder
        // name.
        waitFor(() -> shows(cards, "6222**** **** ****445"));
        assertTrue(texts(cards.getWindow().getDecorView()).containsAll(Arrays.asList("工商银行", "张三")));

        RecyclerView list = (RecyclerView) cards.findViewById(R.id.rv_order);
        // Deleting the first card opens a popup naming its bank. Confirming empties both the list
        // and the store, and dismisses the popup.
        list.getChildAt(0).findViewById(R.id.card_detele).performClick();
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertEquals("确认要删除“工商银行卡”吗？", text(popup.getContentView(), R.id.detele_bankcard_title));
        assertEquals("删除成功！", toast(popup.getContentView().findViewById(R.id.detele_bankcard_commit)));
        assertEquals(0, rows(cards, R.id.rv_order));
        assertFalse(popup.isShowing());
        assertTrue(server.store().bank_cards.isEmpty());
    }

    @Test
    public void myCardsScrolledBeforeTheReloadOnComingBackKeepTheirRows() throws Exception {
        synchronized (server) {
            // Eleven extra cards; card i ends in 10 + i, so card 0's number ends in 410.
            for (int i = 0; i < 11; i++) {
                ApiServer.BankCard c = new ApiServer.BankCard();
                c.id = server.store().newId();
                c.uid = 1;
                c.name = "张三";
                c.bank_card = "62220202001122334" + (10 + i);
                c.bank_card_type = "建设银行";
                server.store().bank_cards.add(c);
            }
        }
        Activity cards = open(open(dashboard(), R.id.recommend_main_tv_withdraw), R.id.title_right_text);
        waitFor(() -> rows(cards, R.id.rv_order) == 10);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // A pause and resume reloads the list, and the scroll comes right after. The list must
        // still hold 10 rows and show the card ending in 410.
        instrumentation.callActivityOnPause(cards);
        instrumentation.callActivityOnResume(cards);
        cards.findViewById(R.id.rv_order).scrollBy(0, 2000);
        waitFor(() -> rows(cards, R.id.rv_order) == 10 && shows(cards, "6222**** **** ****410"));
    }

    @Test
    public void thePickerMarksTheCardPickedBeforeWhenItOpensAgain() throws Exception {
        Activity withdraw = open(dashboard(), R.id.recommend_main_tv_withdraw);
        Activity pick = open(withdraw, R.id.bankcardName);
        ListView list = (ListView) pick.findViewById(R.id.bankcard_list);
        // The picker lists two rows. Row 0 is a card, and in the next test row 1 opens the
        // add-card screen.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Row 0 is picked and the result handed back; when the picker opens again it marks that
        // row as selected.
        list.performItemClick(null, 0, 0);
        shadowOf(withdraw).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());

        Activity again = open(withdraw, R.id.bankcardName);
        ListView shown = (ListView) again.findViewById(R.id.bankcard_list);
        waitFor(() -> shown.getChildCount() == 2);
        assertEquals(View.VISIBLE, shown.getChildAt(0).findViewById(R.id.select_bank).getVisibility());
    }

    @Test
    public void aCardBoundFromThePickerShowsThereAndAWithdrawToAPickedCardIsCheckedAndShowsInTheRecords() throws Exception {
        Activity dash = dashboard();
        Activity withdraw = open(dash, R.id.recommend_main_tv_withdraw);
        View submit = withdraw.findViewById(R.id.immediate_withdrawal);
        // Submitting without a card is refused.
        assertEquals("请选择提现银行卡", toast(submit));

        Activity pick = open(withdraw, R.id.bankcardName);
        ListView list = (ListView) pick.findViewById(R.id.bankcard_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Row 1 of the picker opens the add-card screen, where a card is bound with the code sent
        // for type 4.
        list.performItemClick(null, 1, 1);
        Activity add = next();
        type(add, R.id.bankcardphone, "13800000001");
        type(add, R.id.bankcardno, "6228480010002345");
        type(add, R.id.bankcardtype, "农业银行");
        add.findViewById(R.id.bankcardselect).performClick();
        waitFor(() -> server.code("13800000001", 4) != null);
        type(add, R.id.bankcardcode, server.code("13800000001", 4));
        assertEquals("绑定银行卡成功", toast(add.findViewById(R.id.bankcardcommit)));
        shadowOf(pick).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // The picker reloads and shows the new card as its bank name with the last three digits of
        // 6228480010002345, that is 345.
        waitFor(() -> shows(pick, "农业银行(345)"));
        // Picking row 0 closes the picker, and the withdraw screen then shows that card's bank.
        list.performItemClick(null, 0, 0);
        assertTrue(pick.isFinishing());
        shadowOf(withdraw).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("工商银行", text(withdraw, R.id.bankcardName));

        // Amount checks: 0 is refused as too small, 200 exceeds the withdrawable 156.5, and 100 is
        // accepted and sent with card id 201.
        type(withdraw, R.id.money, "0");
        assertEquals("请输入大于1的提现金额", toast(submit));
        type(withdraw, R.id.money, "200");
        assertEquals("可提现余额不足", toast(submit));
        type(withdraw, R.id.money, "100");
        assertEquals("提现成功！", toast(submit));
        assertTrue(withdraw.isFinishing());
        assertEquals("201", server.lastRequest("withdraw/bank-card-withdraw").field("bank_card_id"));

        // The dashboard is brought back before the records open, and the new 100 appears under the
        // checking tab.
        comeBack(dash);
        Activity records = open(dash, R.id.recommend_main_tv_menu3);
        waitFor(() -> shows(records, "-50.00"));
        records.findViewById(R.id.recom_btn3_rb_checking).performClick();
        waitFor(() -> shows(records, "-100.00"));
    }

    // ---------------------------------------------------------------- helpers

    /** From the app's start: the seed user with referral data signs in and opens the drawer's benefit item. */
    private static Activity dashboard() throws Exception {
        Activity dash = open(signIn("13800000001", "123456"), R.id.left_benefit);
        // Waits for the first referral's name, so the dashboard's data has loaded before a test
        // uses it.
        waitFor(() -> shows(dash, "王五"));
        return dash;
    }

    /** Clicks the view and starts the Activity it asked for. */
    private static Activity open(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        // Runs the looper so a start posted by the click has happened before next() takes the
        // started activity.
        idle();
        return next();
    }

    /** The screen comes to the front again (another screen over it closed). */
    private static void comeBack(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pause then resume, as when a screen on top closes; the idle lets the reload that the
        // resume starts get going.
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        idle();
    }

    /** Clicks the view and returns the toast it leads to. */
    private static String toast(View view) throws Exception {
        // Clearing the toast record first keeps an earlier toast from ending the wait.
        ShadowToast.reset();
        view.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // Takes any root view, so a popup's content can be read as well as an activity's window.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean shows(Activity activity, String text) {
        List<String> shown = texts(activity.getWindow().getDecorView());
        // Matches a whole text exactly, not part of one.
        return shown.contains(text);
    }

    private static int rows(Activity activity, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(id)).getAdapter();
        // Returns 0 while the list has no adapter yet, so waitFor can poll before the screen has
        // filled the list.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static ApiServer.Commission commission(String name, double price) {
        // Builds a commission for uid 1 with a fixed creation time, and with is_sigin and status
        // both set to 1.
        ApiServer.Commission c = new ApiServer.Commission();
        c.uid = 1;
        c.real_name = name;
        c.commission_price = price;
        c.created_at = "2017-06-01 10:00:00";
        c.is_sigin = 1;
        c.status = 1;
        return c;
    }

    private static ApiServer.Withdrawal withdrawal(double amount, int status) {
        ApiServer.Withdrawal w = new ApiServer.Withdrawal();
        // Each withdrawal takes a fresh store id. Amount and status come from the caller, and
        // created_at is a fixed timestamp.
        w.id = server.store().newId();
        w.uid = 1;
        w.amount = amount;
        w.created_at = 1495000000;
        w.status = status;
        w.withdraw_type = 1;
        return w;
    }
}
