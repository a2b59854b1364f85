// Stand-in for the app's backend (the real one cannot be had), written for this project: the in-memory
// state of the stand-in server (users, tokens, orders, addresses, messages, fund records, media, payments)
// and the JSON shapes the app's Entity_* models read.
package backend;

import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

final class State {

    /** Level names 1..5, as the screens label them. */
    static final String[] LEVELS = {"", "初级", "中级", "高级", "白金", "至尊"};
    /** The "no appointment" value the detail screens test ApointTime against. */
    static final String NO_APPOINTMENT = "2018-08-08 08:08:18";
    /** Haircut prices by the customer's sex; the merchant rows label 10 as a men's style. */
    static final double MAN_PRICE = 10, WOMAN_PRICE = 20;
    /** Order states; the app's models carry 0..4, cancelled is the stand-in's own value. */
    static final int WAITING = 0, TAKEN = 1, ARRIVED = 2, TO_RATE = 3, DONE = 4, CANCELLED = 5;
    /** Push tags, the values of the app's Config. */
    static final int HAS_NEW_ORDER = 10011, MERCHANT_ORDERS = 10012, PAYMENT_COMPLETED = 10013,
            ORDER_CANCEL = 10015, ORDER_COMPLETE = 10016;

    static final class User {
        String id, phone, nick, image = "", adress = "", province = "", city = "", region = "";
        String weibo = "", douyin = "", zfbName = "", cardNum = "", realName = "", occupationImage = "";
        String[] idImages = {};
        int sex, type, vip = 1, level = 1, orders;
        boolean sound = true;
        double money, businessMoney, deposit, scoreSum, lng, lat;
        int scoreCount;
        final Set<String> blocked = new HashSet<>();
        final List<Integer> pushes = new ArrayList<>();
    }

    static final class Order {
        String id, userId, businessId = "", adress, brif, apointTime, createTime;
        String pickTime = "", arriveTime = "", completeTime = "", comment = "";
        int kind, state, pickType, sex, mySex, hours, minute;
        double price, lat, lng;
        float score;
        boolean paid;
    }

    static final class Address {
        String id, userId, name, phone, province, city, region, address;
        double lat, lng;
        boolean isDefault;
    }

    static final class Msg {
        String id, userId, title, content, time;
        boolean read;
    }

    static final class Fund {
        String userId, price, time, brif, orderNo;
        int type;
    }

    static final class Media {
        String id, userId, path;
        boolean video;
    }

    /** An Alipay/WeChat order waiting for the provider's notification: 'O' order, 'R' recharge, 'D' deposit. */
    static final class Pending {
        char kind;
        String userId, orderId;
        double amount;
        int lv;
        boolean done;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();   // token -> user id
    final Map<String, String> codes = new HashMap<>();    // phone -> last SMS code
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Address> addresses = new LinkedHashMap<>();
    final List<Msg> msgs = new ArrayList<>();
    final List<Fund> funds = new ArrayList<>();
    final Map<String, Media> media = new LinkedHashMap<>();
    final Map<String, Pending> pending = new HashMap<>();  // out_trade_no -> payment
    final Path uploadDir;
    String baseUrl = "";
    private int seq;

    State(Path uploadDir) {
        this.uploadDir = uploadDir;
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return f.format(new Date());
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) return u;
        }
        return null;
    }

    /** A new phone makes a new consumer user. */
    User userFor(String phone) {
        User u = userByPhone(phone);
        if (u == null) {
            u = new User();
            u.id = nextId();
            u.phone = phone;
            u.nick = "用户" + phone.substring(Math.max(0, phone.length() - 4));
            users.put(u.id, u);
        }
        return u;
    }

    String login(User u) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    /** An absolute URL for a stored path ("/upload/x.jpg"), "" for none. */
    String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? (path == null ? "" : path) : baseUrl + path;
    }

    void push(String userId, int tag) {
        User u = users.get(userId);
        if (u != null) u.pushes.add(tag);
    }

    void msg(String userId, String title, String content) {
        Msg m = new Msg();
        m.id = nextId();
        m.userId = userId;
        m.title = title;
        m.content = content;
        m.time = now();
        msgs.add(0, m);
    }

    /** A fund record: type 0 income, 1 expense; newest first. */
    void fund(String userId, int type, double amount, String brif, String orderNo) {
        Fund f = new Fund();
        f.userId = userId;
        f.type = type;
        f.price = (type == 0 ? "+" : "-") + money(amount);
        f.time = now();
        f.brif = brif;
        f.orderNo = orderNo;
        funds.add(0, f);
    }

    /** Today's income: the order income credited to the user on today's date (GMT+8). */
    double todayIncome(User u) {
        String today = now().substring(0, 10);
        double sum = 0;
        for (Fund f : funds) {
            if (f.userId.equals(u.id) && f.brif.equals("订单收入") && f.time.startsWith(today)) sum += Double.parseDouble(f.price);
        }
        return sum;
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Entity_UserInfo.Result. */
    Map<String, Object> userJson(User u) {
        double score = u.scoreCount == 0 ? 0 : Math.round(u.scoreSum / u.scoreCount * 10) / 10.0;
        return obj("ID", u.id, "Phone", u.phone, "NickName", u.nick, "Image", url(u.image), "Sex", u.sex,
                "Type", u.type, "Vip", u.vip, "Lv", LEVELS[u.vip], "BusinessLevel", u.level,
                "BusinessLv", u.level, "BusinessLvStr", LEVELS[u.level], "Money", round(u.money),
                "BusinessMoney", round(u.businessMoney), "NowInCome", round(todayIncome(u)),
                "Deposit", u.deposit, "ManPrice", MAN_PRICE, "WoManPrice", WOMAN_PRICE,
                "CardNum", u.cardNum, "ZFBName", u.zfbName, "Province", u.province, "City", u.city,
                "Region", u.region, "Adress", u.adress, "Weibo", u.weibo, "Douyin", u.douyin,
                "IsSound", u.sound, "Number", String.format(Locale.ROOT, "%06d", Integer.parseInt(u.id)),
                "Orders", u.orders, "Score", score, "Rate", Math.min(100, u.orders * 10),
                "Longitude", u.lng, "Latitude", u.lat);
    }

    /**
     * One order. The consumer side (Entity_OrderDetail, the consumer list) reads Type = state and
     * Status = kind (0 haircut, 1 mutual aid); the merchant list reads Status = state and Type = kind.
     */
    Map<String, Object> orderJson(Order o, boolean merchantList) {
        User c = users.get(o.userId), b = users.get(o.businessId);
        Map<String, Object> m = obj("OrderID", o.id, "Type", merchantList ? o.kind : o.state,
                "Status", merchantList ? o.state : o.kind, "ItemType", o.kind, "PickType", o.pickType,
                "IsPay", o.paid, "UserID", o.userId, "BusinessID", o.businessId, "Adress", o.adress,
                "Price", o.price, "BusinessPrice", o.price, "Brif", o.brif, "Hours", hoursText(o),
                "Sex", o.sex, "MySex", o.mySex, "OrderLat", o.lat, "OrderLng", o.lng,
                "CreateTime", o.createTime, "PickTime", o.pickTime, "ArriveTime", o.arriveTime,
                "CompleteTime", o.completeTime, "ApointTime", o.apointTime, "AppointTime", o.apointTime,
                "Score", o.score, "CommentContent", o.comment, "NickName", c.nick, "Phone", c.phone);
        List<Object> images = new ArrayList<>(), videos = new ArrayList<>();
        if (b != null) {
            for (Media md : media.values()) {
                if (md.userId.equals(b.id)) {
                    if (md.video) videos.add(obj("Url", url(md.path)));
                    else images.add(obj("Image", url(md.path)));
                }
            }
        }
        m.put("BusinessName", b == null ? "" : b.nick);
        m.put("BusinessPhone", b == null ? "" : b.phone);
        m.put("BusinessSex", b == null ? 0 : b.sex);
        m.put("Orders", b == null ? 0 : b.orders);
        m.put("Avg", b == null || b.scoreCount == 0 ? 0 : Math.round(b.scoreSum / b.scoreCount * 10) / 10.0);
        m.put("Vip", b == null ? 0 : b.level);
        m.put("Level", b == null ? 0 : b.level);
        m.put("Lv", b == null ? "" : LEVELS[b.level]);
        m.put("Longitude", b == null ? 0 : b.lng);
        m.put("Latitude", b == null ? 0 : b.lat);
        m.put("Image", images);
        m.put("Video", videos);
        return m;
    }

    static String hoursText(Order o) {
        if (o.kind == 0) return "";
        return o.hours + "小时" + (o.minute > 0 ? o.minute + "分钟" : "");
    }

    /** A paged list under "list", as the models read it. */
    static Map<String, Object> page(List<?> all, int pageIndex, int pageSize) {
        int from = Math.max(0, (pageIndex - 1) * pageSize), to = Math.min(all.size(), from + pageSize);
        List<?> items = from >= to ? new ArrayList<>() : new ArrayList<>(all.subList(from, to));
        return obj("list", items, "HaveNext", to < all.size());
    }
}
