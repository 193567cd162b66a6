package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the app's API servers (ApiDefine.API_BASE_URL of cn.seldenor.yueyun.client and of
 * net.galtenex.seldenor.expressbus): a small working server on the JDK's com.sun.net.httpserver and
 * Gson, serving every path of both ApiServices under /api/ on 127.0.0.1. Form fields in, JSON out.
 * State lives in memory (Store), seeded from seed.json on the class path.
 *
 * Use: tests and runs call ApiServer.start(0), then set the system property "api.base.url" to
 * baseUrl() before either ApiClient class is first used (both ApiClients read it).
 * main(args) serves on port args[0] until killed.
 *
 * API for tests and for the endpoint files (ClientApi: the client's ApiService; ExpressApi: the
 * express bus's):
 *   start(port) / baseUrl() / store() / url("files/x.png") (absolute URL of a served file)
 *   route(path, handler)   path as written in the ApiService, e.g. "user/signin" (trimmed: Retrofit sends
 *                          "kuaiche/cost-details " as %20, the server trims it); a handler that throws answers 500
 *   reset()                seed data and the endpoint files' routes back, log emptied
 *   requests(), lastRequest(path), clearLog()   the request log: path + fields of every API call
 *   lastCode(phone), code(phone, type)           verification codes sent (there is no SMS)
 *   Handler.handle(Request) returns an object Gson serialises (ok(), fail(desc), expired(), or a bean)
 *   Request.field(name), intField(name, def), doubleField(name, def), file(name)
 *   store().auth(req)      the User of the request's uid+sid, or null (then answer expired()/...)
 *   store().addOrder(order), order(id), ordersOf(uid), user(id), userByPhone(phone), driver(id)
 *   Reply: a LinkedHashMap with put-chaining: ok().with("key", value)
 * Replies with "succeed" use ok()/fail()/expired(); those the app reads by "status" use status(0)/statusFail(desc)/
 * statusExpired() (never expired() there: a reply without status reads as status 0, success).
 * start() calls ClientApi.register(server) and ExpressApi.register(server), each adding its routes. Requests are
 * handled one at a time under the ApiServer's lock, so handlers change the Store freely; a test or run that moves
 * state while the app runs (e.g. a driver taking an order) does it in synchronized (server) { ... }.
 */
public class ApiServer {

    public static final String EXPIRED = "授权过期";

    /** A route: computes the reply object from the request. */
    public interface Handler {
        Object handle(Request request);
    }

    /** A parsed API request: path (without /api/, trimmed), form fields and uploaded files. */
    public static class Request {
        public final String path;
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final Map<String, Upload> files = new LinkedHashMap<>();

        Request(String path) {
            this.path = path;
        }

        public String field(String name) {
            return fields.get(name);
        }

        public int intField(String name, int def) {
            try {
                return Integer.parseInt(fields.get(name).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        public double doubleField(String name, double def) {
            try {
                return Double.parseDouble(fields.get(name).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        public Upload file(String name) {
            return files.get(name);
        }
    }

    /** A multipart file part. */
    public static class Upload {
        public String filename;
        public byte[] data;
    }

    /** JSON object reply with chaining. */
    public static class Reply extends LinkedHashMap<String, Object> {
        public Reply with(String key, Object value) {
            put(key, value);
            return this;
        }
    }

    public static Reply ok() {
        return new Reply().with("succeed", 1);
    }

    public static Reply fail(String desc) {
        return new Reply().with("succeed", 0).with("error_desc", desc);
    }

    /** The reply to an unknown sid or a uid that does not match it. */
    public static Reply expired() {
        return fail(EXPIRED);
    }

    public static Reply status(int status) {
        return new Reply().with("status", status);
    }

    public static Reply statusFail(String desc) {
        return status(1).with("error_desc", desc);
    }

    /** expired() for the replies read by status: a non-zero status, since a missing one reads as 0 (success). */
    public static Reply statusExpired() {
        return statusFail(EXPIRED);
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    static String money(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    // ---------------------------------------------------------------- state

    public static class User {
        public int id;
        public String mobile_phone;
        public String password;
        public String nickname;
        public int age;
        public int gender;
        /** Avatar URL path under the server, e.g. "files/avatar1.png". */
        public String avatar;
        public String joined_at;
        public Set<Integer> readMessages = new HashSet<>();
        /** Common addresses by address_code: "0" home, "1" company (user/set-home-site, set-work-site clear them). */
        public Map<String, Address> addresses = new HashMap<>();
    }

    public static class Address {
        public String address;
        public String lon;
        public String lat;
    }

    public static class Driver {
        public int id;
        public String nickname;
        public String mobile;
        public String avatar;
        public String car_color;
        public String car_version;
        public String license_plate;
        public double comment_goodrate;
        public double lat;
        public double lon;
    }

    /** An order published by a user (kuaiche/publish-kuaiche). */
    public static class Order {
        public int id;
        public int uid;
        public int service_type_id;
        public int car_pooling;
        public int seat_num;
        /** Unix seconds, as sent. */
        public long start_time;
        public long created_at;
        public String origin_building;
        public double origin_lat;
        public double origin_lon;
        public String destination_building;
        public double destination_lat;
        public double destination_lon;
        public double offer_price;
        public double offer_distance;
        public int offer_duration;
        /**
         * The app's order_status (MyOrderAdapter): 0 published, 1 accepted, 2 in trip, 3 trip done, 4 paid,
         * 5/6 rated, 7 closed, 8 cancelled.
         */
        public int status;
        /** 0: no driver yet. */
        public int driver_id;
        public double price;
        public int coupon_id;
        public String pay_code;
        public int rank;
        public String comment;
        /** Anything else the express endpoints keep. */
        public Map<String, Object> extra = new HashMap<>();
    }

    public static class Coupon {
        public int id;
        public int uid;
        public String name;
        public double value;
        public String use_limit;
        public int service_type;
        /** 0 usable, 1 used, 2 expired. */
        public int state;
        public long end_time;
        public long updated_at;
    }

    public static class Message {
        public int id;
        public String content;
        public int created_at;
    }

    public static class BankCard {
        public int id;
        public int uid;
        public String name;
        public String bank_card;
        public String bank_card_type;
    }

    /** A member recommended by user uid (grade 1 direct, 2 second level). */
    public static class Member {
        public int uid;
        public int grade;
        public String real_name;
        public String avatar;
        public int is_consume;
        public String created_at;
    }

    /** A commission earned by user uid; status 0 frozen, 1 settled. */
    public static class Commission {
        public int uid;
        public String real_name;
        public double commission_price;
        public String created_at;
        public int is_consume;
        public int is_sigin;
        public int status;
    }

    public static class Withdrawal {
        public int id;
        public int uid;
        public double amount;
        public double current_balance;
        public int created_at;
        public int status;
        public int withdraw_type;
    }

    public static class Description {
        public String title;
        public String data;
    }

    /** A released app version (update/check-update); is_required 1: the user must update. */
    public static class AppVersion {
        public String version;
        public String description;
        public int is_required;
    }

    public static class Feedback {
        public int uid;
        public String content;
        public String mobile;
    }

    /** All in-memory state, seeded from seed.json. */
    public static class Store {
        public List<User> users = new ArrayList<>();
        public List<Driver> drivers = new ArrayList<>();
        public List<Order> orders = new ArrayList<>();
        public List<Coupon> coupons = new ArrayList<>();
        public List<Message> messages = new ArrayList<>();
        public List<BankCard> bank_cards = new ArrayList<>();
        public List<Member> members = new ArrayList<>();
        public List<Commission> commissions = new ArrayList<>();
        public List<Withdrawal> withdrawals = new ArrayList<>();
        public List<Feedback> feedbacks = new ArrayList<>();
        /** Texts of description/info by type. */
        public Map<String, Description> descriptions = new HashMap<>();
        /** The newest app version (update/check-update). */
        public AppVersion latest_version;
        /** sid -> uid */
        public Map<String, Integer> sessions = new HashMap<>();
        /** phone + "#" + type -> code */
        public Map<String, String> codes = new HashMap<>();
        public Map<String, String> lastCodes = new HashMap<>();
        /** Uploaded files served at /files/NAME. */
        public Map<String, byte[]> files = new HashMap<>();
        private transient int nextId = 1000;
        private final transient Random random = new Random();

        public synchronized int newId() {
            return ++nextId;
        }

        public User user(int id) {
            for (User u : users) {
                if (u.id == id) {
                    return u;
                }
            }
            return null;
        }

        public User userByPhone(String phone) {
            for (User u : users) {
                if (u.mobile_phone.equals(phone)) {
                    return u;
                }
            }
            return null;
        }

        public Driver driver(int id) {
            for (Driver d : drivers) {
                if (d.id == id) {
                    return d;
                }
            }
            return null;
        }

        /** The user of the request's uid and sid, or null when the sid is unknown or belongs to another uid. */
        public User auth(Request request) {
            Integer uid = request.field("sid") == null ? null : sessions.get(request.field("sid"));
            if (uid == null || request.intField("uid", -1) != uid) {
                return null;
            }
            return user(uid);
        }

        public String newSession(User user) {
            String sid = UUID.randomUUID().toString().replace("-", "");
            sessions.put(sid, user.id);
            return sid;
        }

        public String sendCode(String phone, int type) {
            int digits = 4 + random.nextInt(3);
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < digits; i++) {
                code.append(random.nextInt(10));
            }
            codes.put(phone + "#" + type, code.toString());
            lastCodes.put(phone, code.toString());
            return code.toString();
        }

        public boolean checkCode(String phone, int type, String code) {
            return code != null && code.equals(codes.get(phone + "#" + type));
        }

        /** Checks the code and, when right, uses it up. */
        public boolean useCode(String phone, int type, String code) {
            return checkCode(phone, type, code) && codes.remove(phone + "#" + type) != null;
        }

        /** Withdrawable commission: settled commissions less what was withdrawn. */
        public double balance(int uid) {
            double sum = -withdrawn(uid);
            for (Commission c : commissions) {
                if (c.uid == uid && c.status == 1) {
                    sum += c.commission_price;
                }
            }
            return round(sum);
        }

        /** The sum of the withdrawals that have not failed. */
        public double withdrawn(int uid) {
            double sum = 0;
            for (Withdrawal w : withdrawals) {
                if (w.uid == uid && w.status != 2) {
                    sum += w.amount;
                }
            }
            return sum;
        }

        public Order addOrder(Order order) {
            order.id = newId();
            if (order.created_at == 0) {
                order.created_at = now();
            }
            orders.add(order);
            return order;
        }

        public Order order(int id) {
            for (Order o : orders) {
                if (o.id == id) {
                    return o;
                }
            }
            return null;
        }

        public List<Order> ordersOf(int uid) {
            List<Order> list = new ArrayList<>();
            for (Order o : orders) {
                if (o.uid == uid) {
                    list.add(o);
                }
            }
            return list;
        }
    }

    // ---------------------------------------------------------------- server

    static final Charset UTF8 = Charset.forName("UTF-8");
    static final Charset LATIN1 = Charset.forName("ISO-8859-1");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Handler> routes = new HashMap<>();
    private final List<Request> log = new ArrayList<>();
    private final Store store = load("seed.json", Store.class);
    private HttpServer server;

    /** Reads the JSON file apiserver/NAME on the class path. */
    static <T> T load(String name, Class<T> type) {
        InputStream in = ApiServer.class.getResourceAsStream("/apiserver/" + name);
        if (in == null) {
            throw new IllegalStateException("apiserver/" + name + " not on the class path");
        }
        return new Gson().fromJson(new InputStreamReader(in, UTF8), type);
    }

    public static ApiServer start(int port) throws IOException {
        ApiServer api = new ApiServer();
        ClientApi.register(api);
        ExpressApi.register(api);
        api.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        api.server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                api.serve(exchange);
            }
        });
        api.server.start();
        return api;
    }

    public static void main(String[] args) throws IOException {
        ApiServer api = start(Integer.parseInt(args[0]));
        System.out.println("API server at " + api.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    /** An absolute URL for a path kept in the store ("files/a.png"); "" for none. */
    public String url(String path) {
        return path == null ? "" : "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
    }

    public Store store() {
        return store;
    }

    public void route(String path, Handler handler) {
        routes.put(path.trim(), handler);
    }

    public synchronized List<Request> requests() {
        return new ArrayList<>(log);
    }

    /** The last request to path, or null. */
    public synchronized Request lastRequest(String path) {
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).path.equals(path.trim())) {
                return log.get(i);
            }
        }
        return null;
    }

    public synchronized void clearLog() {
        log.clear();
    }

    /** Back to the seed data and routes with an empty log, so that each test starts from the same state. */
    public synchronized void reset() throws IllegalAccessException {
        Store seed = load("seed.json", Store.class);
        for (java.lang.reflect.Field field : Store.class.getFields()) {
            field.set(store, field.get(seed));
        }
        ClientApi.register(this);
        ExpressApi.register(this);
        log.clear();
    }

    /** The last verification code sent to phone, whatever its type, or null. */
    public synchronized String lastCode(String phone) {
        return store.lastCodes.get(phone);
    }

    public synchronized String code(String phone, int type) {
        return store.codes.get(phone + "#" + type);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        int code = 200;
        byte[] out;
        String type = "application/json; charset=UTF-8";
        synchronized (this) {
            if (path.startsWith("/files/") && store.files.containsKey(path.substring(7))) {
                out = store.files.get(path.substring(7));
                type = "application/octet-stream";
            } else if (path.startsWith("/api/") && routes.containsKey(path.substring(5).trim())) {
                Request request = new Request(path.substring(5).trim());
                parse(request, exchange.getRequestHeaders().getFirst("Content-Type"), body);
                log.add(request);
                try {
                    out = gson.toJson(routes.get(request.path).handle(request)).getBytes(UTF8);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    code = 500;
                    out = String.valueOf(e).getBytes(UTF8);
                    type = "text/plain; charset=UTF-8";
                }
            } else {
                code = 404;
                out = ("no route " + path).getBytes(UTF8);
                type = "text/plain; charset=UTF-8";
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    /** Reads form fields: a urlencoded body, or multipart parts. */
    private static void parse(Request request, String type, byte[] body) throws IOException {
        if (type != null && type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            String all = new String(body, LATIN1);
            String[] parts = all.split(java.util.regex.Pattern.quote(boundary));
            for (String part : parts) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) {
                    continue;
                }
                String headers = part.substring(0, head);
                String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                String name = attribute(headers, "name");
                String filename = attribute(headers, "filename");
                if (name == null) {
                    continue;
                }
                if (filename == null) {
                    request.fields.put(name, new String(value.getBytes(LATIN1), UTF8));
                } else {
                    Upload upload = new Upload();
                    upload.filename = new String(filename.getBytes(LATIN1), UTF8);
                    upload.data = value.getBytes(LATIN1);
                    request.files.put(name, upload);
                }
            }
        } else {
            parseForm(request, new String(body, UTF8));
        }
    }

    private static String attribute(String headers, String name) {
        int i = headers.indexOf("; " + name + "=\"");
        if (i < 0) {
            return null;
        }
        int start = i + name.length() + 4;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static void parseForm(Request request, String form) throws IOException {
        if (form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            request.fields.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
