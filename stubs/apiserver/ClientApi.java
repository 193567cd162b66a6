package apiserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import apiserver.ApiServer.Address;
import apiserver.ApiServer.AppVersion;
import apiserver.ApiServer.BankCard;
import apiserver.ApiServer.Commission;
import apiserver.ApiServer.Coupon;
import apiserver.ApiServer.Description;
import apiserver.ApiServer.Feedback;
import apiserver.ApiServer.Member;
import apiserver.ApiServer.Message;
import apiserver.ApiServer.Order;
import apiserver.ApiServer.Reply;
import apiserver.ApiServer.Request;
import apiserver.ApiServer.Store;
import apiserver.ApiServer.Upload;
import apiserver.ApiServer.User;
import apiserver.ApiServer.Withdrawal;

import static apiserver.ApiServer.expired;
import static apiserver.ApiServer.fail;
import static apiserver.ApiServer.money;
import static apiserver.ApiServer.ok;
import static apiserver.ApiServer.round;

/**
 * Stand-in for the passenger app's API server (cn.seldenor.yueyun.client ApiDefine.API_BASE_URL): every
 * path of its ApiService, registered on ApiServer (which tests and runs start in-process, setting the
 * system property "api.base.url" to its baseUrl() before ApiClient is first used). Each reply is
 * computed from the request and the Store, in the JSON shape of the bean the caller reads.
 * Verification code types: 1 register, 3 forgotten password (by phone); 4 bind bank card, 6 change phone (by uid).
 */
class ClientApi {

    /** Rows per page of the paged lists (by_no / page count from 1). */
    static final int PAGE_SIZE = 10;

    private final ApiServer server;
    private final Store store;

    private ClientApi(ApiServer server) {
        this.server = server;
        this.store = server.store();
    }

    static void register(ApiServer server) {
        ClientApi api = new ClientApi(server);
        server.route("user/signin", api::signin);
        server.route("user/sendverifycode", api::sendCode);
        server.route("user/sendverifycodebyuid", api::sendCodeByUid);
        server.route("user/checkverifycode", api::checkCode);
        server.route("user/signup", api::signup);
        server.route("user/forget-password", api::forgetPassword);
        server.route("user/change-profile", api::changeProfile);
        server.route("user/set-home-site", r -> api.setSite(r, "0"));
        server.route("user/set-work-site", r -> api.setSite(r, "1"));
        server.route("user/check-password", api::checkPassword);
        server.route("user/change-mobile", api::changeMobile);
        server.route("user/change-password", api::changePassword);
        server.route("user/change-avatar", api::changeAvatar);
        server.route("user/signout", api::signout);
        server.route("orderlist/published", api::orders);
        server.route("coupon/list", api::coupons);
        server.route("withdraw/bind-bank-card-list", api::bankCards);
        server.route("withdraw/bind-bank-card", api::bindBankCard);
        server.route("withdraw/delete-bank-card", api::deleteBankCard);
        server.route("withdraw/bank-card-withdraw", api::withdraw);
        server.route("withdraw/list", api::withdrawals);
        server.route("message/all", api::messages);
        server.route("message/read", api::readMessage);
        server.route("description/info", api::description);
        server.route("feedback/index", api::feedback);
        server.route("update/check-update", api::checkUpdate);
        server.route("share/recommend-basic", api::recommendBasic);
        server.route("share/commission-details", api::commissions);
        server.route("share/team-member", api::teamMembers);
    }

    // ---------------------------------------------------------------- account

    private Object signin(Request r) {
        User user = store.userByPhone(r.field("mobile_phone"));
        if (user == null) {
            return fail("该手机号未注册");
        }
        if (!user.password.equals(r.field("password"))) {
            return fail("密码错误");
        }
        return userReply(user, store.newSession(user));
    }

    private Object sendCode(Request r) {
        String phone = r.field("mobile_phone");
        int type = r.intField("verify_type", 0);
        if (!isMobile(phone)) {
            return fail("手机号格式不正确");
        }
        if (type == 1 && store.userByPhone(phone) != null) {
            return fail("该手机号已注册");
        }
        if (type == 3 && store.userByPhone(phone) == null) {
            return fail("该手机号未注册");
        }
        if (type != 1 && type != 3) {
            return fail("验证码类型错误");
        }
        return send(phone, type);
    }

    private Object sendCodeByUid(Request r) {
        if (store.auth(r) == null) {
            return expired();
        }
        String phone = r.field("mobile_phone");
        int type = r.intField("verify_type", 0);
        if (!isMobile(phone)) {
            return fail("手机号格式不正确");
        }
        if (type == 6 && store.userByPhone(phone) != null) {
            return fail("该手机号已注册");
        }
        if (type != 4 && type != 6) {
            return fail("验证码类型错误");
        }
        return send(phone, type);
    }

    private Object send(String phone, int type) {
        String code = store.sendCode(phone, type);
        System.out.println("apiserver: verify code " + code + " for " + phone + " (type " + type + ")");
        return ok();
    }

    private Object checkCode(Request r) {
        return store.checkCode(r.field("mobile_phone"), r.intField("verify_type", 0), r.field("verify_code"))
                ? ok() : fail("验证码错误");
    }

    private Object signup(Request r) {
        String phone = r.field("mobile_phone");
        if (!isMobile(phone)) {
            return fail("手机号格式不正确");
        }
        if (store.userByPhone(phone) != null) {
            return fail("该手机号已注册");
        }
        if (isEmpty(r.field("password"))) {
            return fail("密码不能为空");
        }
        if (isEmpty(r.field("nickname"))) {
            return fail("昵称不能为空");
        }
        if (!store.useCode(phone, 1, r.field("verify_code"))) {
            return fail("验证码错误");
        }
        User user = new User();
        user.id = store.newId();
        user.mobile_phone = phone;
        user.password = r.field("password");
        user.nickname = r.field("nickname");
        user.joined_at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        store.users.add(user);
        return userReply(user, store.newSession(user));
    }

    private Object forgetPassword(Request r) {
        String phone = r.field("mobile_phone");
        User user = store.userByPhone(phone);
        if (user == null) {
            return fail("该手机号未注册");
        }
        if (isEmpty(r.field("new_password"))) {
            return fail("新密码不能为空");
        }
        if (!store.useCode(phone, 3, r.field("verify_code"))) {
            return fail("验证码错误");
        }
        user.password = r.field("new_password");
        // ResetPasswordBean's own key names
        return ok().with("user", new Reply().with("id", user.id).with("mobile_phone", user.mobile_phone)
                .with("user_group", 1).with("nickname", user.nickname).with("joined_at", user.joined_at)
                .with("genderl", user.gender).with("avater", avatar(user)));
    }

    private Object changeProfile(Request r) {
        User user = store.auth(r);
        if (user == null) {
            return expired();
        }
        int age = r.intField("age", -1);
        int gender = r.intField("gender", -1);
        if (isEmpty(r.field("nickname"))) {
            return fail("昵称不能为空");
        }
        if (age < 0 || age > 150) {
            return fail("年龄格式不正确");
        }
        if (gender < 0 || gender > 2) {
            return fail("性别格式不正确");
        }
        user.nickname = r.field("nickname");
        user.age = age;
        user.gender = gender;
        return userReply(user, r.field("sid"));
    }

    /** address_code "0" home, "1" company; an empty site deletes it. */
    private Object setSite(Request r, String code) {
        User user = store.auth(r);
        if (user == null) {
            return expired();
        }
        if (isEmpty(r.field("site"))) {
            user.addresses.remove(code);
        } else {
            Address address = user.addresses.containsKey(code) ? user.addresses.get(code) : new Address();
            address.address = r.field("site");
            user.addresses.put(code, address);
        }
        return ok();
    }

    private Object checkPassword(Request r) {
        User user = store.auth(r);
        if (user == null) {
            return expired();
        }
        return user.password.equals(r.field("password")) ? ok() : fail("密码错误");
    }

    private Object changeMobile(Request r) {
        User user = store.auth(r);
        if (user == null) {
            return expired();
        }
        String phone = r.field("new_mobile_phone");
        if (!isMobile(phone)) {
            return fail("手机号格式不正确");
        }
        if (store.userByPhone(phone) != null) {
            return fail("该手机号已注册");
        }
        if (!store.useCode(phone, 6, r.field("verify_code"))) {
            return fail("验证码错误");
        }
        user.mobile_phone = phone;
        return userReply(user, r.field("sid"));
    }

    private Object changePassword(Request r) {
        User user = store.auth(r);
        if (user == null) {
            return expired();
        }
        if (!user.password.equals(r.field("old_password"))) {
            return fail("原密码错误");
        }
        if (isEmpty(r.field("new_password"))) {
            return fail("新密码不能为空");
        }
        user.password = r.field("new_password");
        return ok();
    }

    /** Multipart: parts uid, sid and the file "avatar"; the file is then served at /files/NAME. */
    private Object changeAvatar(Request r) {
        User user = store.auth(r);
        if (user == null) {
            return expired();
        }
        Upload file = r.file("avatar");
        if (file == null || file.data.length == 0) {
            return fail("请选择头像");
        }
        String name = file.filename == null ? "" : file.filename;
        String ext = name.lastIndexOf('.') < 0 ? ".png" : name.substring(name.lastIndexOf('.'));
        name = "avatar-" + user.id + "-" + store.newId() + ext;
        store.files.put(name, file.data);
        user.avatar = "files/" + name;
        return userReply(user, r.field("sid"));
    }

    private Object signout(Request r) {
        if (store.auth(r) == null) {
            return expired();
        }
        store.sessions.remove(r.field("sid"));
        return ok();
    }

    // ---------------------------------------------------------------- lists

    /** The orders the user published, newest first. */
    private Object orders(Request r) {
        User user = store.auth(r);
        if (user == null) {
            return expired();
        }
        List<Order> orders = store.ordersOf(user.id);
        Collections.reverse(orders);
        List<Reply> rows = new ArrayList<>();
        for (Order o : page(orders, r.intField("by_no", 1))) {
            rows.add(new Reply().with("id", o.id).with("order_status", o.status)
                    .with("service_type_id", o.service_type_id).with("is_pooling", o.car_pooling)
                    .with("appointment_time", String.valueOf(o.start_time != 0 ? o.start_time : o.created_at))
                    .with("location", new Reply().with("lat", o.origin_lat).with("lon", o.origin_lon)
                            .with("building", o.origin_building))
                    .with("destination", new Reply().with("lat", String.valueOf(o.destination_lat))
                            .with("lon", String.valueOf(o.destination_lon)).with("building", o.destination_building)));
        }
        return ok().with("orders", rows);
    }

    private Object coupons(Request r) {
        User user = store.auth(r);
        if (user == null) {
            return expired();
        }
        List<Coupon> coupons = new ArrayList<>();
        for (Coupon c : store.coupons) {
            if (c.uid == user.id) {
                coupons.add(c);
            }
        }
        Collections.sort(coupons, new Comparator<Coupon>() {
            @Override
            public int compare(Coupon a, Coupon b) {
                return Long.compare(b.updated_at, a.updated_at);
            }
        });
        List<Reply> rows = new ArrayList<>();
        for (Coupon c : page(coupons, r.intField("by_no", 1))) {
            rows.add(new Reply().with("name", c.name).with("use_limit", c.use_limit).with("updated_at", c.updated_at));
        }
        return ok().with("my_coupons", rows);
    }

    private Object messages(Request r) {
        User user = store.auth(r);
        if (user == null) {
            return expired();
        }
        List<Message> messages = new ArrayList<>(store.messages);
        Collections.sort(messages, new Comparator<Message>() {
            @Override
            public int compare(Message a, Message b) {
                return Integer.compare(b.created_at, a.created_at);
            }
        });
        List<Reply> rows = new ArrayList<>();
        for (Message m : page(messages, r.intField("by_no", 1))) {
            rows.add(new Reply().with("id", m.id).with("content", m.content)
                    .with("is_readed", user.readMessages.contains(m.id) ? 1 : 0).with("created_at", m.created_at));
        }
        return ok().with("messages", rows);
    }

    private Object readMessage(Request r) {
        User user = store.auth(r);
        if (user == null) {
            return expired();
        }
        int id = r.intField("message", 0);
        for (Message m : store.messages) {
            if (m.id == id) {
                user.readMessages.add(id);
                return ok();
            }
        }
        return fail("消息不存在");
    }

    private Object description(Request r) {
        Description d = store.descriptions.get(r.field("type"));
        if (d == null) {
            return fail("暂无相关说明");
        }
        return ok().with("title", d.title).with("data", d.data);
    }

    private Object feedback(Request r) {
        User user = store.auth(r);
        if (user == null) {
            return expired();
        }
        if (isEmpty(r.field("content"))) {
            return fail("反馈内容不能为空");
        }
        if (!isMobile(r.field("mobile"))) {
            return fail("手机号格式不正确");
        }
        Feedback feedback = new Feedback();
        feedback.uid = user.id;
        feedback.content = r.field("content");
        feedback.mobile = r.field("mobile");
        store.feedbacks.add(feedback);
        return ok();
    }

    /** succeed 1 only when the sent version is older than the latest; the latest's record answers. */
    private Object checkUpdate(Request r) {
        String version = r.field("version");
        AppVersion latest = store.latest_version;
        if (isEmpty(version) || compareVersions(version, latest.version) >= 0) {
            return fail("已是最新版本");
        }
        return ok().with("description", latest.description).with("is_required", latest.is_required)
                .with("url", server.url("files/app-" + latest.version + ".apk"));
    }

    // ---------------------------------------------------------------- referral and withdrawal

    private Object recommendBasic(Request r) {
        User user = store.auth(r);
        if (user == null) {
            return expired();
        }
        double total = 0;
        double frozen = 0;
        List<Reply> rows = new ArrayList<>();
        for (Commission c : store.commissions) {
            if (c.uid == user.id) {
                total += c.commission_price;
                frozen += c.status == 0 ? c.commission_price : 0;
                rows.add(commissionRow(c).with("commission_price", c.commission_price));
            }
        }
        return ok().with("user_id", user.id).with("commission_price", store.balance(user.id))
                .with("commission_price_amount", round(total)).with("freeze_price", round(frozen))
                .with("withdraw_amount", round(store.withdrawn(user.id))).with("recommend", rows);
    }

    /** status "" all, else commissions of that status (0 frozen, 1 settled). */
    private Object commissions(Request r) {
        User user = store.auth(r);
        if (user == null) {
            return expired();
        }
        int status = r.intField("status", -1);
        List<Reply> rows = new ArrayList<>();
        for (Commission c : store.commissions) {
            if (c.uid == user.id && (status < 0 || c.status == status)) {
                rows.add(commissionRow(c).with("commission_price", money(c.commission_price)));
            }
        }
        return ok().with("recommend", rows);
    }

    private static Reply commissionRow(Commission c) {
        return new Reply().with("real_name", c.real_name).with("created_at", c.created_at)
                .with("is_consume", c.is_consume).with("is_sigin", c.is_sigin);
    }

    /** is_grade 0 all, 1/2 that level; is_consumption 0 all, 1 those who consumed. */
    private Object teamMembers(Request r) {
        User user = store.auth(r);
        if (user == null) {
            return expired();
        }
        int grade = r.intField("is_grade", 0);
        int consumed = r.intField("is_consumption", 0);
        int one = 0;
        int two = 0;
        List<Member> members = new ArrayList<>();
        for (Member m : store.members) {
            if (m.uid == user.id) {
                one += m.grade == 1 ? 1 : 0;
                two += m.grade == 2 ? 1 : 0;
                if ((grade == 0 || m.grade == grade) && (consumed == 0 || m.is_consume == 1)) {
                    members.add(m);
                }
            }
        }
        List<Reply> rows = new ArrayList<>();
        for (Member m : page(members, r.intField("page", 1))) {
            rows.add(new Reply().with("avatar", server.url(m.avatar))
                    .with("real_name", m.real_name).with("is_consume", m.is_consume).with("created_at", m.created_at));
        }
        return ok().with("num_total", new Reply().with("one", one).with("tow", two)).with("recommend", rows);
    }

    /** Withdrawals of one status (0 checking, 1 done, 2 failed) and type, newest first; total_amount sums them. */
    private Object withdrawals(Request r) {
        User user = store.auth(r);
        if (user == null) {
            return expired();
        }
        int status = r.intField("status", 1);
        int type = r.intField("withdraw_type", 1);
        List<Withdrawal> list = new ArrayList<>();
        double total = 0;
        for (int i = store.withdrawals.size() - 1; i >= 0; i--) {
            Withdrawal w = store.withdrawals.get(i);
            if (w.uid == user.id && w.status == status && w.withdraw_type == type) {
                list.add(w);
                total += w.amount;
            }
        }
        List<Reply> rows = new ArrayList<>();
        for (Withdrawal w : page(list, r.intField("by_no", 1))) {
            rows.add(new Reply().with("amount", money(w.amount)).with("current_balance", money(w.current_balance))
                    .with("created_at", w.created_at));
        }
        return ok().with("total_amount", money(total)).with("withdraws", rows);
    }

    private Object withdraw(Request r) {
        User user = store.auth(r);
        if (user == null) {
            return expired();
        }
        double amount = r.doubleField("amount", Double.NaN);
        if (Double.isNaN(amount)) {
            return fail("提现金额格式不正确");
        }
        if (amount < 1) {
            return fail("提现金额不能少于1元");
        }
        if (card(user, r.intField("bank_card_id", 0)) == null) {
            return fail("请选择提现银行卡");
        }
        double balance = store.balance(user.id);
        if (amount > balance) {
            return fail("可提现余额不足");
        }
        Withdrawal w = new Withdrawal();
        w.id = store.newId();
        w.uid = user.id;
        w.amount = round(amount);
        w.current_balance = round(balance - amount);
        w.created_at = (int) ApiServer.now();
        w.status = 0;
        w.withdraw_type = r.intField("withdraw_type", 1);
        store.withdrawals.add(w);
        return ok();
    }

    private Object bankCards(Request r) {
        User user = store.auth(r);
        if (user == null) {
            return expired();
        }
        List<BankCard> cards = new ArrayList<>();
        for (BankCard c : store.bank_cards) {
            if (c.uid == user.id) {
                cards.add(c);
            }
        }
        List<Reply> rows = new ArrayList<>();
        for (BankCard c : page(cards, r.intField("by_no", 1))) {
            rows.add(new Reply().with("id", c.id).with("name", c.name).with("bank_card", c.bank_card)
                    .with("bank_card_type", c.bank_card_type));
        }
        return ok().with("bank_card", rows);
    }

    private Object bindBankCard(Request r) {
        User user = store.auth(r);
        if (user == null) {
            return expired();
        }
        String number = r.field("bank_card");
        if (number == null || !number.matches("\\d{16,19}")) {
            return fail("银行卡号格式不正确");
        }
        if (isEmpty(r.field("bank_card_type"))) {
            return fail("请填写开户银行");
        }
        if (!isMobile(r.field("mobile"))) {
            return fail("手机号格式不正确");
        }
        for (BankCard c : store.bank_cards) {
            if (c.uid == user.id && c.bank_card.equals(number)) {
                return fail("该银行卡已绑定");
            }
        }
        if (!store.useCode(r.field("mobile"), 4, r.field("verify_code"))) {
            return fail("验证码错误");
        }
        BankCard card = new BankCard();
        card.id = store.newId();
        card.uid = user.id;
        card.name = r.field("name") == null ? "" : r.field("name");
        card.bank_card = number;
        card.bank_card_type = r.field("bank_card_type");
        store.bank_cards.add(card);
        return ok();
    }

    /** Read by status (BaseStatusEntity): 0 deleted. */
    private Object deleteBankCard(Request r) {
        User user = store.auth(r);
        if (user == null) {
            return ApiServer.statusExpired();
        }
        BankCard card = card(user, r.intField("bank_card_id", 0));
        if (card == null) {
            return ApiServer.statusFail("银行卡不存在");
        }
        store.bank_cards.remove(card);
        return ApiServer.status(0);
    }

    private BankCard card(User user, int id) {
        for (BankCard c : store.bank_cards) {
            if (c.uid == user.id && c.id == id) {
                return c;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    /** The User bean's reply: sid plus the user with its avatar {thumb, large}. */
    private Reply userReply(User user, String sid) {
        return ok().with("sid", sid).with("user", new Reply().with("id", user.id).with("user_group", 1)
                .with("nickname", user.nickname).with("mobile_phone", user.mobile_phone).with("gender", user.gender)
                .with("age", user.age).with("avatar", avatar(user)).with("joined_at", user.joined_at)
                .with("order_amount", store.ordersOf(user.id).size()));
    }

    private Reply avatar(User user) {
        return new Reply().with("thumb", server.url(user.avatar)).with("large", server.url(user.avatar));
    }

    static <T> List<T> page(List<T> list, int page) {
        int from = Math.max(page - 1, 0) * PAGE_SIZE;
        return from >= list.size() ? new ArrayList<T>() : list.subList(from, Math.min(from + PAGE_SIZE, list.size()));
    }

    static boolean isMobile(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Compares dotted versions number by number ("1.2" < "1.10"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
