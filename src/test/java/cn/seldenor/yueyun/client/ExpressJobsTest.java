/*
 * Drives express-ride booking on the home screen's first tab end to end. Each test signs in
 * through the app's start, sets the device's GPS fix, taps views, and reads the results from the
 * views, from private fields of the fragment and map, and from the requests the local API server
 * recorded. The helpers share the home field, which signIn or signInAt sets and every view lookup
 * reads, so one of them must run first in each test. Picker screens are started by hand from the
 * intent the home screen asked for, and their results are handed back with returnResult.
 */
package cn.seldenor.yueyun.client;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;
import com.amap.api.services.nearby.NearbySearch;
import com.amap.api.services.nearby.UploadInfo;

import net.galtenex.seldenor.expressbus.model.bean.nearinfo;
import net.galtenex.seldenor.expressbus.ui.activity.ExpressbusFragment;
import net.galtenex.seldenor.expressbus.ui.activity.WaitAnswerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import apiserver.ApiServer;
import apiserver.ExpressApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Booking an express ride on the home screen's first tab (ExpressbusFragment), from the app's start. */
public class ExpressJobsTest extends AppTest {

    /**
     * Pickup fix used by most tests; the sign-in waits expect the located building's name to be
     * shown for it.
     */
    private static final LatLng GUOMAO = new LatLng(39.9091, 116.4593);
    /**
     * Home screen of the current test; null until signIn returns, so text, map and fragment calls
     * need it set first.
     */
    private FragmentActivity home;

    @Test
    public void locateMeWithTheButtonAndByDraggingTheMap() throws Exception {
        home = (FragmentActivity) signIn("13800000001", "123456");
        // No position: the pickup stays empty and the address picker waits for a fix.
        assertEquals("", text(R.id.tv_start));
        // With no fix, tapping the destination only toasts and starts no picker, as the next
        // asserts check.
        home.findViewById(R.id.tv_end).performClick();
        assertEquals("定位中，请稍候", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
        View myLocation = home.findViewById(R.id.myLocation);
        // Tapping locate with no fix must leave the button unselected once the looper has run.
        myLocation.performClick();
        idle();
        assertFalse(myLocation.isSelected());

        at(GUOMAO);
        // The second quick tap lands while the first locate is still running and gets the busy
        // toast instead.
        myLocation.performClick();
        myLocation.performClick();
        assertEquals("正在获取您的位置中，请勿点击", ShadowToast.getTextOfLatestToast());
        idle();
        assertEquals("国贸大厦", text(R.id.tv_start));
        // After the camera moves, the map's centre must be within 2 m of the fix.
        assertNear(GUOMAO, centre(), 2);

        // Drag 国贸商城 under the pickup marker in the screen's centre.
        LatLng mall = new LatLng(39.9099, 116.4602);
        // The mall's screen point is taken before the drag, so dragging it to the view's centre
        // puts it under the pickup marker.
        Point from = map().getProjection().toScreenLocation(mall);
        View mapView = home.findViewById(R.id.map);
        // A down at the mall, a move to the centre and an up make one pan gesture; the map's
        // centre then lands on the mall.
        touch(mapView, MotionEvent.ACTION_DOWN, from.x, from.y);
        touch(mapView, MotionEvent.ACTION_MOVE, mapView.getWidth() / 2f, mapView.getHeight() / 2f);
        touch(mapView, MotionEvent.ACTION_UP, mapView.getWidth() / 2f, mapView.getHeight() / 2f);
        idle();
        assertNear(mall, centre(), 2);
        assertEquals("国贸商城", text(R.id.tv_start));
    }

    @Test
    public void aFixArrivingAfterTheHomeScreenClosedIsDropped() throws Exception {
        signInAt(GUOMAO);
        // The user taps locate, and the home screen is taken down before the fix comes.
        home.findViewById(R.id.myLocation).performClick();
        // Takes the started Activities down before any looper work runs; the test passes when the
        // pending locate work, run by the idle below, throws nothing.
        closeScreens();
        idle();
    }

    @Test
    public void nearbyCarsFollowTheDriversOnThePollersTimer() throws Exception {
        // The try holds driver moves that outlive the test in the nearby service; the finally puts
        // every seed driver back.
        try {
            signInAt(GUOMAO);
            // The four seed drivers near the fix show after the first poll, with one marker each,
            // since cars fails on duplicates.
            waitFor(() -> cars().keySet().equals(ids("9001", "9002", "9003", "9004")));
            Marker car1 = cars().get("9001");
            Marker car2 = cars().get("9002");
            // Kept to check that a moved marker slides from here instead of jumping.
            LatLng was = car2.getPosition();
            assertNear(new LatLng(39.9065, 116.462), was, 1);

            // 9002 drives on, 9003 and 9004 leave the radius: the next poll slides one and drops both.
            LatLng now = new LatLng(39.9075, 116.4615);
            drive("9002", now);
            drive("9003", new LatLng(40.2, 116.9));
            drive("9004", new LatLng(40.21, 116.91));
            // await instead of waitFor, since the poll that drops them can be up to a whole timer
            // period away.
            await(() -> !cars().keySet().containsAll(ids("9003", "9004")));
            assertEquals(ids("9001", "9002"), cars().keySet());
            // The same Marker objects survive the poll; the identity check shows markers are
            // moved, not recreated.
            assertTrue(car1 == cars().get("9001") && car2 == cars().get("9002"));
            // Right after the poll, car2 is still at its old place within 1 m, because the move is
            // animated.
            assertNear(was, car2.getPosition(), 1);
            // Three seconds of looper time let the slide finish, so car2 then sits at the new
            // position and is still on the map.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertNear(now, car2.getPosition(), 1);
            assertTrue(overlays().contains(car2));

            // No driver left in the radius: every car goes.
            drive("9001", new LatLng(40.22, 116.92));
            drive("9002", new LatLng(40.23, 116.93));
            // Waits until a poll takes both remaining markers off the map's overlays.
            await(() -> !overlays().containsAll(Arrays.asList(car1, car2)));
            // Both the id map and the map's overlays must be free of the two markers.
            assertTrue(cars().isEmpty() && Collections.disjoint(overlays(), Arrays.asList(car1, car2)));
        } finally {
            // Re-uploads each seed driver at its seed coordinates, even after a failed assert, so
            // later tests find the same four cars.
            for (PlaceData.Driver d : PlaceData.get().drivers()) {
                drive(d.id, new LatLng(d.lat, d.lon));
            }
        }
    }

    @Test
    public void nearbyCarsComeBackAfterARouteAndBack() throws Exception {
        signInAt(GUOMAO);
        // cars counts only markers still on the map, so four means every driver is drawn.
        waitFor(() -> cars().size() == 4);
        pick(R.id.tv_end, "三里屯", "三里屯太古里");
        waitFor(() -> home.findViewById(R.id.cardview2).getVisibility() == View.VISIBLE);
        // While the route card shows, no car markers stay on the map.
        assertTrue(cars().isEmpty());
        // onKeyDown returns true when the home screen handles back itself, here leaving the route
        // view.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // The drivers are still in range: the next poll shows them again.
        await(() -> cars().size() == 4);
    }

    @Test
    public void leavingTheHomeScreenBeforeTheFirstFixLeavesThePollerToTheFix() throws Exception {
        // Signs in without setting a fix, unlike signInAt.
        home = (FragmentActivity) signIn("13800000001", "123456");
        // No position yet: another screen comes over the home screen and closes.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // A pause and resume through Instrumentation runs the lifecycle calls an overlaid screen
        // would cause, still with no fix.
        instrumentation.callActivityOnPause(home);
        instrumentation.callActivityOnResume(home);
        idle();
        at(GUOMAO);
        home.findViewById(R.id.myLocation).performClick();
        // The cars appear only if the poller starts from the fix that comes after the resume that
        // had none.
        waitFor(() -> cars().size() == 4);
    }

    @Test
    public void addressPickerSearchesTheChosenCityAndOffersHome() throws Exception {
        signInAt(GUOMAO);
        // The start picker searches the located city; a picked city is searched from the next keyword on.
        home.findViewById(R.id.tv_start).performClick();
        // next takes the picker the start field asked for and runs its start-up.
        Activity picker = next();
        assertEquals("北京市", ((TextView) picker.findViewById(R.id.tv_city)).getText().toString());
        // The keyword search lists results in the located city only, in this order.
        assertEquals(Arrays.asList("天安门广场", "中关村广场"), search(picker, "广场"));
        picker.findViewById(R.id.tv_city).performClick();
        // The city request is kept so its result can be handed back to the picker by hand.
        Intent cityRequest = shadowOf(app()).getNextStartedActivity();
        Activity cities = start(cityRequest);
        ListView list = (ListView) cities.findViewById(R.id.city_picker_list);
        assertEquals("广州市", list.getItemAtPosition(0));
        // A click on position 0 picks the first listed city and finishes the city list with a
        // result.
        list.performItemClick(null, 0, 0);
        // receiveResult delivers the city list's code and data to the picker as Android would.
        shadowOf(picker).receiveResult(cityRequest, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("广州市", ((TextView) picker.findViewById(R.id.tv_city)).getText().toString());
        // The next keyword is searched in the chosen city and gives a single result.
        assertEquals(Collections.singletonList("广州火车站"), search(picker, "火车站"));

        // Backing out of the destination picker leaves the pickup screen as it was.
        home.findViewById(R.id.tv_end).performClick();
        Intent request = shadowOf(app()).getNextStartedActivity();
        picker = start(request);
        // Back without a choice; returnResult then checks that the picker finished and hands back
        // whatever result it set.
        picker.onBackPressed();
        returnResult(request, picker);
        // The pickup views stay shown, so a cancelled pick leaves the pickup screen as it was.
        assertEquals(View.VISIBLE, home.findViewById(R.id.myLocation).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.cardview1).getVisibility());

        // The home shortcut (the seed's 南锣鼓巷) becomes the destination with its stored coordinates.
        home.findViewById(R.id.tv_end).performClick();
        request = shadowOf(app()).getNextStartedActivity();
        picker = start(request);
        // The home shortcut shows a label line, a newline, then the stored address from the
        // server's data.
        assertEquals("家\n南锣鼓巷", ((TextView) picker.findViewById(R.id.tv_home)).getText().toString());
        picker.findViewById(R.id.tv_home).performClick();
        returnResult(request, picker);
        assertEquals("南锣鼓巷", text(R.id.tv_end));
        // The fare request comes back on the server's thread, so its arrival is awaited.
        waitFor(() -> server.lastRequest("price/calculate-price") != null);
        // The distance sent must match the drive from the fix to the stored home coordinates, both
        // rounded to whole metres; e.g. a 3000 m straight line gives 3900.
        assertEquals(Math.round(route(GUOMAO, new LatLng(39.9373, 116.4032))),
                Math.round(Double.parseDouble(server.lastRequest("price/calculate-price").fields.get("distance"))));
    }

    @Test
    public void emptyWorkShortcutPicksAndSavesTheAddress() throws Exception {
        signInAt(GUOMAO);
        // Both shortcuts were fetched at start: home "0" (stored), then company "1" (none).
        assertEquals(Arrays.asList("0", "1"), addressCodes());

        home.findViewById(R.id.tv_end).performClick();
        Activity picker = next();
        // Tapping an empty work shortcut hides the shortcut row, and the picker then chooses the
        // address to save.
        picker.findViewById(R.id.tv_company).performClick();
        assertEquals(View.GONE, picker.findViewById(R.id.ll_home_company_address).getVisibility());
        search(picker, "国贸");
        // Tapping the result row saves it as the work address; the toast confirms it and the
        // picker finishes.
        tapRow((RecyclerView) picker.findViewById(R.id.rv_search), "国贸商城");
        assertEquals("设置地址成功", waitForToast());
        assertTrue(picker.isFinishing());
        // The save request carries the picked building's name, code 1 for work, and its
        // coordinates as strings.
        Map<String, String> sent = server.lastRequest("shunfengche/commonly-used-address").fields;
        assertEquals("国贸商城", sent.get("address"));
        assertEquals("1", sent.get("address_code"));
        assertEquals("116.4602", sent.get("lon"));
        assertEquals("39.9099", sent.get("lat"));

        // Now the shortcut returns it.
        home.findViewById(R.id.tv_end).performClick();
        Intent request = shadowOf(app()).getNextStartedActivity();
        picker = start(request);
        // With a saved work address, the same tap returns it as the destination.
        picker.findViewById(R.id.tv_company).performClick();
        returnResult(request, picker);
        assertEquals("国贸商城", text(R.id.tv_end));
    }

    @Test
    public void routeAndFareOfThePickedDestination() throws Exception {
        signInAt(GUOMAO);
        assertEquals("国贸大厦", text(R.id.tv_start));
        // No destination yet: the route search stops at its toast.
        fragment().searchRouteResult(2, 0);
        assertEquals("终点未设置", ShadowToast.getTextOfLatestToast());
        idle();

        LatLng end = new LatLng(39.9335, 116.4546);
        pick(R.id.tv_end, "三里屯", "三里屯太古里");
        waitFor(() -> home.findViewById(R.id.cardview2).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.cardview3).getVisibility());
        Map<String, String> sent = server.lastRequest("price/calculate-price").fields;
        double metres = Double.parseDouble(sent.get("distance"));
        double seconds = Double.parseDouble(sent.get("duration"));
        // The distance sent is within 1 m of the computed drive from the fix to the destination.
        assertEquals(route(GUOMAO, end), metres, 1);
        assertTrue(seconds > 0);
        // Both fares come from the same distance and duration and are shown with two decimals,
        // e.g. 23.456 shows as 23.46 between the prefix and the suffix.
        assertEquals("约" + money(ExpressApi.poolPrice(metres, seconds)) + "元", text(R.id.pinche_price));
        assertEquals("约" + money(ExpressApi.price(metres, seconds)) + "元", text(R.id.pinche_price_textview_false));
        // The route is drawn and the camera spans both ends.
        boolean line = false;
        // Any Polyline among the map's overlays counts as the drawn route.
        for (Object o : overlays()) {
            line |= o instanceof Polyline;
        }
        assertTrue(line);
        for (LatLng p : new LatLng[]{GUOMAO, end}) {
            // Each end's screen point must fall inside the map view's bounds, so the camera covers
            // the whole route.
            Point at = map().getProjection().toScreenLocation(p);
            View mapView = home.findViewById(R.id.map);
            assertTrue(at.x >= 0 && at.x <= mapView.getWidth() && at.y >= 0 && at.y <= mapView.getHeight());
        }
    }

    @Test
    public void aRefusedFareFreesTheBackKey() throws Exception {
        signInAt(GUOMAO);
        // the server's routes come back with its reset before the next test
        server.route("price/calculate-price", r -> ApiServer.fail("暂不支持该服务类型"));
        pick(R.id.tv_end, "三里屯", "三里屯太古里");
        waitFor(() -> "暂不支持该服务类型".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, home.findViewById(R.id.cardview3).getVisibility());
        // The waiting animation is read by reflection; it must have stopped once the fare failed.
        assertFalse(((ValueAnimator) field(fragment(), "valueAnimator")).isRunning());
        // Back returns to the pickup screen.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.cardview1).getVisibility());
        assertEquals("到哪里去", text(R.id.tv_end));
    }

    @Test
    public void publishPooledWithSeatsThenExclusive() throws Exception {
        signInAt(GUOMAO);
        LatLng end = new LatLng(39.9335, 116.4546);
        pick(R.id.tv_end, "三里屯", "三里屯太古里");
        waitFor(() -> home.findViewById(R.id.cardview2).getVisibility() == View.VISIBLE);
        Map<String, String> priced = server.lastRequest("price/calculate-price").fields;
        double metres = Double.parseDouble(priced.get("distance"));
        double seconds = Double.parseDouble(priced.get("duration"));

        // Pooled, three seats: the confirmation dialog publishes.
        home.findViewById(R.id.pinche_RL).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.num_time_LL).getVisibility());
        home.findViewById(R.id.num_time_LL).performClick();
        Dialog seats = ShadowDialog.getLatestDialog();
        // Sets the dialog's first NumberPicker to 2 and confirms with its button; value 2 shows as
        // 3 seats.
        find(seats.getWindow().getDecorView(), NumberPicker.class, null).setValue(2);
        find(seats.getWindow().getDecorView(), Button.class, "确定").performClick();
        assertEquals("3", text(R.id.tv_number));
        // call opens a notice dialog for the pooled ride, and its button publishes the order.
        home.findViewById(R.id.call).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.i_know).performClick();
        // Publishing comes back on the server's thread; the next started Activity shows that it
        // finished.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);

        Map<String, String> sent = server.lastRequest("kuaiche/publish-kuaiche").fields;
        assertEquals("1", sent.get("car_pooling"));
        assertEquals("3", sent.get("seat_num"));
        assertEquals("10", sent.get("service_type_id"));
        assertEquals("国贸大厦", sent.get("origin_building"));
        assertEquals("三里屯太古里", sent.get("destination_building"));
        // The offer is the pooled fare times 100, truncated by the int cast, e.g. 23.456 gives
        // 2345.
        assertEquals(String.valueOf((int) (ExpressApi.poolPrice(metres, seconds) * 100)), sent.get("offer_price"));
        assertEquals(String.valueOf(Math.round(metres)), sent.get("offer_distance"));
        assertEquals(String.valueOf(Math.round(seconds)), sent.get("offer_duration"));
        // Exactly fifteen fields were sent, so any added or dropped field fails here.
        assertEquals(15, sent.size());
        // The last order in ordersOf(1) is the one just published.
        ApiServer.Order order = server.store().ordersOf(1).get(server.store().ordersOf(1).size() - 1);
        assertEquals(3, order.seat_num);
        assertEquals(end.latitude, order.destination_lat, 1e-9);

        // The wait screen gets the new order's id, a pooled flag of 1 and both ends' coordinates.
        Intent wait = shadowOf(app()).getNextStartedActivity();
        assertEquals(WaitAnswerActivity.class.getName(), wait.getComponent().getClassName());
        assertEquals(String.valueOf(order.id), wait.getStringExtra("order_id"));
        assertEquals(1, wait.getIntExtra("one_or_sevaral", -1));
        assertEquals(GUOMAO.latitude, wait.getDoubleExtra("mStart_lat", 0), 1e-9);
        assertEquals(GUOMAO.longitude, wait.getDoubleExtra("mStart_lon", 0), 1e-9);
        assertEquals(end.latitude, wait.getDoubleExtra("mEnd_lat", 0), 1e-9);
        assertEquals(end.longitude, wait.getDoubleExtra("mEnd_lon", 0), 1e-9);
        // After publishing, the destination field is back to its empty prompt.
        assertEquals("到哪里去", text(R.id.tv_end));

        // Back on the screen, an exclusive ride: one seat at the exclusive price; the open order refuses it.
        pick(R.id.tv_end, "三里屯", "三里屯太古里");
        waitFor(() -> home.findViewById(R.id.cardview2).getVisibility() == View.VISIBLE);
        // Choosing exclusive hides the seat row; call then publishes without the notice dialog.
        home.findViewById(R.id.pinche_n_RL).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.num_time_LL).getVisibility());
        home.findViewById(R.id.call).performClick();
        // The server refuses because the pooled order is still open, yet the request was sent, as
        // checked below.
        assertEquals("您有进行中的订单", waitForToast());
        sent = server.lastRequest("kuaiche/publish-kuaiche").fields;
        assertEquals("0", sent.get("car_pooling"));
        assertEquals("1", sent.get("seat_num"));
        assertEquals(String.valueOf((int) (ExpressApi.price(metres, seconds) * 100)), sent.get("offer_price"));
        // A refused publish starts no wait screen.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void pooledRideKeepsThePooledFareForANewDestination() throws Exception {
        signInAt(GUOMAO);
        pick(R.id.tv_end, "三里屯", "三里屯太古里");
        waitFor(() -> home.findViewById(R.id.cardview2).getVisibility() == View.VISIBLE);
        // Pooled is chosen before going back, so the next pick must keep it.
        home.findViewById(R.id.pinche_RL).performClick();
        // Back, and another destination: pooling stays chosen and is published at the pooled fare.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        pick(R.id.tv_end, "西单", "西单大悦城");
        waitFor(() -> home.findViewById(R.id.cardview2).getVisibility() == View.VISIBLE);
        Map<String, String> priced = server.lastRequest("price/calculate-price").fields;
        double metres = Double.parseDouble(priced.get("distance"));
        double seconds = Double.parseDouble(priced.get("duration"));
        home.findViewById(R.id.call).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.i_know).performClick();
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Map<String, String> sent = server.lastRequest("kuaiche/publish-kuaiche").fields;
        assertEquals("1", sent.get("car_pooling"));
        // Compared with the pooled fare times 100, rounded; e.g. 23.456 gives 2346.
        assertEquals(String.valueOf(Math.round(ExpressApi.poolPrice(metres, seconds) * 100)), sent.get("offer_price"));
    }

    // ---------------------------------------------------------------- helpers

    private static void at(LatLng p) {
        // Sets only the shadow's last known GPS location, stamped with the current time.
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(p.latitude);
        l.setLongitude(p.longitude);
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /** Signs in with the device at p and waits for the pickup field and the home and work shortcuts. */
    private void signInAt(LatLng p) throws Exception {
        // The fix is set before signing in, so the home screen finds it on its first locate.
        at(p);
        home = (FragmentActivity) signIn("13800000001", "123456");
        // Waits for the pickup name and both shortcut requests, which come back on the server's
        // threads.
        waitFor(() -> text(R.id.tv_start).length() > 0 && addressCodes().size() == 2);
        idle();
    }

    /** The address_code of each shortcut request the server saw. */
    private static List<String> addressCodes() {
        List<String> codes = new ArrayList<>();
        // Keeps the server's request order, so home then work reads as 0 then 1.
        for (ApiServer.Request r : server.requests()) {
            if (r.path.equals("shunfengche/acquire-common-address")) {
                codes.add(r.fields.get("address_code"));
            }
        }
        return codes;
    }

    private ExpressbusFragment fragment() {
        // Takes the first fragment the support manager holds as the express fragment.
        return (ExpressbusFragment) home.getSupportFragmentManager().getFragments().get(0);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private AMap map() {
        return ((TextureMapView) home.findViewById(R.id.map)).getMap();
    }

    private LatLng centre() {
        View v = home.findViewById(R.id.map);
        // The screen centre of the map view, turned back into coordinates, is where the pickup
        // marker sits.
        return map().getProjection().fromScreenLocation(new Point(v.getWidth() / 2, v.getHeight() / 2));
    }

    private List<Object> overlays() throws Exception {
        // Reads the map's private overlay list by reflection; cars and the asserts treat presence
        // here as being drawn.
        return field(map(), "overlays");
    }

    /** The car markers shown, by driver id. */
    private Map<String, Marker> cars() throws Exception {
        Map<String, Marker> cars = new HashMap<>();
        // The fragment's own list of car entries may hold markers no longer on the map, so each
        // one is checked against the overlays.
        List<nearinfo> shown = field(fragment(), "nearByMarker");
        for (nearinfo car : shown) {
            // put returns the earlier marker for a repeated id, which fails the test, so each
            // driver has at most one drawn marker.
            if (overlays().contains(car.getMarker().getMarker()) && cars.put(car.getUser_id(), car.getMarker().getMarker()) != null) {
                fail("two markers for car " + car.getUser_id());
            }
        }
        return cars;
    }

    /** The driver publishes a new position to the nearby service. */
    private static void drive(String id, LatLng p) {
        // Uploads through the same nearby service the app polls, so the next poll sees the new
        // position.
        UploadInfo info = new UploadInfo();
        info.setUserID(id);
        info.setPoint(new LatLonPoint(p.latitude, p.longitude));
        NearbySearch.getInstance(app()).uploadNearbyInfoAsyn(info);
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String name) throws Exception {
        // getDeclaredField finds only fields declared on the object's runtime class, not inherited
        // ones, so the name must belong to that exact class.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        // Unchecked cast to whatever type the caller assigns; a wrong type fails at the caller's
        // assignment.
        return (T) f.get(o);
    }

    private static Set<String> ids(String... ids) {
        return new HashSet<>(Arrays.asList(ids));
    }

    /** The route stand-in's drive length: the straight line times 1.3. */
    private static double route(LatLng a, LatLng b) {
        // E.g. a 1000 m straight line gives 1300 m; the fare and route asserts compare against
        // this.
        return AMapUtils.calculateLineDistance(a, b) * 1.3;
    }

    private static String money(double d) {
        // Locale.ROOT keeps a dot as the decimal mark; %.2f rounds half up, so 23.456 gives 23.46.
        return String.format(Locale.ROOT, "%.2f", d);
    }

    private static void assertNear(LatLng expected, LatLng actual, double metres) {
        // Ground distance in metres; the failure message shows both points.
        assertTrue(expected + " vs " + actual, AMapUtils.calculateLineDistance(expected, actual) <= metres);
    }

    /** Like waitFor, for the car poller's 10 s timer. */
    private static void await(Callable<Boolean> condition) throws Exception {
        // Checks the condition before idling and fails only after 25 s, which covers more than two
        // 10 s poller periods.
        for (long end = System.currentTimeMillis() + 25000; !condition.call(); Thread.sleep(50)) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            idle();
        }
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A single-pointer event at x, y in the view's coordinates with no meta keys, dispatched
        // at once and returned to the pool.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Types the keyword into the address picker and returns the titles listed. */
    private static List<String> search(Activity picker, String keyword) throws Exception {
        final RecyclerView list = (RecyclerView) picker.findViewById(R.id.rv_search);
        ((EditText) picker.findViewById(R.id.et_search)).setText(keyword);
        // Idling lets the search started by the text change fill the list before its rows are
        // read.
        idle();
        List<String> titles = new ArrayList<>();
        // Only rows laid out as children are read, so results scrolled off the list are not
        // returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_address_start)).getText().toString());
        }
        return titles;
    }

    /** Taps the row of the list that shows the title. */
    private static void tapRow(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(title)) {
                // The row's centre in the list's coordinates; a down and an up there with no move
                // act as a tap.
                float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
                touch(list, MotionEvent.ACTION_DOWN, x, y);
                touch(list, MotionEvent.ACTION_UP, x, y);
                return;
            }
        }
        // Fails with the texts the list shows, to tell which titles were there.
        fail(title + " not in " + texts(list));
    }

    /** Hands the finished picker's result back to the home screen, as Android does. */
    private void returnResult(Intent request, Activity picker) {
        // Idling lets the picker's finish run before it is checked.
        idle();
        assertTrue(picker.isFinishing());
        // The request intent pairs the result with the call that started the picker.
        shadowOf(home).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Idles again so work the home screen posts on the result runs before the caller asserts.
        idle();
    }

    /** Taps the field, types the keyword in the address picker and picks the row. */
    private void pick(int field, String keyword, String title) throws Exception {
        home.findViewById(field).performClick();
        Intent request = shadowOf(app()).getNextStartedActivity();
        Activity picker = start(request);
        search(picker, keyword);
        tapRow((RecyclerView) picker.findViewById(R.id.rv_search), title);
        returnResult(request, picker);
    }

    /** The first view of the type under v, with the text if one is given. */
    private static <T extends View> T find(View v, Class<T> type, String text) {
        // A text check casts to TextView, so a text can only be given for TextView types; null
        // matches any instance.
        if (type.isInstance(v) && (text == null || ((TextView) v).getText().toString().equals(text))) {
            return type.cast(v);
        }
        // Depth-first, parent before children, and the first match wins; null when nothing
        // matches.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
