package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.backend.Req.dbl;
import static stub.backend.Req.list;
import static stub.backend.Req.money;
import static stub.backend.Req.num;
import static stub.backend.Req.o;
import static stub.backend.Req.ok;
import static stub.backend.Req.str;
import static stub.backend.Req.text;

/**
 * Stand-in for the shop's backend (test code): shopping cart (rows per member, answered as a
 * CartBean computed per seller: prices, flash-sale and suit savings, freight, cross-border tax)
 * and the address book (memberAddress/*). The app reads a cart row's isNoStock as "in stock"
 * (true / suit 1 = can be checked out), so the cart answers it that way.
 */
final class CartApi {

    private CartApi() {
    }

    static void register(StubBackend b) {
        final Store st = b.store();
        b.route("Order/getShopTrolleyListByUsrId", r -> ok(cartBean(st, r.user(), false, null)));
        b.route("Order/getShopTrolleyCount", r -> ok(String.valueOf(st.userBean(r.user()).get("cartCount").getAsInt())));
        b.route("Order/saveShopTrolley", r -> {
            List<JsonObject> cart = st.cart(str(r.user(), "userId"));
            // A seller's gift choice (updateShopTrolleyProp) goes with its goods in the cart: once they
            // have left it (ordered, or the last one deleted), the seller's next goods start without one.
            JsonObject choices = r.user().getAsJsonObject("giftChoices");
            for (JsonObject act : st.seedList("giftActs")) {
                boolean held = false;
                for (JsonObject c : cart) held |= str(st.goods(str(c, "goodsId")), "sellerId").equals(str(act, "sellerId"));
                if (!held && choices != null) choices.remove(str(act, "id"));
            }
            JsonArray items = r.array != null ? r.array : new JsonArray();
            if (r.array == null && r.s("goodsId") != null) items.add(r.p);
            if (items.size() == 0) throw Req.fail("1", "请选择商品");
            // every item is checked before one is stored: a suit refused for one of its goods leaves none in the cart
            for (int pass = 0; pass < 2; pass++) for (JsonElement e : items) {
                JsonObject it = e.getAsJsonObject();
                JsonObject g = st.goods(str(it, "goodsId"));
                if (g == null) throw Req.fail("1", "商品不存在");
                String pack = text(it, "mandatedPackId");
                JsonObject single = st.find("singlePacks", "id", pack); // a single pack: goodsNum packs, kept as pieces (单品组合, type 2)
                int n = Math.max(1, num(it, "goodsNum")) * (single == null ? 1 : num(single, "count"));
                JsonObject row = null;
                for (JsonObject c : cart) if (str(c, "goodsId").equals(str(g, "id")) && str(c, "mandatedPackId").equals(pack)) row = c;
                int total = n + (row == null ? 0 : num(row, "goodsNum"));
                if (total > st.stock(str(g, "id"))) throw Req.fail("1", str(g, "goodsName") + " 库存不足");
                if (pass == 0) continue;
                if (row == null) {
                    cart.add(row = o("shopTrolleyId", st.nextId("c"), "goodsId", str(g, "id"), "mandatedPackId", pack,
                            "mandatedPackType", pack.isEmpty() ? 0 : single != null ? 2 : Math.max(1, num(it, "mandatedPackType")), "isMainPrice", "true".equals(str(it, "isMainPrice")),
                            "salesPromotion", num(it, "salesPromotion"), "giftSetId", "", "actId", "", "selected", true));
                }
                row.addProperty("goodsNum", total);
            }
            return ok("加入购物车成功", "");
        });
        b.route("Order/updateShopTrolley", r -> {
            JsonObject m = r.user();
            List<JsonObject> cart = st.cart(str(m, "userId"));
            JsonArray items = r.p.has("shopTrolleyList") ? r.p.getAsJsonArray("shopTrolleyList") : r.body();
            // the whole cart comes with each edit: only a count raised past the stock is refused, before any row is stored
            for (JsonObject it : list(items)) {
                JsonObject row = row(cart, str(it, "id"));
                if (row != null) checkRaise(st, row, num(it, "goodsNum"));
            }
            for (JsonObject it : list(items)) {
                JsonObject row = row(cart, str(it, "id"));
                if (row == null) continue;
                int n = num(it, "goodsNum");
                if (n > 0) row.addProperty("goodsNum", n);
                if (it.has("isSelected")) row.addProperty("selected", it.get("isSelected").getAsBoolean());
            }
            return ok(cartBean(st, m, false, null));
        });
        b.route("Order/delShopTrolleyByPK", r -> {
            JsonObject m = r.user();
            List<JsonObject> cart = st.cart(str(m, "userId"));
            if (!cart.remove(row(cart, r.s("id", "shopTrolleyId")))) throw Req.fail("1", "购物车中没有该商品");
            return ok("删除成功", cartBean(st, m, false, null));
        });
        b.route("Order/delSuit", r -> {
            JsonObject m = r.user();
            List<JsonObject> cart = st.cart(str(m, "userId"));
            for (JsonObject it : list(r.body())) cart.remove(row(cart, str(it, "id")));
            return ok("删除成功", cartBean(st, m, false, null));
        });
        // The gifts chosen for a seller's gift activity (giftActs): the whole choice is sent.
        b.route("Order/updateShopTrolleyProp", r -> {
            JsonObject m = r.user();
            JsonArray items = r.body();
            if (items.size() == 0) throw Req.fail("1", "请选择赠品");
            JsonObject act = st.find("giftActs", "id", str(items.get(0).getAsJsonObject(), "actId"));
            if (act == null) throw Req.fail("1", "活动不存在");
            JsonArray chosen = new JsonArray();
            for (JsonObject it : list(items)) if (it.get("isSelected").getAsBoolean()) chosen.add(str(it, "goodsId"));
            if (chosen.size() > num(act, "count")) throw Req.fail("1", "最多能够选中" + num(act, "count") + "个赠品");
            if (!m.has("giftChoices")) m.add("giftChoices", new JsonObject());
            m.getAsJsonObject("giftChoices").add(str(act, "id"), chosen);
            return ok(cartBean(st, m, false, null));
        });
        // The promotion chosen for a cart row among its goods' activities (cartActs); none selected = no promotion.
        b.route("Order/updateGoodsActStatus", r -> {
            JsonObject m = r.user();
            for (JsonObject it : list(r.body())) {
                for (JsonObject row : st.cart(str(m, "userId")))
                    if (str(row, "goodsId").equals(str(it, "goodsId")) && str(row, "mandatedPackId").equals(text(it, "mandatedPackId"))) {
                        if (it.get("isSelected").getAsBoolean()) row.addProperty("actId", str(it, "actId"));
                        else if (str(it, "actId").equals(str(row, "actId"))) row.addProperty("actId", "");
                    }
            }
            return ok(cartBean(st, m, false, null));
        });

        b.route("memberAddress/getConsigneeList", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : st.addresses(str(r.user(), "userId"))) a.add(c);
            return ok(a);
        });
        b.route("memberAddress/getDefaultConsignee", r -> {
            JsonObject m = r.user();
            JsonObject payment = st.seedList("paymentStyles").get(0);
            return ok(o("consignee", defaultAddress(st, str(m, "userId")), "payment", payment, "shippingName", "快递",
                    "invoice", null, "invoiceTitle", "", "clearanceID", text(m, "clearanceID"), "clearanceName", text(m, "clearanceName"),
                    "passportCardFaceImage", text(m, "passportCardFaceImage"), "passportCardBackImage", text(m, "passportCardBackImage")));
        });
        b.route("memberAddress/addConsignee", r -> {
            List<JsonObject> book = st.addresses(str(r.user(), "userId"));
            JsonObject c = o("consigneeID", st.nextId("a"));
            fill(st, r, c, book.isEmpty());
            book.add(c);
            return ok("添加地址成功", str(c, "consigneeID"));
        });
        b.route("memberAddress/modifyConsignee", r -> {
            List<JsonObject> book = st.addresses(str(r.user(), "userId"));
            JsonObject c = address(book, r.s("consigneeID", "consigneeId"));
            fill(st, r, c, false);
            return ok("修改地址成功", str(c, "consigneeID"));
        });
        b.route("memberAddress/deleteConsignee", r -> {
            List<JsonObject> book = st.addresses(str(r.user(), "userId"));
            JsonObject c = address(book, r.s("consigneeID", "consigneeId"));
            book.remove(c);
            if (c.get("isDefault").getAsBoolean() && !book.isEmpty()) setDefault(book, book.get(0));
            return ok("删除地址成功", "");
        });

        // the older cart screens: the same cart rows, answered as warehouse groups of CartBean items
        // (v2/order/*, GoodsCartActivity) or as one CartListBean of all items (order/*, ShoppingCartActivity);
        // an item's goodsSN is its cart row (a goods may stand in the cart alone and in a suit)
        b.route("v2/order/GetShoppingCart", r -> ok(legacyGroups(st, r.user())));
        b.route("v2/order/ChangeProductNumInCart", r -> {
            JsonObject m = r.user();
            Map<String, Integer> chosen = new LinkedHashMap<>();
            for (String g : (r.s("goods") == null ? "" : r.s("goods")).split(";"))
                if (!g.isEmpty()) chosen.put(g.split(":")[0], Integer.parseInt(g.split(":")[1]));
            for (JsonObject row : st.cart(str(m, "userId")))
                if (chosen.containsKey(str(row, "shopTrolleyId"))) checkRaise(st, row, chosen.get(str(row, "shopTrolleyId")));
            // a goods of a suit or pack ticked or unticked ticks or unticks the whole suit or pack
            Map<String, Boolean> packs = new LinkedHashMap<>();
            for (JsonObject row : st.cart(str(m, "userId")))
                if (num(row, "mandatedPackType") > 0 && chosen.containsKey(str(row, "shopTrolleyId")) != row.get("selected").getAsBoolean())
                    packs.putIfAbsent(str(row, "mandatedPackId"), !row.get("selected").getAsBoolean());
            for (JsonObject row : st.cart(str(m, "userId"))) {
                Integer n = chosen.get(str(row, "shopTrolleyId"));
                if (n != null && n > 0) row.addProperty("goodsNum", n);
                Boolean pack = packs.get(str(row, "mandatedPackId")); // only suits and packs are keyed, a goods alone never
                row.addProperty("selected", pack != null ? pack : n != null);
            }
            return ok(legacyGroups(st, m));
        });
        b.route("order/GetShoppingCart", r -> ok(legacyCart(st, r.user())));
        b.route("order/PostModifyShoppingCart", r -> {
            JsonObject m = r.user();
            List<JsonObject> cart = st.cart(str(m, "userId"));
            JsonObject row = null;
            for (JsonObject c : cart) if (str(c, "shopTrolleyId").equals(r.s("goodsSN"))) row = c;
            if (row == null) throw Req.fail("1", "购物车中没有该商品");
            // a goods of a suit or single pack changes the whole suit or pack: each of its rows by its pieces per suit
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : cart) if (c == row || num(row, "mandatedPackType") > 0 && str(c, "mandatedPackId").equals(str(row, "mandatedPackId"))) rows.add(c);
            int d = ("-=".equals(r.s("op")) ? -1 : 1) * Integer.parseInt(r.s("count"));
            for (JsonObject c : rows) checkRaise(st, c, num(c, "goodsNum") + d * perSuit(st, c));
            for (JsonObject c : rows) {
                int n = num(c, "goodsNum") + d * perSuit(st, c);
                if (n > 0) c.addProperty("goodsNum", n); else cart.remove(c);
            }
            return ok("修改成功", legacyCart(st, m));
        });

        // the older address screens (order/*): the same address book; the area names come from
        // the area table, an empty consigneeID adds a new address
        b.route("order/GetConsigneeList", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : st.addresses(str(r.user(), "userId"))) a.add(c);
            return ok(a);
        });
        b.route("order/PostAddOrMoidfyConsignee", r -> {
            List<JsonObject> book = st.addresses(str(r.user(), "userId"));
            for (String k : new String[]{"province", "city", "area"}) {
                JsonObject a = st.find("areas", "areaId", r.s(k + "ID"));
                if (a != null && r.s(k + "Name") == null) r.p.addProperty(k + "Name", str(a, "areaName"));
            }
            boolean add = r.s("consigneeID") == null;
            JsonObject c = add ? o("consigneeID", st.nextId("a")) : address(book, r.s("consigneeID"));
            fill(st, r, c, add && book.isEmpty());
            if (add) book.add(c);
            return ok(add ? "添加地址成功" : "修改地址成功", str(c, "consigneeID"));
        });
        b.route("order/PostDeleteConsignee", r -> {
            List<JsonObject> book = st.addresses(str(r.user(), "userId"));
            JsonObject c = address(book, r.s("consigneeID"));
            book.remove(c);
            if (c.get("isDefault").getAsBoolean() && !book.isEmpty()) setDefault(book, book.get(0));
            return ok("删除地址成功", "");
        });
    }

    /** Refuses a cart row's count raised past its goods' stock; a count kept or lowered goes through. */
    private static void checkRaise(Store st, JsonObject row, int n) {
        if (n > num(row, "goodsNum") && n > st.stock(str(row, "goodsId"))) throw Req.fail("1", str(st.goods(str(row, "goodsId")), "goodsName") + " 库存不足");
    }

    /** The pieces of a cart row's goods in one of its suit or single pack (1 for a goods alone). */
    private static int perSuit(Store st, JsonObject row) {
        JsonObject suit = st.find("suits", "id", str(row, "mandatedPackId")), single = st.find("singlePacks", "id", str(row, "mandatedPackId"));
        if (suit != null) for (JsonObject g : list(suit.getAsJsonArray("goods"))) if (str(g, "goodsId").equals(str(row, "goodsId"))) return num(g, "count");
        return single == null ? 1 : num(single, "count");
    }

    private static JsonObject row(List<JsonObject> cart, String id) {
        for (JsonObject c : cart) if (str(c, "shopTrolleyId").equals(id)) return c;
        return null;
    }

    private static JsonObject address(List<JsonObject> book, String id) {
        for (JsonObject c : book) if (str(c, "consigneeID").equals(id)) return c;
        throw Req.fail("1", "地址不存在");
    }

    static JsonObject defaultAddress(Store st, String uid) {
        for (JsonObject c : st.addresses(uid)) if (c.get("isDefault").getAsBoolean()) return c;
        return st.addresses(uid).isEmpty() ? null : st.addresses(uid).get(0);
    }

    private static void setDefault(List<JsonObject> book, JsonObject c) {
        c.addProperty("isDefault", true);
        c.addProperty("default", true);
    }

    private static void fill(Store st, Req r, JsonObject c, boolean first) {
        if (r.s("consignee") == null || r.s("mobile") == null || r.s("address") == null) throw Req.fail("1", "请填写完整的收货信息");
        for (String k : new String[]{"consignee", "mobile", "tel", "zipCode", "provinceName", "cityName", "areaName", "address"}) c.addProperty(k, r.s0(k, ""));
        String area = r.s("areaID", "areaId");
        JsonObject district = st.find("areas", "areaId", area), city = district == null ? null : st.find("areas", "areaId", str(district, "parentId"));
        c.addProperty("areaID", area);
        c.addProperty("cityID", r.s0("cityID", city == null ? "" : str(city, "areaId")));
        c.addProperty("provinceID", r.s0("provinceID", city == null ? "" : str(city, "parentId")));
        c.addProperty("addressInfo", str(c, "provinceName") + str(c, "cityName") + str(c, "areaName") + str(c, "address"));
        boolean def = first || r.b("isDefault");
        if (def) for (JsonObject x : st.addresses(r.uid())) {
            x.addProperty("isDefault", false);
            x.addProperty("default", false);
        }
        c.addProperty("isDefault", def);
        c.addProperty("default", def);
    }

    /** Unit price of a cart row: suit price inside a suit, else the app price for its count (flash sale included). */
    static double unitPrice(Store st, JsonObject row) {
        JsonObject g = st.goods(str(row, "goodsId"));
        JsonObject suit = st.find("suits", "id", str(row, "mandatedPackId"));
        if (suit != null) for (JsonObject m : list(suit.getAsJsonArray("goods"))) if (str(m, "goodsId").equals(str(g, "id"))) return dbl(m, "price");
        JsonObject pack = st.find("singlePacks", "id", str(row, "mandatedPackId"));
        if (pack != null) return piecePrice(pack);
        JsonObject act = st.find("cartActs", "id", str(row, "actId"));
        double price = st.price(g, num(row, "goodsNum"));
        return act != null ? Math.round(price * dbl(act, "rate") * 100) / 100.0 : price;
    }

    /** The cart's seller groups, each with its warehouseName and its goods and suit goods as cartList (older CartBean fields). */
    static JsonArray legacyGroups(Store st, JsonObject m) {
        JsonArray groups = cartBean(st, m, false, null).getAsJsonArray("cartList");
        for (JsonObject gr : list(groups)) {
            JsonArray items = new JsonArray();
            List<JsonObject> goods = list(gr.getAsJsonArray("goodsList"));
            for (JsonObject suit : list(gr.getAsJsonArray("suitList"))) goods.addAll(list(suit.getAsJsonArray("suitGoods")));
            for (JsonObject cg : goods) {
                items.add(o("goodsSN", str(cg, "shopTrolleyId"), "goodsName", str(cg, "goodsName"), "count", num(cg, "count"),
                        "activityType", num(cg, "salesPromotion"), "isGift", false, "selected", cg.get("selected").getAsBoolean(),
                        "operation", false, "isOnSale", "1", "isNoStock", !cg.get("isNoStock").getAsBoolean(), "stock", st.stock(str(cg, "goodsId")),
                        "imgFile", str(cg, "imageSD"), "shopPrice", str(cg, "shopPrice"), "marketPrice", str(cg, "originalPrice")));
                gr.addProperty("warehouseName", str(cg, "warehouseName"));
            }
            gr.add("cartList", items);
        }
        return groups;
    }

    /** The whole cart as one older CartListBean: every item in cartList, with the cart's totals. */
    static JsonObject legacyCart(Store st, JsonObject m) {
        JsonObject bean = cartBean(st, m, false, null);
        JsonArray items = new JsonArray();
        for (JsonObject gr : list(legacyGroups(st, m))) items.addAll(gr.getAsJsonArray("cartList"));
        return o("cartList", items, "sumAmount", str(bean, "sumAmount"), "discountAmount", str(bean, "discountAmount"), "count", num(bean, "count"));
    }

    /** A single pack's price per piece: the seed prices the whole pack. */
    static double piecePrice(JsonObject pack) {
        return dbl(pack, "price") / Math.max(1, num(pack, "count"));
    }

    /** An amount rounded to the fen. */
    static double fen(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The 行邮税 charged on a seller group's tax: none up to ¥50, the whole tax above. */
    static double charged(double tax) {
        return Math.round(tax * 100) > 5000 ? tax : 0;
    }

    /**
     * CartBean of a member's rows (all, or only the selected ones for checkout), grouped by seller.
     * originalAmount = goods at the app price, discountAmount = flash-sale / suit savings plus the
     * coupon (on the first group holding goods it is for, as Order/submit gives it to that group's order), clearanceAmount =
     * cross-border tax charged (each row's tax to the fen; a group's tax of ¥50 or less is not charged,
     * origCategoryAmount holds it all), sumAmount = what is to be paid: freight only at checkout, the
     * cart's sums leave it out.
     */
    static JsonObject cartBean(Store st, JsonObject m, boolean selectedOnly, JsonObject ticket) {
        Map<String, List<JsonObject>> bySeller = new LinkedHashMap<>();
        for (JsonObject s : st.seedList("sellers")) bySeller.put(str(s, "sellerId"), new ArrayList<JsonObject>());
        for (JsonObject row : st.cart(str(m, "userId")))
            if (!selectedOnly || row.get("selected").getAsBoolean()) bySeller.get(str(st.goods(str(row, "goodsId")), "sellerId")).add(row);
        // each goods in the member's selected rows (alone, in a suit or pack), which Order/submit takes from the same stock
        Map<String, Integer> wanted = new LinkedHashMap<>();
        for (JsonObject row : st.cart(str(m, "userId")))
            if (row.get("selected").getAsBoolean()) wanted.put(str(row, "goodsId"), num(row, "goodsNum") + (wanted.containsKey(str(row, "goodsId")) ? wanted.get(str(row, "goodsId")) : 0));
        JsonArray groups = new JsonArray();
        double tOriginal = 0, tDiscount = 0, tFreight = 0, tTax = 0, tOrigTax = 0, tSum = 0;
        int tCount = 0;
        for (Map.Entry<String, List<JsonObject>> e : bySeller.entrySet()) {
            if (e.getValue().isEmpty()) continue;
            JsonObject seller = st.seller(e.getKey());
            JsonArray goodsList = new JsonArray();
            Map<String, JsonArray> suits = new LinkedHashMap<>();
            double original = 0, paid = 0, tax = 0;
            int count = 0;
            for (JsonObject row : e.getValue()) {
                JsonObject g = st.goods(str(row, "goodsId"));
                int n = num(row, "goodsNum");
                double unit = unitPrice(st, row), app = dbl(g, "mobilePrice"), rowTax = fen(unit * n * dbl(g, "categoryTax"));
                boolean sel = row.get("selected").getAsBoolean();
                if (sel) {
                    original += app * n;
                    paid += unit * n;
                    tax += rowTax;
                    count += n;
                }
                JsonObject cg = o("shopTrolleyId", str(row, "shopTrolleyId"), "goodsId", str(g, "id"), "goodsName", str(g, "goodsName"),
                        "warehouseName", str(seller, "warehouseName"), "shopPrice", money(unit), "mobilePrice", str(g, "mobilePrice"),
                        "originalPrice", str(g, "marketPrice"), "purchasePrice", money(unit), "orderPrice", money(unit), "imageSD", str(g, "image"),
                        "selected", sel, "isNoStock", !st.rowShort(row, (sel ? 0 : n) + (wanted.containsKey(str(g, "id")) ? wanted.get(str(g, "id")) : 0)), "isOnSale", true, "isMainPrice", row.get("isMainPrice").getAsBoolean(),
                        "count", n, "disAmount", money((app - unit) * n), "mandatedPackType", num(row, "mandatedPackType"), "mandatedPackId", str(row, "mandatedPackId"),
                        "salesPromotion", num(row, "salesPromotion"), "giftSetId", str(row, "giftSetId"), "giftType", 0, "activityList", goodsActs(st, row),
                        "sellerId", e.getKey(), "storedId", e.getKey(), "categoryId", str(g, "categoryId"), "brandId", str(g, "brandId"),
                        "categoryTax", dbl(g, "categoryTax"), "isTaxShow", dbl(g, "categoryTax") > 0, "sourceType", num(g, "sourceType"),
                        "categoryAmount", rowTax, "categoryTips", "");
                if (num(row, "mandatedPackType") > 0) {
                    if (!suits.containsKey(str(row, "mandatedPackId"))) suits.put(str(row, "mandatedPackId"), new JsonArray());
                    suits.get(str(row, "mandatedPackId")).add(cg);
                } else {
                    goodsList.add(cg);
                }
            }
            JsonArray suitList = new JsonArray();
            for (Map.Entry<String, JsonArray> s : suits.entrySet()) {
                double sp = 0, so = 0;
                int suitNum = Integer.MAX_VALUE, inStock = 1; // a suit or pack is in stock while each of its goods is
                for (JsonObject cg : list(s.getValue())) {
                    if (!cg.get("isNoStock").getAsBoolean()) inStock = 0;
                    sp += dbl(cg, "shopPrice") * num(cg, "count");
                    so += dbl(cg, "mobilePrice") * num(cg, "count");
                    suitNum = Math.min(suitNum, num(cg, "count") / perSuit(st, cg));
                }
                suitList.add(o("suitNum", suitNum, "suitPrice", money(sp), "suitOriginalPrice", money(so), "reducePrice", money(so - sp),
                        "suitGoods", s.getValue(), "isNoStock", inStock, "isOnSale", 1));
            }
            double freight = paid > 0 && paid < dbl(seller, "freeOver") ? dbl(seller, "freight") : 0;
            JsonArray tickets = new JsonArray();
            double coupon = ticket != null && st.ticketFits(ticket, Store.goodsOf(e.getValue())) ? Math.min(dbl(st.ticketTemplate(str(ticket, "ticketId")), "disAmount"), paid) : 0;
            if (coupon > 0) {
                tickets.add(st.ticketBean(ticket, paid));
                ticket = null; // one group takes it
            }
            double discount = original - paid + coupon, sum = paid - coupon + charged(tax) + (selectedOnly ? freight : 0);
            groups.add(o("sellerId", e.getKey(), "sellerName", str(seller, "sellerName"), "sellerCode", str(seller, "sellerCode"),
                    "sellerFlag", str(seller, "sellerFlag"), "isSupuy", seller.get("isSupuy").getAsBoolean(), "deliveryDes", str(seller, "deliveryDes"),
                    "goodsList", goodsList, "suitList", suitList, "actList", giftActs(st, m, e.getKey(), paid), "ticketList", tickets,
                    "sumAmount", money(sum), "originalAmount", money(original), "discountAmount", money(discount), "shippingFreight", money(freight),
                    "tariffAmount", "0.00", "clearanceAmount", money(charged(tax)), "count", count));
            tOriginal += original;
            tDiscount += discount;
            tFreight += freight;
            tTax += charged(tax);
            tOrigTax += tax;
            tSum += sum;
            tCount += count;
        }
        JsonObject first = groups.size() > 0 ? groups.get(0).getAsJsonObject() : null;
        // the cart's sellerFlag: a switch is on when it is on for any of its seller groups
        StringBuilder flag = new StringBuilder();
        for (JsonObject gr : list(groups)) {
            String f = str(gr, "sellerFlag");
            for (int k = 0; k < f.length(); k++) {
                if (k == flag.length()) flag.append(f.charAt(k));
                else if (flag.charAt(k) == '0') flag.setCharAt(k, f.charAt(k));
            }
        }
        return o("cartList", groups, "count", tCount, "originalAmount", money(tOriginal), "discountAmount", money(tDiscount),
                "shippingFreight", money(tFreight), "tariffAmount", "0.00", "clearanceAmount", money(tTax), "origCategoryAmount", money(tOrigTax),
                "sumAmount", money(tSum), "integral", (int) tSum, "sellerFlag", flag.toString(),
                "deliveryDes", first == null ? "" : str(first, "deliveryDes"));
    }

    /** The activities a cart row's goods takes part in (GoodsActivityBean), the row's choice selected. */
    private static JsonArray goodsActs(Store st, JsonObject row) {
        JsonArray a = new JsonArray();
        for (JsonObject act : st.seedList("cartActs"))
            if (str(act, "goodsId").equals(str(row, "goodsId")) && num(row, "mandatedPackType") == 0) a.add(cartAct(act, str(act, "id").equals(str(row, "actId"))));
        return a;
    }

    /**
     * A goods' promotion (cartActs) as GoodsActivityBean. A cart row takes one promotion (actId), so the promotions
     * of a goods exclude each other: relations, the activities one goes with, is empty, and choosing one drops the rest.
     */
    static JsonObject cartAct(JsonObject act, boolean selected) {
        return o("id", str(act, "id"), "actTopic", str(act, "actTopic"), "actIcon", str(act, "actIcon"), "actType", num(act, "actType"), "actStatus", 2, "isSelected", selected,
                "relations", new JsonArray());
    }

    /** A seller's gift activities (ActBean): result 1 once the selected goods reach the amount, with the gifts to choose from. */
    static JsonArray giftActs(Store st, JsonObject m, String sellerId, double paid) {
        JsonArray a = new JsonArray();
        for (JsonObject act : st.seedList("giftActs")) {
            if (!str(act, "sellerId").equals(sellerId)) continue;
            boolean reached = paid >= dbl(act, "over");
            JsonArray props = new JsonArray();
            for (String gid : chosenGifts(m, act, false)) {
                JsonObject g = st.goods(gid);
                props.add(o("goodsId", gid, "goodsName", str(g, "goodsName"), "imageSD", str(g, "image"), "orderPrice", "0.00", "shopPrice", "0.00",
                        "originalPrice", str(g, "mobilePrice"), "count", 1, "giftType", 1, "activityId", num(act, "id"), "isOnSale", true, "isNoStock", true,
                        "selected", reached && chosenGifts(m, act, true).contains(gid)));
            }
            a.add(o("id", num(act, "id"), "actTopic", str(act, "actTopic"), "actIcon", str(act, "actIcon"), "actType", 3, "count", num(act, "count"),
                    "allSelect", 0, "result", reached ? 1 : 0, "message", reached ? "" : "再购" + money(dbl(act, "over") - paid) + "元可选赠品", "propList", props));
        }
        return a;
    }

    /** All gifts of a gift activity, or only those the member chose. */
    static List<String> chosenGifts(JsonObject m, JsonObject act, boolean chosenOnly) {
        List<String> ids = new ArrayList<>();
        JsonArray from = chosenOnly ? (m.has("giftChoices") && m.getAsJsonObject("giftChoices").has(str(act, "id")) ? m.getAsJsonObject("giftChoices").getAsJsonArray(str(act, "id")) : new JsonArray())
                : act.getAsJsonArray("gifts");
        for (JsonElement e : from) ids.add(e.getAsString());
        return ids;
    }

    static void removeRows(Store st, String uid, List<JsonObject> rows) {
        for (Iterator<JsonObject> it = st.cart(uid).iterator(); it.hasNext(); ) if (rows.contains(it.next())) it.remove();
    }
}
