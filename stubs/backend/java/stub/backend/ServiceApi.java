package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stub.backend.Req.dbl;
import static stub.backend.Req.list;
import static stub.backend.Req.money;
import static stub.backend.Req.num;
import static stub.backend.Req.o;
import static stub.backend.Req.ok;
import static stub.backend.Req.str;

/**
 * Stand-in for the shop's backend (test code): the parent-child services on the oto host
 * (ye/service/*, ye/order/*), from seed.json "pcService" (cities, service types, stores,
 * services). Browsing: the cities, the types under a parent type, pages of services by
 * type / parent type / brand in a city (sortType 1/2 by points up/down, 3/4 by distance up/down);
 * a service with its stores, a store's description and images, the share texts. Members' state
 * (kept in {@link Store}): favourite services, service orders (ye/order/createOrder makes one
 * with itemNum service cards, unpaid; getPayParams hands out payment data with errorCode "0700"
 * whose token turns the order paid through payment/notify, or 积分不足 when the member's points no
 * longer cover the order's), cancelling a card
 * (cancelOrderServiceItem: its points back to the member), the card of an order item (getOrderItemDetail), partner-store
 * applications (createJoinUs). Card states as the app reads them (itemState): 101 unpaid,
 * 401 usable, 501 used, 601 being cancelled (退订中), 701 cancelled (已退订); a usable card past
 * itemEndTime (seconds) is expired. Order list: orders with a card whose status (itemState / 100,
 * 0 = expired) is in itemStatus ("0,4,5", "1", "6,7", ...); without itemStatus, stateType 0 all,
 * 1 unpaid, 2 usable, 3 used, 4 cancelled.
 */
final class ServiceApi {

    /** Card states (itemState). */
    static final int UNPAID = 101, USABLE = 401, USED = 501, CANCELLING = 601, CANCELLED = 701;
    private static final int[] STATE_TYPES = {0, UNPAID, USABLE, USED, CANCELLING};

    private ServiceApi() {
    }

    static void register(StubBackend b) {
        final Store st = b.store();
        final JsonObject pc = st.seed.getAsJsonObject("pcService");
        final List<JsonObject> joinRequests = new ArrayList<>();
        b.route("ye/service/createJoinUs", r -> {
            if (r.s("storeName") == null || r.s("phone") == null) throw Req.fail("1", "请填写完整信息");
            joinRequests.add(o("storeName", r.s("storeName"), "storeScale", r.s0("storeScale", ""), "contacts", r.s0("contacts", ""),
                    "phone", r.s("phone"), "province", r.s0("province", ""), "city", r.s0("city", ""), "area", r.s0("area", ""),
                    "memberName", r.s0("memberName", ""), "createTime", Store.now()));
            return ok("提交成功", null);
        });
        b.route("ye/service/getServiceCityList", r -> ok(pc.getAsJsonArray("cities")));
        b.route("ye/service/getServiceTypesByParentId", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject t : list(pc.getAsJsonArray("types")))
                if (str(t, "parentTypeId").equals(r.s("parentTypeId"))) a.add(o("id", str(t, "id"), "typeName", str(t, "typeName")));
            return ok(a);
        });
        b.route("ye/service/getServiceList", r -> ok(r.page(services(pc, r, null))));
        b.route("ye/service/getServiceListByBrandId", r -> {
            if (r.s("brandId") == null) throw Req.fail("1", "品牌不存在");
            return ok(r.page(services(pc, r, r.s("brandId"))));
        });
        b.route("ye/service/getServiceDetail", r -> {
            JsonObject s = service(pc, r.s("serviceId", "id"));
            JsonArray stores = new JsonArray();
            for (JsonElement id : s.getAsJsonArray("storeIds")) stores.add(storeRow(store(pc, id.getAsString()), r));
            JsonArray desc = new JsonArray();
            desc.add(o("content", str(s, "desc")));
            return ok(o("serviceBuy", serviceRow(pc, s, r), "storeList", stores, "serviceDescList", desc, "brandName", str(s, "brandName")));
        });
        b.route("ye/service/getStoreDesc", r -> {
            JsonObject s = store(pc, r.s("storeId"));
            JsonArray desc = new JsonArray();
            desc.add(o("storeId", str(s, "storeId"), "storeName", str(s, "storeName"), "content", str(s, "content")));
            return ok(o("store", o("sLan", str(s, "sLan"), "sLng", str(s, "sLng"), "storeName", str(s, "storeName"),
                    "storeImage", st.root + "img/" + str(s, "storeImage"), "businessTime", str(s, "businessTime")), "storeDescList", desc));
        });
        b.route("ye/service/getStoreImages", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement i : store(pc, r.s("storeId")).getAsJsonArray("images")) a.add(o("imagePath", st.root + "img/" + i.getAsString()));
            return ok(a);
        });
        b.route("ye/service/getServiceShare", r -> {
            JsonObject s = service(pc, r.s("serviceId"));
            JsonArray a = new JsonArray();
            a.add(o("title", str(s, "title"), "content", str(s, "brandName") + " " + str(s, "serviceInfo"),
                    "shareURL", st.root + "web/service/" + str(s, "id"), "shareImage", st.root + "img/" + str(s, "coverImage")));
            return ok(a);
        });
        b.route("ye/service/createServiceFavourite", r -> {
            String uid = str(r.user(), "userId");
            String id = str(service(pc, r.s("serviceId")), "id");
            List<String> mine = st.serviceFavourites.computeIfAbsent(uid, k -> new ArrayList<>());
            if (mine.contains(id)) throw Req.fail("1", "您已收藏过该服务");
            mine.add(0, id);
            return ok("收藏成功", null);
        });
        b.route("ye/service/getServiceFavouriteList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (String id : st.serviceFavourites.computeIfAbsent(str(r.user(), "userId"), k -> new ArrayList<>()))
                rows.add(serviceRow(pc, service(pc, id), r));
            return ok(r.page(rows));
        });
        b.route("ye/service/delServiceFavourite", r -> {
            if (!st.serviceFavourites.computeIfAbsent(str(r.user(), "userId"), k -> new ArrayList<>()).remove(r.s("id")))
                throw Req.fail("1", "收藏不存在");
            return ok("取消收藏成功", null);
        });

        b.route("ye/order/createOrder", r -> {
            JsonObject m = r.user();
            JsonObject s = service(pc, r.s("serviceId"));
            int n = Math.max(1, r.i("itemNum", 1));
            if (num(m, "points") < num(s, "costPoint") * n) throw Req.fail("1", "积分不足");
            String code = "SO" + (100001 + st.serviceOrders.size());
            JsonArray items = new JsonArray();
            for (int k = 1; k <= n; k++)
                items.add(o("id", code + "-" + k, "itemCode", code + k, "orderCode", code, "itemState", UNPAID, "sellName", str(s, "title"),
                        "itemPoint", str(s, "costPoint"), "itemAmount", str(s, "costCash"), "createTime", Store.now(),
                        "itemEndTime", Store.nowSec() + 86400L * Integer.parseInt(str(s, "validityDay"))));
            JsonObject order = o("id", code, "orderCode", code, "userId", str(m, "userId"), "serviceId", str(s, "id"),
                    "serviceName", str(s, "title"), "serviceImage", st.root + "img/" + str(s, "coverImage"), "brandName", str(s, "brandName"),
                    "orderAmount", money(dbl(s, "costCash") * n), "orderPoint", String.valueOf(num(s, "costPoint") * n),
                    "itemNum", String.valueOf(n), "outDay", str(s, "validityDay"), "itemList", items, "createTime", Store.now());
            st.serviceOrders.put(code, order);
            return ok(o("id", code, "orderCode", code));
        });
        b.route("ye/order/getOrderList", r -> {
            String uid = str(r.user(), "userId");
            String statuses = r.s("itemStatus");
            int state = STATE_TYPES[r.i("stateType", 0)];
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : st.serviceOrders.values())
                if (uid.equals(str(order, "userId")) && (statuses != null ? hasStatus(order, statuses) : state == 0 || hasState(order, state)))
                    rows.add(0, orderRow(pc, order, r));
            return ok(r.page(rows));
        });
        b.route("ye/order/getOrderDetail", r -> ok(orderRow(pc, mine(st, r, r.s("orderCode", "orderId")), r)));
        b.route("ye/order/getPayParams", r -> {
            JsonObject order = mine(st, r, r.s("orderCode"));
            if (!hasState(order, UNPAID)) throw Req.fail("1", "订单当前状态不能支付");
            if (num(r.user(), "points") < num(order, "orderPoint")) throw Req.fail("1", "积分不足");
            if (r.s("payment") == null) throw Req.fail("1", "请选择支付方式");
            JsonObject pay = OrderApi.payData(st, b, r.s("payment"), str(order, "orderCode"), str(order, "orderAmount"), "svc:" + str(order, "orderCode"));
            pay.addProperty("errorCode", "0700");
            return ok(pay);
        });
        b.route("ye/order/cancelOrderServiceItem", r -> {
            String uid = str(r.user(), "userId");
            for (JsonObject order : st.serviceOrders.values())
                for (JsonObject item : list(order.getAsJsonArray("itemList")))
                    if (uid.equals(str(order, "userId")) && str(item, "id").equals(r.s("itemId"))) {
                        if (status(item) != USABLE / 100) throw Req.fail("1", "该服务卡不能退订");
                        item.addProperty("itemState", CANCELLING);
                        item.addProperty("reason", r.s0("reason", ""));
                        // the card's points go back at once (退还积分 counts 退订中 cards); its cash only when done (退款金额 counts 已退订)
                        r.user().addProperty("points", num(r.user(), "points") + num(item, "itemPoint"));
                        return ok("退订成功", null);
                    }
            throw Req.fail("1", "服务项不存在");
        });
        b.route("ye/order/getOrderItemDetail", r -> {
            String code = r.s("itemCode");
            for (JsonObject order : st.serviceOrders.values())
                for (JsonObject item : list(order.getAsJsonArray("itemList")))
                    if (code != null && code.equals(str(item, "itemCode"))) return ok(item);
            throw Req.fail("1", "服务项不存在");
        });
    }

    /** payment/notify: the service order whose pay token it was is paid, its cards usable, its points taken from the member (once: a second token of a paid order takes nothing). */
    static void paid(Store st, String orderCode) {
        JsonObject order = st.serviceOrders.get(orderCode);
        if (!hasState(order, UNPAID)) return;
        JsonObject m = st.members.get(str(order, "userId"));
        m.addProperty("points", num(m, "points") - num(order, "orderPoint"));
        for (JsonObject item : list(order.getAsJsonArray("itemList")))
            if (num(item, "itemState") == UNPAID) item.addProperty("itemState", USABLE);
    }

    /** The seller checks a usable card in at the store: it turns used; false if it cannot. */
    static boolean use(Store st, String itemCode) {
        for (JsonObject order : st.serviceOrders.values())
            for (JsonObject item : list(order.getAsJsonArray("itemList")))
                if (str(item, "itemCode").equals(itemCode) && status(item) == USABLE / 100) {
                    item.addProperty("itemState", USED);
                    item.addProperty("sellName", str(order, "brandName"));
                    return true;
                }
        return false;
    }

    /** itemState / 100, with a usable card past its end time (seconds) as 0, expired. */
    private static int status(JsonObject item) {
        int state = num(item, "itemState");
        return state == USABLE && item.get("itemEndTime").getAsLong() <= Store.nowSec() ? 0 : state / 100;
    }

    private static boolean hasStatus(JsonObject order, String statuses) {
        for (JsonObject item : list(order.getAsJsonArray("itemList")))
            if (("," + statuses + ",").contains("," + status(item) + ",")) return true;
        return false;
    }

    private static boolean hasState(JsonObject order, int state) {
        for (JsonObject item : list(order.getAsJsonArray("itemList"))) if (num(item, "itemState") == state) return true;
        return false;
    }

    private static JsonObject mine(Store st, Req r, String code) {
        JsonObject order = code == null ? null : st.serviceOrders.get(code);
        if (order == null || !str(r.user(), "userId").equals(str(order, "userId"))) throw Req.fail("1", "订单不存在");
        return order;
    }

    private static JsonObject orderRow(JsonObject pc, JsonObject order, Req r) {
        JsonObject row = order.deepCopy();
        JsonArray stores = new JsonArray();
        for (JsonElement id : service(pc, str(order, "serviceId")).getAsJsonArray("storeIds")) stores.add(storeRow(store(pc, id.getAsString()), r));
        row.add("storeList", stores);
        if (stores.size() == 1) {
            JsonObject s = store(pc, str(stores.get(0).getAsJsonObject(), "storeId"));
            row.add("oneStore", o("sLan", str(s, "sLan"), "sLng", str(s, "sLng"), "storeName", str(s, "storeName"),
                    "storeImage", r.st.root + "img/" + str(s, "storeImage"), "businessTime", str(s, "businessTime")));
        }
        int useful = 0, used = 0;
        for (JsonObject item : list(order.getAsJsonArray("itemList"))) {
            if (status(item) == USABLE / 100) useful++;
            if (status(item) == USED / 100) used++;
        }
        row.addProperty("usefulNum", String.valueOf(useful));
        row.addProperty("usedNum", String.valueOf(used));
        return row;
    }

    private static List<JsonObject> services(JsonObject pc, Req r, String brandId) {
        String city = r.s("city");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : list(pc.getAsJsonArray("services"))) {
            if (brandId != null && !brandId.equals(str(s, "brandId"))) continue;
            if (brandId == null && r.s("typeId") != null && !r.s("typeId").equals(str(s, "typeId"))) continue;
            if (brandId == null && r.s("typeId") == null && r.s("parentTypeId") != null && !r.s("parentTypeId").equals(str(s, "parentTypeId"))) continue;
            if (city != null && !city.equals(str(store(pc, firstStore(s)), "city"))) continue;
            rows.add(serviceRow(pc, s, r));
        }
        int sort = r.i("sortType", 0);
        if (sort == 1 || sort == 2) rows.sort(Comparator.comparingDouble(x -> (sort == 1 ? 1 : -1) * dbl(x, "costPoint")));
        if (sort == 3 || sort == 4) rows.sort(Comparator.comparingDouble(x -> (sort == 3 ? 1 : -1) * dbl(x, "distance")));
        return rows;
    }

    /** A service as PCServiceBean: with the name and distance of its first store. */
    private static JsonObject serviceRow(JsonObject pc, JsonObject s, Req r) {
        JsonObject row = s.deepCopy();
        JsonObject first = storeRow(store(pc, firstStore(s)), r);
        row.addProperty("coverImage", r.st.root + "img/" + str(s, "coverImage"));
        row.addProperty("storeName", str(first, "storeName"));
        row.addProperty("distance", str(first, "distance"));
        row.addProperty("startTime", 0);
        row.addProperty("endTime", 0);
        return row;
    }

    /** A store as PCStoreBean; distance in km from the caller's sLan/sLng (0 when none is sent). */
    private static JsonObject storeRow(JsonObject s, Req r) {
        double lat = r.s("sLan") == null ? 0 : Double.parseDouble(r.s("sLan")), lng = r.s("sLng") == null ? 0 : Double.parseDouble(r.s("sLng"));
        double km = lat == 0 && lng == 0 ? 0 : Math.hypot(dbl(s, "sLan") - lat, (dbl(s, "sLng") - lng) * Math.cos(Math.toRadians(lat))) * 111.2;
        return o("storeId", str(s, "storeId"), "storeName", str(s, "storeName"), "address", str(s, "address"), "phone", str(s, "phone"),
                "distance", String.format(java.util.Locale.ROOT, "%.1f", km), "content", str(s, "content"));
    }

    private static String firstStore(JsonObject s) {
        return s.getAsJsonArray("storeIds").get(0).getAsString();
    }

    private static JsonObject service(JsonObject pc, String id) {
        for (JsonObject s : list(pc.getAsJsonArray("services"))) if (str(s, "id").equals(id)) return s;
        throw Req.fail("1", "服务不存在");
    }

    private static JsonObject store(JsonObject pc, String id) {
        for (JsonObject s : list(pc.getAsJsonArray("stores"))) if (str(s, "storeId").equals(id)) return s;
        throw Req.fail("1", "门店不存在");
    }
}
