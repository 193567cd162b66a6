package apiserver;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import apiserver.ApiServer.Address;
import apiserver.ApiServer.Coupon;
import apiserver.ApiServer.Driver;
import apiserver.ApiServer.Order;
import apiserver.ApiServer.Reply;
import apiserver.ApiServer.Request;
import apiserver.ApiServer.Store;
import apiserver.ApiServer.User;

import static apiserver.ApiServer.expired;
import static apiserver.ApiServer.fail;
import static apiserver.ApiServer.money;
import static apiserver.ApiServer.now;
import static apiserver.ApiServer.ok;
import static apiserver.ApiServer.round;
import static apiserver.ApiServer.status;
import static apiserver.ApiServer.statusExpired;
import static apiserver.ApiServer.statusFail;

/**
 * Stand-in for the express bus's API server (net.galtenex.seldenor.expressbus ApiDefine.API_BASE_URL):
 * every path of its ApiService, registered on ApiServer. Orders are the Store's Order (so the client's
 * orderlist/published lists them), drivers the Store's Driver (their lat/lon is the live position).
 * Tariff and phone numbers come from express-seed.json on the class path.
 *
 * order_status (as the client's order list names them): 0 waiting for a driver, 1 accepted, 2 in trip,
 * 3 trip ended (fare due), 4 paid, 7 finished (paid and rated), 8 cancelled. The server itself leaves an ended
 * order at 3: the Ping++ stand-in never tells it of a payment.
 * There is no driver app: tests and runs move an order with the static methods below (accept, moveDriver,
 * startTrip, endTrip), each taking the running ApiServer.
 *
 * Fares: price(m, s) = base + per_km * km + per_minute * minutes; a pooled seat costs pool_rate of that.
 * An exclusive trip's fare uses the planned route (offer_distance / offer_duration sent at publishing) or,
 * if longer, the distance driven during the trip and its time at speed_kmh. A pooled order is a fixed price
 * (一口价): the pooled price of the planned route times seat_num.
 */
public class ExpressApi {

    public static final int WAITING = 0;
    public static final int ACCEPTED = 1;
    public static final int IN_TRIP = 2;
    public static final int ENDED = 3;
    public static final int PAID = 4;
    public static final int CANCELLED = 8;

    /** The stroke_status of calculate-distance-duration: driver coming (or waiting at the pickup), in trip, arrived. */
    static final int STROKE_COMING = 0;
    static final int STROKE_IN_TRIP = 100;
    static final int STROKE_ARRIVED = 110;

    /** calculate-price's service type and the coupons' service_type. */
    static final int KUAICHE = 10;

    /** express-seed.json */
    static class Config {
        Tariff tariff;
        int car_seats;
        double push_radius_km;
        String help_mobile;
        String emergency_calling;
    }

    static class Tariff {
        double base;
        double per_km;
        double per_minute;
        double pool_rate;
        double speed_kmh;
    }

    static final Config CONFIG = ApiServer.load("express-seed.json", Config.class);

    private final ApiServer server;
    private final Store store;

    private ExpressApi(ApiServer server) {
        this.server = server;
        this.store = server.store();
    }

    static void register(ApiServer server) {
        ExpressApi api = new ExpressApi(server);
        server.route("price/calculate-price", api::calculatePrice);
        server.route("kuaiche/publish-kuaiche", api::publish);
        server.route("order/order-push-num", api::pushNum);
        server.route("kuaiche/member-underway-order", api::underwayOrder);
        server.route("kuaiche/cancel", api::cancel);
        server.route("kuaiche/get-driver-info", api::driverInfo);
        server.route("kuaiche/calculate-distance-duration", api::locateDriver);
        server.route("price/passenger-sync-price", api::syncPrice);
        server.route("kuaiche/usable-coupon-list", api::usableCoupons);
        server.route("kuaiche/expense-detail", api::expenseDetail);
        server.route("kuaiche/cost-details", api::costDetails);
        server.route("kuaiche/kuaiche-pay", api::pay);
        server.route("kuaiche/need-help", r -> api.phone(r, "help_mobile", CONFIG.help_mobile));
        server.route("kuaiche/emergency-calling", r -> api.phone(r, "emergency_calling", CONFIG.emergency_calling));
        server.route("comment/send", api::comment);
        server.route("shunfengche/acquire-common-address", api::commonAddress);
        server.route("shunfengche/commonly-used-address", api::setCommonAddress);
    }

    // ---------------------------------------------------------------- tariff

    /** The exclusive price of a route of metres and seconds, rounded to fen. */
    public static double price(double metres, double seconds) {
        Tariff t = CONFIG.tariff;
        return round(t.base + t.per_km * metres / 1000 + t.per_minute * seconds / 60);
    }

    /** The price of one pooled seat on that route. */
    public static double poolPrice(double metres, double seconds) {
        return round(price(metres, seconds) * CONFIG.tariff.pool_rate);
    }

    /** Seconds to drive metres at the tariff's average speed. */
    static double driveSeconds(double metres) {
        return metres / (CONFIG.tariff.speed_kmh / 3.6);
    }

    /** The order's fare: fixed for pooled orders, the planned or driven route for exclusive ones. */
    public static double fare(Order o) {
        if (o.car_pooling == 1) {
            return round(poolPrice(o.offer_distance, o.offer_duration) * o.seat_num);
        }
        double metres = Math.max(driven(o), o.offer_distance);
        return price(metres, Math.max(o.offer_duration, driveSeconds(metres)));
    }

    /** Metres driven since the trip started. */
    static double driven(Order o) {
        Object d = o.extra.get("driven");
        return d == null ? 0 : (Double) d;
    }

    // ---------------------------------------------------------------- the driver's side, for tests and runs

    /** A driver takes the waiting order: the nearest free one (for a pooled order, one with seats left). */
    public static Driver accept(ApiServer server, int orderId) {
        synchronized (server) {
            Store store = server.store();
            Order o = order(store, orderId, WAITING);
            Driver best = null;
            for (Driver d : store.drivers) {
                if (canTake(store, d, o) && (best == null || metres(d, o.origin_lat, o.origin_lon)
                        < metres(best, o.origin_lat, o.origin_lon))) {
                    best = d;
                }
            }
            if (best == null) {
                throw new IllegalStateException("no free driver for order " + orderId);
            }
            return take(store, o, best);
        }
    }

    /** Driver driverId takes the waiting order (joining the pooled ride it carries, if any). */
    public static Driver accept(ApiServer server, int orderId, int driverId) {
        synchronized (server) {
            Store store = server.store();
            Order o = order(store, orderId, WAITING);
            Driver d = store.driver(driverId);
            if (d == null || !canTake(store, d, o)) {
                throw new IllegalStateException("driver " + driverId + " cannot take order " + orderId);
            }
            return take(store, o, d);
        }
    }

    /** The order's driver drives to lat/lon; for its orders in trip the way adds to the distance driven. */
    public static void moveDriver(ApiServer server, int orderId, double lat, double lon) {
        synchronized (server) {
            Store store = server.store();
            Order o = store.order(orderId);
            if (o == null || o.driver_id == 0) {
                throw new IllegalStateException("order " + orderId + " has no driver");
            }
            move(store, store.driver(o.driver_id), lat, lon);
        }
    }

    /** The passenger gets in at the pickup point (the driver is brought there if not yet arrived). */
    public static void startTrip(ApiServer server, int orderId) {
        synchronized (server) {
            Store store = server.store();
            Order o = order(store, orderId, ACCEPTED);
            move(store, store.driver(o.driver_id), o.origin_lat, o.origin_lon);
            o.status = IN_TRIP;
            o.extra.put("driven", 0.0);
        }
    }

    /** The driver drives on to the destination and ends the trip; returns the fare. */
    public static double endTrip(ApiServer server, int orderId) {
        synchronized (server) {
            Store store = server.store();
            Order o = order(store, orderId, IN_TRIP);
            move(store, store.driver(o.driver_id), o.destination_lat, o.destination_lon);
            o.status = ENDED;
            o.price = fare(o);
            return o.price;
        }
    }

    private static Order order(Store store, int id, int status) {
        Order o = store.order(id);
        if (o == null || o.status != status) {
            throw new IllegalStateException("order " + id + (o == null ? " not found" : " has status " + o.status));
        }
        return o;
    }

    /** A driver can take an order when free, or, for a pooled order, carrying only pooled orders with seats left. */
    private static boolean canTake(Store store, Driver d, Order order) {
        int seats = 0;
        for (Order o : active(store, d.id)) {
            if (order.car_pooling == 0 || o.car_pooling == 0) {
                return false;
            }
            seats += o.seat_num;
        }
        return seats + order.seat_num <= CONFIG.car_seats;
    }

    private static List<Order> active(Store store, int driverId) {
        List<Order> list = new ArrayList<>();
        for (Order o : store.orders) {
            if (o.driver_id == driverId && (o.status == ACCEPTED || o.status == IN_TRIP)) {
                list.add(o);
            }
        }
        return list;
    }

    private static Driver take(Store store, Order o, Driver d) {
        int ride = o.id;
        for (Order other : active(store, d.id)) {
            ride = (Integer) other.extra.get("ride");
        }
        o.extra.put("ride", ride);
        o.driver_id = d.id;
        o.status = ACCEPTED;
        return d;
    }

    private static void move(Store store, Driver d, double lat, double lon) {
        double way = metres(d.lat, d.lon, lat, lon);
        for (Order o : active(store, d.id)) {
            if (o.status == IN_TRIP) {
                o.extra.put("driven", driven(o) + way);
            }
        }
        d.lat = lat;
        d.lon = lon;
    }

    // ---------------------------------------------------------------- publishing and waiting

    /** distance in metres, duration in seconds (the planned route); no uid/sid. */
    private Object calculatePrice(Request r) {
        double distance = r.doubleField("distance", -1);
        double duration = r.doubleField("duration", -1);
        if (distance < 0 || duration < 0) {
            return fail("距离或时长参数错误");
        }
        if (r.intField("service_type", KUAICHE) != KUAICHE) {
            return fail("暂不支持该服务类型");
        }
        return ok().with("price", money(price(distance, duration)))
                .with("pincheprice", money(poolPrice(distance, duration)));
    }

    /** offer_price in fen (kept in yuan), offer_distance in metres, offer_duration in seconds. */
    private Object publish(Request r) {
        User user = store.auth(r);
        if (user == null) {
            return expired();
        }
        int pooling = r.intField("car_pooling", -1);
        int seats = r.intField("seat_num", 1);
        double[] at = {r.doubleField("origin_lat", Double.NaN), r.doubleField("origin_lon", Double.NaN),
                r.doubleField("destination_lat", Double.NaN), r.doubleField("destination_lon", Double.NaN)};
        for (double d : at) {
            if (Double.isNaN(d)) {
                return fail("起点或终点坐标错误");
            }
        }
        if (ClientApi.isEmpty(r.field("origin_building")) || ClientApi.isEmpty(r.field("destination_building"))) {
            return fail("请选择起点和终点");
        }
        if (pooling != 0 && pooling != 1) {
            return fail("拼车参数错误");
        }
        if (seats < 1 || seats > CONFIG.car_seats || pooling == 0 && seats != 1) {
            return fail("座位数错误");
        }
        if (r.intField("offer_distance", -1) < 0 || r.intField("offer_duration", -1) < 0) {
            return fail("行程距离或时长错误");
        }
        for (Order o : store.ordersOf(user.id)) {
            if (o.status == WAITING || o.status == ACCEPTED || o.status == IN_TRIP) {
                return fail("您有进行中的订单");
            }
        }
        Order o = new Order();
        o.uid = user.id;
        o.service_type_id = r.intField("service_type_id", KUAICHE);
        o.car_pooling = pooling;
        o.seat_num = seats;
        o.start_time = r.intField("start_time", 0);
        o.origin_building = r.field("origin_building");
        o.origin_lat = at[0];
        o.origin_lon = at[1];
        o.destination_building = r.field("destination_building");
        o.destination_lat = at[2];
        o.destination_lon = at[3];
        o.offer_price = r.intField("offer_price", 0) / 100.0;
        o.offer_distance = r.intField("offer_distance", 0);
        o.offer_duration = r.intField("offer_duration", 0);
        o.status = WAITING;
        store.addOrder(o);
        push(o);
        return ok().with("order_id", o.id);
    }

    /** Pushes the waiting order to the free drivers near its pickup; returns the number of drivers reached. */
    @SuppressWarnings("unchecked")
    private int push(Order o) {
        Set<Integer> pushed = (Set<Integer>) o.extra.get("pushed");
        if (pushed == null) {
            pushed = new LinkedHashSet<>();
            o.extra.put("pushed", pushed);
        }
        for (Driver d : store.drivers) {
            if (canTake(store, d, o) && metres(d, o.origin_lat, o.origin_lon) <= CONFIG.push_radius_km * 1000) {
                pushed.add(d.id);
            }
        }
        return pushed.size();
    }

    /** push_number: drivers the order was pushed to while waiting, -1 once a driver accepted. */
    private Object pushNum(Request r) {
        Order o = store.order(r.intField("order_id", 0));
        if (o == null) {
            return fail("订单不存在");
        }
        if (o.status == CANCELLED) {
            return fail("订单已取消");
        }
        if (o.status == WAITING) {
            return ok().with("push_number", push(o));
        }
        return ok().with("push_number", -1);
    }

    /** The user's newest unfinished order (status 0..4); none: the non-zero status the app passes over silently. */
    private Object underwayOrder(Request r) {
        User user = store.auth(r);
        if (user == null) {
            return statusExpired();
        }
        List<Order> orders = store.ordersOf(user.id);
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.status <= PAID) {
                return data(new Reply().with("order_id", o.id)
                        .with("order_status", o.status).with("service_type", o.service_type_id)
                        .with("is_pooling", o.car_pooling).with("origin_lat", String.valueOf(o.origin_lat))
                        .with("origin_lon", String.valueOf(o.origin_lon))
                        .with("destination_lat", String.valueOf(o.destination_lat))
                        .with("destination_lon", String.valueOf(o.destination_lon)));
            }
        }
        return statusFail("Loading...");
    }

    /** Before the trip starts only. */
    private Object cancel(Request r) {
        User user = store.auth(r);
        if (user == null) {
            return statusExpired();
        }
        Order o = own(r, user);
        if (o == null) {
            return statusFail("订单不存在");
        }
        if (o.status == CANCELLED) {
            return statusFail("订单已取消");
        }
        if (o.status != WAITING && o.status != ACCEPTED) {
            return statusFail("行程已开始，无法取消订单");
        }
        o.status = CANCELLED;
        return status(0).with("error_desc", "取消成功");
    }

    // ---------------------------------------------------------------- driver and trip

    /** The driver and the passengers of the ride (the user and, for a pooled order, the companions). */
    private Object driverInfo(Request r) {
        Object error = tripError(r, false);
        if (error != null) {
            return error;
        }
        Order o = store.order(r.intField("order_id", 0));
        Driver d = store.driver(o.driver_id);
        List<Reply> passengers = new ArrayList<>();
        for (Order other : store.orders) {
            if (other.id == o.id || o.car_pooling == 1 && other.status != CANCELLED
                    && o.extra.get("ride").equals(other.extra.get("ride"))) {
                User p = store.user(other.uid);
                passengers.add(new Reply().with("avatar", server.url(p.avatar))
                        .with("nickname", p.nickname).with("seat_num", other.seat_num)
                        .with("origin", new Reply().with("origin_address", other.origin_building))
                        .with("destination", new Reply().with("destination_address", other.destination_building)));
            }
        }
        Reply driver = new Reply().with("avatar", server.url(d.avatar))
                .with("nickname", d.nickname).with("comment_goodrate", d.comment_goodrate)
                .with("car_color", d.car_color).with("car_version", d.car_version)
                .with("license_plate", d.license_plate).with("mobile", d.mobile);
        return status(0).with("data", new Reply().with("driver", driver)
                .with("passenger_num", passengers.size()).with("passenger_info", passengers));
    }

    /**
     * The driver's position; distance (km) and time (seconds) to the pickup before the trip, to the
     * destination during it; stroke_status 0 / 100 / 110.
     */
    private Object locateDriver(Request r) {
        Object error = tripError(r, false);
        if (error != null) {
            return error;
        }
        Order o = store.order(r.intField("order_id", 0));
        Driver d = store.driver(o.driver_id);
        double metres = 0;
        int stroke = STROKE_ARRIVED;
        if (o.status == ACCEPTED) {
            metres = metres(d, o.origin_lat, o.origin_lon);
            stroke = STROKE_COMING;
        } else if (o.status == IN_TRIP) {
            metres = metres(d, o.destination_lat, o.destination_lon);
            stroke = STROKE_IN_TRIP;
        }
        return data(new Reply().with("lat", String.valueOf(d.lat)).with("lon", String.valueOf(d.lon))
                .with("offer_distance", String.format(Locale.ROOT, "%.1f", metres / 1000))
                .with("offer_duration", (int) Math.round(driveSeconds(metres))).with("stroke_status", stroke));
    }

    /** Remaining distance (m) and time (s) to the destination and the price so far. */
    private Object syncPrice(Request r) {
        Object error = tripError(r, false);
        if (error != null) {
            return error;
        }
        Order o = store.order(r.intField("order_id", 0));
        Driver d = store.driver(o.driver_id);
        double left;
        double price;
        if (o.status == ACCEPTED) {
            left = o.offer_distance;
            price = 0;
        } else if (o.status == IN_TRIP) {
            left = metres(d, o.destination_lat, o.destination_lon);
            price = o.car_pooling == 1 ? fare(o) : price(driven(o), driveSeconds(driven(o)));
        } else {
            left = 0;
            price = o.price;
        }
        double seconds = o.status == ACCEPTED ? o.offer_duration : driveSeconds(left);
        return status(0).with("data", new Reply().with("distance", (int) Math.round(left))
                .with("duration", (int) Math.round(seconds)).with("price", money(price)));
    }

    /**
     * The reply refusing a request about its order: an unknown session, an order not the user's or cancelled, and
     * one without a driver (yet) or, when ended, one whose trip has not ended; null when the request may go on.
     */
    private Object tripError(Request r, boolean ended) {
        User user = store.auth(r);
        if (user == null) {
            return statusExpired();
        }
        Order o = own(r, user);
        if (o == null) {
            return statusFail("订单不存在");
        }
        if (o.status == CANCELLED) {
            return statusFail("订单已取消");
        }
        if (ended && o.status < ENDED) {
            return statusFail("行程尚未结束");
        }
        if (!ended && o.driver_id == 0) {
            return statusFail("暂无司机接单");
        }
        return null;
    }

    // ---------------------------------------------------------------- fare, coupons, payment, rating

    /** The user's coupons usable for the order's fare (the estimate before the trip ends). */
    private Object usableCoupons(Request r) {
        User user = store.auth(r);
        if (user == null) {
            return statusExpired();
        }
        Order o = own(r, user);
        if (o == null) {
            return statusFail("订单不存在");
        }
        List<Reply> rows = new ArrayList<>();
        for (Coupon c : usable(o)) {
            rows.add(new Reply().with("id", c.id).with("name", c.name).with("value", num(c.value))
                    .with("state", c.state).with("end_time", c.end_time).with("service_type", c.service_type));
        }
        return data(new Reply().with("my_coupons", rows));
    }

    /**
     * The fare (before the coupon: the app subtracts it) and the number of usable coupons. While the fare is
     * due, coupon_id chooses the coupon for the payment ("" none).
     */
    private Object expenseDetail(Request r) {
        Object error = tripError(r, true);
        if (error != null) {
            return error;
        }
        Order o = store.order(r.intField("order_id", 0));
        if (o.status == ENDED) {
            String id = r.field("coupon_id");
            if (ClientApi.isEmpty(id)) {
                o.coupon_id = 0;
            } else {
                Coupon c = coupon(store, o.uid, r.intField("coupon_id", 0));
                if (c == null || !usable(o).contains(c)) {
                    return statusFail("该优惠券不可用");
                }
                o.coupon_id = c.id;
            }
        }
        return data(new Reply().with("price", money(o.price))
                .with("coupon_num", usable(o).size()));
    }

    /** The fare, the chosen coupon's value and the amount due (discount_price). */
    private Object costDetails(Request r) {
        Object error = tripError(r, true);
        if (error != null) {
            return error;
        }
        Order o = store.order(r.intField("order_id", 0));
        double coupon = couponValue(o);
        return data(new Reply().with("car_pooling", o.car_pooling)
                .with("seat_num", o.seat_num).with("transaction_price", money(o.price))
                .with("pay_code", o.pay_code == null ? 0 : Integer.parseInt(o.pay_code))
                .with("coupon_value", num(coupon)).with("discount_price", money(Math.max(o.price - coupon, 0))));
    }

    /**
     * A Ping++ charge (as a JSON string) for the fare less the chosen coupon: pay_code 2 Alipay, 3 WeChat.
     * The order stays unpaid: no payment notice reaches this server.
     */
    private Object pay(Request r) {
        Object error = tripError(r, true);
        if (error != null) {
            return error;
        }
        Order o = store.order(r.intField("order_id", 0));
        if (o.status != ENDED) {
            return statusFail("该订单已支付");
        }
        String code = r.field("pay_code");
        if (!"2".equals(code) && !"3".equals(code)) {
            return statusFail("请选择支付方式");
        }
        String channel = "2".equals(code) ? "alipay" : "wx";
        int amount = (int) Math.max(Math.round((o.price - couponValue(o)) * 100), 1);
        long created = now();
        String id = String.format(Locale.ROOT, "ch_%010d%08d%06d", created, o.id, store.newId());
        Reply charge = new Reply().with("id", id).with("object", "charge").with("created", created)
                .with("channel", channel).with("order_no", String.format(Locale.ROOT, "kc%d%d", o.id, created))
                .with("amount", amount).with("currency", "cny");
        o.pay_code = code;
        return data(new Reply().with("charge", new Gson().toJson(charge)));
    }

    /** rank 1..5 and content; accepted once the trip has ended, once per order. */
    private Object comment(Request r) {
        Object error = tripError(r, true);
        if (error != null) {
            return error;
        }
        Order o = store.order(r.intField("order_id", 0));
        if (o.rank > 0) {
            return statusFail("您已评价过该订单");
        }
        int rank = r.intField("rank", 0);
        if (rank < 1 || rank > 5) {
            return statusFail("请为司机评分");
        }
        o.rank = rank;
        o.comment = r.field("content") == null ? "" : r.field("content");
        return status(0).with("error_desc", "评价成功");
    }

    /** The user's unused, unexpired express coupons whose use_limit the fare (or estimate) reaches. */
    private List<Coupon> usable(Order o) {
        double price = o.price > 0 ? o.price : o.offer_price;
        List<Coupon> list = new ArrayList<>();
        for (Coupon c : store.coupons) {
            if (c.uid == o.uid && c.state == 0 && c.end_time > now() && c.service_type == KUAICHE
                    && Double.parseDouble(c.use_limit) <= price) {
                list.add(c);
            }
        }
        return list;
    }

    private double couponValue(Order o) {
        Coupon c = coupon(store, o.uid, o.coupon_id);
        return c == null ? 0 : Math.min(c.value, o.price);
    }

    private static Coupon coupon(Store store, int uid, int id) {
        for (Coupon c : store.coupons) {
            if (c.id == id && c.uid == uid) {
                return c;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- help lines and common addresses

    private Object phone(Request r, String key, String number) {
        if (store.auth(r) == null) {
            return statusExpired();
        }
        return data(new Reply().with(key, number));
    }

    /** address_code "0" home, "1" company: the User.addresses the client's set-home-site / set-work-site keep. */
    private Object commonAddress(Request r) {
        User user = store.auth(r);
        if (user == null) {
            return expired();
        }
        String code = r.field("address_code");
        if (!"0".equals(code) && !"1".equals(code)) {
            return fail("地址类型错误");
        }
        Address a = user.addresses.get(code);
        return ok().with("error_desc", "数据拉取成功").with("address_common", a == null ? null
                : new Reply().with("address", a.address).with("lon", a.lon == null ? "" : a.lon)
                .with("lat", a.lat == null ? "" : a.lat));
    }

    private Object setCommonAddress(Request r) {
        User user = store.auth(r);
        if (user == null) {
            return expired();
        }
        String code = r.field("address_code");
        if (!"0".equals(code) && !"1".equals(code)) {
            return fail("地址类型错误");
        }
        if (ClientApi.isEmpty(r.field("address"))) {
            return fail("地址不能为空");
        }
        if (Double.isNaN(r.doubleField("lon", Double.NaN)) || Double.isNaN(r.doubleField("lat", Double.NaN))) {
            return fail("地址坐标错误");
        }
        Address a = new Address();
        a.address = r.field("address");
        a.lon = r.field("lon").trim();
        a.lat = r.field("lat").trim();
        user.addresses.put(code, a);
        return ok().with("error_desc", "设置成功");
    }

    // ---------------------------------------------------------------- helpers

    /** The reply of a request read by status that went through, with its data. */
    private static Reply data(Reply data) {
        return status(0).with("error_desc", "数据拉取成功").with("data", data);
    }

    /** The request's order_id if it is the user's order, else null. */
    private Order own(Request r, User user) {
        Order o = store.order(r.intField("order_id", 0));
        return o != null && o.uid == user.id ? o : null;
    }

    /** Straight-line (great-circle) distance in metres. */
    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static double metres(Driver d, double lat, double lon) {
        return metres(d.lat, d.lon, lat, lon);
    }

    /** 10.0 -> "10", 5.5 -> "5.5" */
    static String num(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(round(d));
    }
}
