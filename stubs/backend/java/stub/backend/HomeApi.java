/*
 * Registers the home-page and start-up routes on a StubBackend, each a lambda that builds a Gson
 * reply from the shared Store's seed data and state, such as its maintenance flag, stock left and
 * clock. Sale listings go through boutiqueSale, which gives start and end times in seconds. Sale
 * goods go through openPurchase, which reports the stock left from Store.left, a stillSale flag
 * and a discount equal to ten times the promotion-to-market price ratio (80 against 100 gives
 * "8.0"). LegacyHomeApi reuses both helpers and sortGoods. The rush-purchase route walks nine
 * two-hour slots against the todaySale sessions. For tomorrow's slot and for yesterday's sessions
 * it passes copies of the sale entries, so those rows read a separate entry from today's.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static stub.backend.Req.dbl;
import static stub.backend.Req.list;
import static stub.backend.Req.money;
import static stub.backend.Req.num;
import static stub.backend.Req.o;
import static stub.backend.Req.ok;
import static stub.backend.Req.str;

/**
 * Stand-in for the shop's backend (test code): app start-up and home page — version check,
 * order-action table, dictionary (image / home URLs, maintenance "11"), banners, flash sales,
 * today's sale, bargain area, rush purchase, activities, floors, areas.
 */
final class HomeApi {

    private HomeApi() {
    }

    static void register(StubBackend b) {
        final Store st = b.store();
        b.route("common/getUpdate", r -> {
            JsonObject latest = st.seed.getAsJsonObject("app").getAsJsonObject("latest");
            int client = r.i("versionCode", st.seed.getAsJsonObject("app").get("clientVersionCode").getAsInt());
            if (num(latest, "versionCode") <= client) return ok("已经是最新版本", null);
            JsonObject v = latest.deepCopy();
            v.addProperty("downloadUrl", st.root + "download/app-" + str(latest, "versionName") + ".apk");
            v.addProperty("isForceUpdate", v.get("forceUpdate").getAsBoolean());
            return ok("发现新版本", v);
        });
        b.route("common/getOperator", r -> ok(st.seed.getAsJsonObject("operator")));
        b.route("Member/getDictionary", r -> {
            if (st.maintenance) throw Req.fail("11", "系统维护中，请稍后再试");
            JsonArray a = new JsonArray();
            String v = str(st.seed.getAsJsonObject("dictionary"), r.s0("key", ""));
            if (v != null) a.add(o("name", v));
            return ok(a);
        });
        // addressUpdate "1" while the area table holds areas that the app's bundled table (app.bundledAreaIds) lacks
        b.route("common/getDataUpdate", r -> {
            JsonArray bundled = st.seed.getAsJsonObject("app").getAsJsonArray("bundledAreaIds");
            String update = "0";
            for (JsonObject a : st.seedList("areas")) if (!bundled.contains(new com.google.gson.JsonPrimitive(str(a, "areaId")))) update = "1";
            JsonObject u = st.seed.getAsJsonObject("dataUpdate").deepCopy();
            u.addProperty("addressUpdate", update);
            return ok(u);
        });
        // The area table as the app's greenDAO entity reads it (Gson on AreaBean: AreaId, AreaName,
        // ParentId; provinces under "000000").
        StubBackend.Api areas = r -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : st.seedList("areas"))
                list.add(o("AreaId", str(a, "areaId"), "AreaName", str(a, "areaName"),
                        "ParentId", "0".equals(str(a, "parentId")) ? "000000" : str(a, "parentId")));
            return ok(o("areaList", list));
        };
        b.route("common/getAllAreas", areas);
        b.route("memberAddress/getAllAreas", areas);
        b.route("common/bannerImages", r -> ok(st.seed.getAsJsonArray("banners")));
        b.route("Promotion/GetPromotion", r -> {
            // pmType: "1" bonded, "2" overseas, absent = all; times (s) select sales overlapping
            // the window, else the sales running now.
            String pmType = r.s("pmType");
            long from = r.i("startTime", 0) * 1000L, to = r.i("endTime", 0) * 1000L, now = Store.now();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : st.seedList("promotions")) {
                if (r.s("type") != null && !r.s("type").equals(str(p, "type"))) continue;
                if (pmType != null && !pmType.equals(str(p, "pmType"))) continue;
                long s = Store.promoStart(p), e = Store.promoEnd(p);
                if (from > 0 ? !(s < to && e > from) : !(s <= now && now < e)) continue;
                rows.add(boutiqueSale(p));
            }
            Collections.sort(rows, (x, y) -> Long.compare(x.get("startTime").getAsLong(), y.get("startTime").getAsLong()));
            return ok(r.page(rows));
        });
        b.route("Promotion/GetPromotionGoods", r -> {
            JsonObject p = st.find("promotions", "id", r.s("promotionID", "promotionId", "id"));
            if (p == null) throw Req.fail("1", "活动不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject pg : list(p.getAsJsonArray("goods"))) {
                JsonObject g = st.goods(str(pg, "goodsId")), row = boutiqueSale(p);
                row.addProperty("goodsId", str(g, "id"));
                row.addProperty("goodsName", str(g, "goodsName"));
                row.addProperty("goodsSlogan", str(g, "goodsSlogan"));
                row.addProperty("imageName", str(g, "image"));
                row.addProperty("promotionPrice", str(pg, "promotionPrice"));
                row.addProperty("supuPrice", str(g, "supuPrice"));
                row.addProperty("marketPrice", str(g, "marketPrice"));
                row.addProperty("stock", st.left(pg));
                row.addProperty("realSaleCount", num(pg, "realSaleCount"));
                row.addProperty("sourceType", num(g, "sourceType"));
                row.addProperty("categoryId", str(g, "categoryId"));
                row.addProperty("commentNum", String.valueOf(CatalogApi.comments(st, str(g, "id")).size()));
                row.addProperty("endTime", String.valueOf(Store.promoEnd(p) / 1000));
                JsonArray acts = CatalogApi.samples(st, str(g, "id"));
                row.add("activitySampleList", acts);
                row.addProperty("activityIcon", CatalogApi.firstIcon(acts));
                rows.add(row);
            }
            // sort "2" is BoutiqueSaleGoodsActivity's 折扣: the deepest discount (promotion / market price) first
            if ("2".equals(r.s("sort"))) rows.sort(java.util.Comparator.comparingDouble(x -> dbl(x, "promotionPrice") / dbl(x, "marketPrice")));
            else sortGoods(rows, r.s0("sort", "0"), "promotionPrice", "realSaleCount");
            return ok(r.page(rows));
        });
        b.route("Promotion/GetTodaySale", r -> {
            long from = r.i("startTime", 0) * 1000L, to = r.i("endTime", 0) * 1000L, now = Store.now();
            JsonArray a = new JsonArray();
            for (JsonObject s : st.seedList("todaySale")) {
                // a today's-sale session's hours are hours of the day, as getPromotionGoodsByType reads them for its slots
                long start = Store.sessionStart(s), end = Store.sessionEnd(s);
                if (from > 0 ? !(start < to && end > from) : !(start <= now && now < end)) continue;
                for (JsonObject pg : list(s.getAsJsonArray("goods"))) a.add(openPurchase(st, pg, str(s, "id")));
            }
            return ok(a);
        });
        b.route("Promotion/getPromotionGoodsList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : st.seedList("cabbage")) {
                JsonObject g = st.goods(str(c, "goodsId"));
                double price = dbl(c, "promotionPrice"), market = dbl(g, "marketPrice");
                rows.add(o("goodsId", str(g, "id"), "goodsName", str(g, "goodsName"), "imageName", str(g, "image"), "marketPrice", str(g, "marketPrice"),
                        "promotionPrice", str(c, "promotionPrice"), "discount", String.format(java.util.Locale.ROOT, "%.2f", price / market),
                        "stock", st.stock(str(g, "id"))));
            }
            return ok(r.page(rows));
        });
        b.route("Promotion/getPromotionGoodsByType", r -> {
            // Hourly rush purchase: the day's eight two-hour slots from 08:00 (08-10, ..., 22-24) and tomorrow's first
            // (08-10), as RushToPurchaseActivity's tabs name them, each with the goods of the seed session that covers
            // it, as current/future, and yesterday's sessions.
            JsonObject first = st.seedList("promotions").get(0);
            JsonArray current = new JsonArray(), yesterday = new JsonArray();
            int[] hours = {8, 10, 12, 14, 16, 18, 20, 22, 32};
            for (int h = 0; h < 9; h++) {
                for (JsonObject s : st.seedList("todaySale")) {
                    if (dbl(s, "startHour") > hours[h] % 24 || hours[h] % 24 >= dbl(s, "endHour")) continue;
                    JsonArray goods = new JsonArray();
                    // tomorrow's slot is another sale than today's, as yesterday's is: a copy of the entry, from which today's orders take nothing
                    for (JsonObject pg : list(s.getAsJsonArray("goods"))) goods.add(openPurchase(st, hours[h] >= 24 ? pg.deepCopy() : pg, str(s, "id")));
                    current.add(o("id", str(s, "id") + "-" + hours[h], "promotionName", "整点抢购", "startTime", String.valueOf(Store.dayStart() + hours[h] * 3600000L),
                            "endTime", String.valueOf(Store.dayStart() + (hours[h] + 2) * 3600000L), "promotionType", r.s0("promotionType", "1"), "promotionGoodsList", goods));
                }
            }
            for (JsonObject s : st.seedList("todaySale")) {
                JsonArray goods = new JsonArray();
                // yesterday's session is another sale than today's: a copy of the entry, from which today's orders take nothing
                for (JsonObject pg : list(s.getAsJsonArray("goods"))) goods.add(openPurchase(st, pg.deepCopy(), str(s, "id")));
                long start = Store.sessionStart(s), end = Store.sessionEnd(s);
                yesterday.add(o("id", str(s, "id") + "Y", "promotionName", "整点抢购", "startTime", String.valueOf(start - 86400000L),
                        "endTime", String.valueOf(end - 86400000L), "promotionType", r.s0("promotionType", "1"), "promotionGoodsList", goods));
            }
            return ok(o("id", "RUSH", "promotionName", "整点抢购", "promotionType", r.s0("promotionType", "1"), "slogan", str(first, "slogan"),
                    "startTime", String.valueOf(Store.dayStart()), "endTime", String.valueOf(Store.dayStart() + 86400000L),
                    "currentAndFutureGoodsList", current, "yesterdayGoodsList", yesterday));
        });
        b.route("activity/getActivityBannerImages", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject act : st.seedList("activities"))
                if (r.s("sourceType") == null || r.s("sourceType").equals(str(act, "sourceType")))
                    a.add(o("activityId", str(act, "id"), "actTopic", str(act, "actName"), "smallImg", str(act, "smallImg"), "appBigImg", str(act, "bigImg")));
            return ok(a);
        });
        b.route("activity/getActivitiesByCondition", r -> {
            // an activity's goods, or the one goods of a goods' promotion (cartActs), labelled with its icon word; status 1 on sale, 2 sold out
            JsonObject act = st.find("activities", "id", r.s("actID", "actId", "id")), promotion = st.find("cartActs", "id", r.s("actID", "actId", "id"));
            JsonArray ids = new JsonArray();
            if (act != null) ids.addAll(act.getAsJsonArray("goodsIds"));
            if (promotion != null) ids.add(str(promotion, "goodsId"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement id : ids) {
                JsonObject g = st.goods(id.getAsString());
                JsonObject info = o("id", str(g, "id"), "goodsName", str(g, "goodsName"), "defaultImage", str(g, "image"), "supuPrice", str(g, "supuPrice"),
                        "mobilePrice", money(st.price(g)), "marketPrice", str(g, "marketPrice"), "stock", st.stock(str(g, "id")), "status", st.stock(str(g, "id")) > 0 ? 1 : 2,
                        "activityIcon", str(act != null ? act : promotion, "actIcon"), "goodsSlogan", str(g, "goodsSlogan"), "categoryId", str(g, "categoryId"), "sourceType", num(g, "sourceType"),
                        "goodsCode", str(g, "goodsCode"), "template", o("categoryId", str(g, "categoryId")));
                rows.add(o("goodsID", str(g, "id"), "goodInfo", info));
            }
            return ok(r.page(rows).get("list"));
        });
        b.route("Goods/search/GetCategoryDictionaryList", r -> ok(st.seed.getAsJsonArray("bondedCategories")));
        b.route("common/getFloorDetailsList", r -> {
            // A floor's "more" link is a page of this host (wapLinkData in the seed is its path).
            JsonArray floors = new JsonArray();
            for (JsonObject f : st.seedList("floors")) {
                JsonObject floor = f.deepCopy();
                if (!str(f, "wapLinkData").isEmpty()) floor.addProperty("wapLinkData", st.root + str(f, "wapLinkData"));
                floors.add(floor);
            }
            return ok(floors);
        });
    }

    /** BoutiqueSaleBean: times in seconds (the bean multiplies by 1000). */
    static JsonObject boutiqueSale(JsonObject p) {
        return o("id", str(p, "id"), "promotionName", str(p, "promotionName"), "startTime", Store.promoStart(p) / 1000, "endTime", Store.promoEnd(p) / 1000,
                "actIcon", p.get("actIcon"), "slogan", str(p, "slogan"), "promotionDesc", str(p, "promotionDesc"), "linkinURI", str(p, "linkinURI"));
    }

    /** OpenPurchaseBean for a sale entry {goodsId, promotionPrice, stock, realSaleCount}. */
    static JsonObject openPurchase(Store st, JsonObject pg, String promotionId) {
        JsonObject g = st.goods(str(pg, "goodsId"));
        int left = st.left(pg);
        return o("id", promotionId + "-" + str(g, "id"), "promotionId", promotionId, "goodsId", str(g, "id"), "goodsCode", str(g, "goodsCode"),
                "goodsName", str(g, "goodsName"), "image", str(g, "image"), "promotionPrice", str(pg, "promotionPrice"), "marketPrice", str(g, "marketPrice"),
                "supuPrice", str(g, "supuPrice"), "mobilePrice", str(g, "mobilePrice"), "stock", String.valueOf(left),
                "realSaleCount", str(pg, "realSaleCount"), "stillSale", left > 0, "sourceType", str(g, "sourceType"), "goodsSlogan", str(g, "goodsSlogan"),
                "discount", String.format(java.util.Locale.ROOT, "%.1f", dbl(pg, "promotionPrice") * 10 / dbl(g, "marketPrice")), "del", false,
                "goods", o("marketPrice", str(g, "marketPrice")));
    }

    /** sort: "1" sales, "2" price up, "3" price down, else seed order. */
    static void sortGoods(List<JsonObject> rows, String sort, String priceKey, String salesKey) {
        if ("1".equals(sort)) Collections.sort(rows, (x, y) -> Double.compare(dbl(y, salesKey), dbl(x, salesKey)));
        if ("2".equals(sort)) Collections.sort(rows, (x, y) -> Double.compare(dbl(x, priceKey), dbl(y, priceKey)));
        if ("3".equals(sort)) Collections.sort(rows, (x, y) -> Double.compare(dbl(y, priceKey), dbl(x, priceKey)));
    }
}
