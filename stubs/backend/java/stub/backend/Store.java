package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import static stub.backend.Req.dbl;
import static stub.backend.Req.j;
import static stub.backend.Req.list;
import static stub.backend.Req.num;
import static stub.backend.Req.o;
import static stub.backend.Req.str;

/**
 * Stand-in for the shop's backend (test code): all of its state, in memory. The catalogue and
 * the reference data come from seed.json (class path, or stubs/backend/data/seed.json); in that
 * file "{img}" and "{web}" stand for the stand-in's own image and web roots.
 */
final class Store {

    /** Order states (orderRefStatus.orderUserStatus) and their texts; "待支付" is checked literally. */
    static final int TO_PAY = 1, TO_SHIP = 2, TO_RECEIVE = 3, DONE = 4, CANCELLED = 5;
    static final String[] STATUS_TEXT = {"", "待支付", "待发货", "待收货", "已完成", "已取消"};

    final JsonObject seed;
    final Random random = new Random();
    int seq = 1000;
    boolean maintenance;

    final Map<String, JsonObject> members = new LinkedHashMap<>();
    /** phone -> last SMS code issued (test accessor: StubBackend.lastSmsCode). */
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, List<JsonObject>> carts = new HashMap<>();
    final Map<String, List<JsonObject>> addresses = new HashMap<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** key handed out by Order/submit and createImmediateOrder -> order id. */
    final Map<String, String> orderKeys = new HashMap<>();
    /** order id -> token put into the payment data; the payment report must carry it back. */
    final Map<String, String> payTokens = new HashMap<>();
    final Map<String, JsonObject> tickets = new LinkedHashMap<>();
    final Map<String, Set<String>> favourites = new HashMap<>();
    final Map<String, Set<String>> productFavourites = new HashMap<>();
    final List<JsonObject> messages = new ArrayList<>();
    final Map<String, Set<String>> mediaRead = new HashMap<>();
    final Map<String, List<String>> signDays = new HashMap<>();
    final Map<String, JsonObject> backs = new LinkedHashMap<>();
    /** Parent-child services (ServiceApi): favourite service ids per member, service orders by code. */
    final Map<String, List<String>> serviceFavourites = new HashMap<>();
    final Map<String, JsonObject> serviceOrders = new LinkedHashMap<>();
    final List<JsonObject> comments = new ArrayList<>();
    final List<JsonObject> prizes = new ArrayList<>();
    final List<JsonObject> exchanges = new ArrayList<>();
    final List<JsonObject> productComments = new ArrayList<>();
    final List<JsonObject> babies = new ArrayList<>();
    final Set<String> votes = new LinkedHashSet<>();
    final List<JsonObject> submissions = new ArrayList<>();
    final Map<String, JsonObject> uploads = new HashMap<>();
    /** order line id -> the sale entry (runningPromotionGoods) at whose price it was ordered. */
    final Map<String, JsonObject> saleLines = new HashMap<>();

    /** The stand-in's own root URL, "http://127.0.0.1:<port>/". */
    final String root;

    Store(String root) {
        this.root = root;
        String text = readSeed().replace("{img}", root + "img/").replace("{web}", root + "web/");
        seed = new JsonParser().parse(text).getAsJsonObject();
        for (JsonObject m : list(seed.getAsJsonArray("members"))) members.put(str(m, "userId"), m.deepCopy());
        for (JsonObject t : list(seed.getAsJsonArray("ticketTemplates")))
            for (JsonElement code : t.getAsJsonArray("codes")) {
                // "code@userId" is a coupon already in a seed member's account.
                String[] c = code.getAsString().split("@");
                tickets.put(c[0], o("ticketCode", c[0], "ticketId", str(t, "ticketId"), "userId", c.length > 1 ? c[1] : null, "used", false));
            }
        for (JsonObject m : list(seed.getAsJsonArray("messages"))) messages.add(m.deepCopy());
        for (JsonObject b : list(seed.getAsJsonArray("babies"))) babies.add(b.deepCopy());
        for (JsonObject c : list(seed.getAsJsonArray("comments"))) comments.add(c.deepCopy());
    }

    private static String readSeed() {
        try {
            InputStream in = Store.class.getResourceAsStream("/seed.json");
            if (in == null) in = new FileInputStream(new File("stubs/backend/data/seed.json"));
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            in.close();
            return new String(buf.toByteArray(), "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not found", e);
        }
    }

    String nextId(String prefix) {
        return prefix + (++seq);
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static long nowSec() {
        return now() / 1000;
    }

    /** An order's lines to review, each goods once: a goods on two lines (alone and in a suit) is reviewed once. */
    static List<JsonObject> reviewLines(JsonObject ord) {
        Set<String> goods = new LinkedHashSet<>();
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject d : list(ord.getAsJsonArray("orderGoodsDetails"))) if (goods.add(str(d, "goodsId"))) lines.add(d);
        return lines;
    }

    // ---- seed look-ups ----

    List<JsonObject> seedList(String name) {
        return list(seed.getAsJsonArray(name));
    }

    JsonObject find(String listName, String key, String value) {
        if (value == null) return null;
        for (JsonObject e : seedList(listName)) if (value.equals(str(e, key))) return e;
        return null;
    }

    JsonObject goods(String id) {
        return find("goods", "id", id);
    }

    JsonObject seller(String id) {
        JsonObject s = find("sellers", "sellerId", id);
        return s != null ? s : seedList("sellers").get(0);
    }

    JsonObject brand(String id) {
        return find("brands", "id", id);
    }

    /** Selling price on the app: the mobile price, or the sale price while a flash sale or today's-sale session runs, else the bargain area's. */
    double price(JsonObject g) {
        return price(g, 1);
    }

    /** Price of n of the goods: the running sale's while it has n left, else the mobile price. */
    double price(JsonObject g, int n) {
        JsonObject promo = sale(str(g, "id"), n);
        return promo != null ? dbl(promo, "promotionPrice") : dbl(g, "mobilePrice");
    }

    /** The running sale entry of the goods if it has n left, else null. */
    JsonObject sale(String goodsId, int n) {
        JsonObject pg = runningPromotionGoods(goodsId);
        return pg != null && left(pg) >= n ? pg : null;
    }

    /** True while the goods' running sale has some left but fewer than n: an order of n at its price is refused. */
    boolean saleShort(String goodsId, int n) {
        JsonObject pg = runningPromotionGoods(goodsId);
        int left = pg == null ? 0 : left(pg);
        return left > 0 && left < n;
    }

    /** True when an order of the cart row is refused, with want of its goods in all: more than the goods have left, or a plain row (no suit or pack) more than a running sale has left. */
    boolean rowShort(JsonObject row, int want) {
        String g = str(row, "goodsId");
        return want > stock(g) || str(row, "mandatedPackId").isEmpty() && saleShort(g, num(row, "goodsNum"));
    }

    /** What a sale entry has left: its own stock less its seed sales and what orders not cancelled took at its price, and no more than the goods have left. */
    int left(JsonObject pg) {
        int sold = 0;
        for (JsonObject ord : orders.values())
            if (status(ord) != CANCELLED) for (JsonObject d : list(ord.getAsJsonArray("orderGoodsDetails"))) if (saleLines.get(str(d, "id")) == pg) sold += num(d, "goodsNum");
        return Math.min(num(pg, "stock") - num(pg, "realSaleCount") - sold, stock(str(pg, "goodsId")));
    }

    /** The entry of a running flash sale, else of the running today's-sale session, else of the bargain area, that holds the goods, or null. */
    JsonObject runningPromotionGoods(String goodsId) {
        long t = now();
        for (JsonObject p : seedList("promotions"))
            if (promoStart(p) <= t && t < promoEnd(p))
                for (JsonObject pg : list(p.getAsJsonArray("goods"))) if (pg.get("goodsId").getAsString().equals(goodsId)) return pg;
        for (JsonObject s : seedList("todaySale"))
            if (sessionStart(s) <= t && t < sessionEnd(s))
                for (JsonObject pg : list(s.getAsJsonArray("goods"))) if (pg.get("goodsId").getAsString().equals(goodsId)) return pg;
        // the bargain area (白菜价) always runs; its stock is the goods' own, as Promotion/getPromotionGoodsList lists it
        for (JsonObject c : seedList("cabbage"))
            if (str(c, "goodsId").equals(goodsId)) {
                JsonObject pg = c.deepCopy();
                pg.addProperty("stock", stock(goodsId));
                return pg;
            }
        return null;
    }

    /** A today's-sale session's startHour/endHour are hours of the day. */
    static long sessionStart(JsonObject s) {
        return dayStart() + (long) (dbl(s, "startHour") * 3600000L);
    }

    static long sessionEnd(JsonObject s) {
        return dayStart() + (long) (dbl(s, "endHour") * 3600000L);
    }

    /** A promotion's startHour/endHour count from the current hour, so the seeded sales run whenever the stand-in does. */
    static long promoStart(JsonObject p) {
        return hourStart() + (long) (dbl(p, "startHour") * 3600000L);
    }

    static long promoEnd(JsonObject p) {
        return hourStart() + (long) (dbl(p, "endHour") * 3600000L);
    }

    static long hourStart() {
        return now() / 3600000L * 3600000L;
    }

    static long dayStart() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    // ---- members ----

    JsonObject memberByAccount(String account) {
        if (account == null) return null;
        for (JsonObject m : members.values())
            if (account.equals(str(m, "account")) || account.equals(str(m, "phoneNumber")) || account.equals(str(m, "email"))) return m;
        return null;
    }

    JsonObject newMember(String phone, String password) {
        String id = nextId("u");
        JsonObject m = o("userId", id, "account", phone, "phoneNumber", phone, "password", password, "nickName", "",
                "sex", 2, "level", 1, "points", seed.get("newMemberPoints").getAsInt(), "accountBalance", 0,
                "inviteCode", String.format("U%05d", seq), "babyBirthdays", new JsonArray(), "thirdAuth", new JsonObject());
        members.put(id, m);
        return m;
    }

    /** UserBean: the stored profile (no password) plus counters computed from the state. */
    JsonObject userBean(JsonObject m) {
        JsonObject u = m.deepCopy();
        u.remove("password");
        String id = str(m, "userId");
        int toPay = 0, toShip = 0, toReceive = 0, toEvaluate = 0;
        for (JsonObject ord : orders.values()) {
            if (!id.equals(str(ord, "userId"))) continue;
            int s = status(ord);
            if (s == TO_PAY) toPay++;
            if (s == TO_SHIP) toShip++;
            if (s == TO_RECEIVE) toReceive++;
            if (s == DONE) for (JsonObject d : reviewLines(ord)) if (!commented(str(ord, "id"), str(d, "goodsId"))) toEvaluate++;
        }
        int unread = 0, tickets = 0, cartCount = 0;
        for (JsonObject msg : messages) if (id.equals(str(msg, "userId")) && !msg.get("read").getAsBoolean()) unread++;
        for (JsonObject t : this.tickets.values()) if (id.equals(str(t, "userId")) && !t.get("used").getAsBoolean()) tickets++;
        for (JsonObject row : cart(id)) cartCount += num(row, "goodsNum");
        int media = seedList("mediaMessages").size() - mediaRead(id).size();
        boolean signed = signDays(id).contains(today());
        Object[] kv = {"toPayCount", toPay, "paycount", toPay, "sendCount", toShip, "noDelivery", toShip, "receiveCount", toReceive,
                "receiptCount", toReceive, "noReceipt", toReceive, "toEvaluateCount", toEvaluate, "eaid", toEvaluate,
                "messagesCount", unread, "issee", unread, "ticketNumber", tickets, "cartCount", cartCount, "mediaMessageNumber", media,
                "sign", signed, "isSign", signed, "mobileverify", str(m, "phoneNumber") != null, "emailverify", str(m, "email") != null};
        for (int k = 0; k < kv.length; k += 2) u.add((String) kv[k], j(kv[k + 1]));
        return u;
    }

    // ---- per-user collections ----

    List<JsonObject> cart(String uid) {
        List<JsonObject> c = carts.get(uid);
        if (c == null) carts.put(uid, c = new ArrayList<>());
        return c;
    }

    List<JsonObject> addresses(String uid) {
        List<JsonObject> a = addresses.get(uid);
        if (a == null) addresses.put(uid, a = new ArrayList<>());
        return a;
    }

    Set<String> favourites(String uid) {
        Set<String> f = favourites.get(uid);
        if (f == null) favourites.put(uid, f = new LinkedHashSet<>());
        return f;
    }

    Set<String> productFavourites(String uid) {
        Set<String> f = productFavourites.get(uid);
        if (f == null) productFavourites.put(uid, f = new LinkedHashSet<>());
        return f;
    }

    Set<String> mediaRead(String uid) {
        Set<String> f = mediaRead.get(uid);
        if (f == null) mediaRead.put(uid, f = new LinkedHashSet<>());
        return f;
    }

    List<String> signDays(String uid) {
        List<String> d = signDays.get(uid);
        if (d == null) signDays.put(uid, d = new ArrayList<>());
        return d;
    }

    static String today() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
    }

    // ---- orders ----

    static int status(JsonObject order) {
        return order.getAsJsonObject("orderRefStatus").get("orderUserStatus").getAsInt();
    }

    static void setStatus(JsonObject order, int s) {
        order.add("orderRefStatus", o("orderUserStatus", s, "orderUserDes", STATUS_TEXT[s], "orderMallStatus", s, "orderMallDes", STATUS_TEXT[s]));
        order.addProperty("payState", s != TO_PAY && s != CANCELLED);
    }

    JsonObject order(String idOrCode) {
        if (idOrCode == null) return null;
        JsonObject o = orders.get(idOrCode);
        if (o != null) return o;
        for (JsonObject ord : orders.values()) if (idOrCode.equals(str(ord, "orderCode"))) return ord;
        return null;
    }

    JsonObject orderDetail(String goodsDetailId) {
        for (JsonObject ord : orders.values())
            for (JsonObject d : list(ord.getAsJsonArray("orderGoodsDetails"))) if (goodsDetailId != null && goodsDetailId.equals(str(d, "id"))) return d;
        return null;
    }

    boolean commented(String orderId, String goodsId) {
        for (JsonObject c : comments) if (orderId.equals(str(c, "orderId")) && goodsId.equals(str(c, "goodsId"))) return true;
        return false;
    }

    /** Stock left: the seed stock minus what open and paid orders hold. */
    int stock(String goodsId) {
        JsonObject g = goods(goodsId);
        if (g == null) return 0;
        int held = 0;
        for (JsonObject ord : orders.values())
            if (status(ord) != CANCELLED) for (JsonObject d : list(ord.getAsJsonArray("orderGoodsDetails"))) if (goodsId.equals(str(d, "goodsId"))) held += num(d, "goodsNum");
        return num(g, "stock") - held;
    }

    // ---- coupons ----

    /** The goods of the member's ticked cart rows, on which a cart order's coupon is judged. */
    Set<String> selectedGoods(String uid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : cart(uid)) if (row.get("selected").getAsBoolean()) rows.add(row);
        return goodsOf(rows);
    }

    /** The goods of cart rows. */
    static Set<String> goodsOf(List<JsonObject> rows) {
        Set<String> goods = new LinkedHashSet<>();
        for (JsonObject row : rows) goods.add(str(row, "goodsId"));
        return goods;
    }

    JsonObject ticketTemplate(String ticketId) {
        return find("ticketTemplates", "ticketId", ticketId);
    }

    JsonObject ticketBean(JsonObject t, double amount) {
        return ticketBean(t, amount, null);
    }

    /** Whether a coupon is for one of the goods (null = not judged): one exchanged for points that are not for all goods (pointTickets' allEnable) needs one of its goodsIds. */
    boolean ticketFits(JsonObject t, Set<String> goods) {
        JsonObject point = find("pointTickets", "id", str(t, "pointTicket"));
        boolean fits = goods == null || point == null || point.get("allEnable").getAsBoolean();
        for (JsonElement g : fits ? new JsonArray() : point.getAsJsonArray("goodsIds")) fits |= goods.contains(g.getAsString());
        return fits;
    }

    /** TicketBean for a coupon code; valid/message tell whether it applies to an order amount (or -1 = any) of the goods (ticketFits). */
    JsonObject ticketBean(JsonObject t, double amount, Set<String> goods) {
        JsonObject tpl = ticketTemplate(str(t, "ticketId"));
        long start = dayStart() / 1000, end = start + num(tpl, "days") * 86400L;
        double min = dbl(tpl, "minOrderAmount");
        boolean used = t.get("used").getAsBoolean(), fits = ticketFits(t, goods);
        boolean valid = !used && fits && (amount < 0 || amount >= min);
        String msg = used ? "该优惠券已使用" : !fits ? "该优惠券不适用于所选商品" : valid ? "可以使用" : "订单金额未满" + Req.money(min) + "元";
        JsonObject binding = o("ticketName", str(tpl, "ticketName"), "ticketType", num(tpl, "ticketType"), "disAmount", str(tpl, "disAmount"),
                "discount", str(tpl, "discount"), "cashAmount", str(tpl, "disAmount"), "shippingFee", "0", "point", 0, "limitType", num(tpl, "limitType"),
                "minOrderAmount", str(tpl, "minOrderAmount"), "minGoodsAmount", "0", "minOrderNum", 0, "minGoodsNum", 0, "allEnable", ticketFits(t, Collections.emptySet()), "appOnly", false);
        return o("ticketCode", str(t, "ticketCode"), "ticketId", str(t, "ticketId"), "valid", valid, "used", used, "startTime", String.valueOf(start),
                "endTime", end, "discount", dbl(tpl, "discount"), "disAmount", dbl(tpl, "disAmount"), "cashAmount", dbl(tpl, "disAmount"),
                "ticketDescribe", str(tpl, "ticketDescribe"), "message", msg, "binding", binding, "propList", new JsonArray());
    }
}
