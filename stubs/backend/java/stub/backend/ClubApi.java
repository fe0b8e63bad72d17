/*
 * Registers club routes that read seed lists and change shared Store collections: exchanges,
 * productComments, productFavourites, submissions, babies, votes and tickets. A product's stock is
 * its seeded stock minus the quantities already exchanged. An exchange deducts score times
 * quantity from the member's points, records the exchange and returns one serial per piece. An
 * exchange can be reviewed until a comment sets its flag. Activity times are today's day start
 * plus startHour, and schedule end and sign-up windows are offset from that. Votes are keyed by
 * user, baby and day in a set, so a second vote for the same baby on the same day fails.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import static stub.backend.Req.list;
import static stub.backend.Req.num;
import static stub.backend.Req.o;
import static stub.backend.Req.ok;
import static stub.backend.Req.str;

/**
 * Stand-in for the shop's backend (test code): the member club on the oto host — points mall
 * (product/*: list, detail, exchange for points, reviews, favourites), parent-child activities
 * (parentage/*) and the baby show (BabyShow/*: entries, votes once a day per baby).
 */
final class ClubApi {

    private ClubApi() {
    }

    static void register(StubBackend b) {
        final Store st = b.store();
        b.route("product/getProductList", r -> {
            String type = r.s("productType", "industryId"), merchant = r.s("merchantId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : st.seedList("products"))
                if ((type == null || type.equals(str(p, "productType")) || type.equals(str(p, "industryClass1")))
                        && (merchant == null || merchant.equals(str(p, "merchantId")))) rows.add(listBean(st, p));
            // sortType: -1 default, 0 newest (the last added first), 1 sales (most exchanged), 2/3 price (points) up/down,
            // 4 popularity (most members' favourites).
            String sort = r.s0("sortType", "-1");
            if ("0".equals(sort)) Collections.reverse(rows);
            if ("1".equals(sort)) Collections.sort(rows, (x, y) -> exchanged(st, str(y, "productID"), null) - exchanged(st, str(x, "productID"), null));
            if ("2".equals(sort)) Collections.sort(rows, (x, y) -> num(x, "score") - num(y, "score"));
            if ("3".equals(sort)) Collections.sort(rows, (x, y) -> num(y, "score") - num(x, "score"));
            if ("4".equals(sort)) Collections.sort(rows, (x, y) -> fans(st, str(y, "productID")) - fans(st, str(x, "productID")));
            return ok(o("conditions", conditions(st.seed.getAsJsonArray("productConditions"), r), "pageInfo", r.page(rows)));
        });
        b.route("product/getProductDetails", r -> {
            JsonObject p = product(st, r.s("productId"));
            String uid = r.uid();
            JsonObject d = p.deepCopy();
            d.addProperty("stock", stock(st, p));
            d.addProperty("isSupuy", "MC1".equals(str(p, "merchantId")));
            d.addProperty("exchangeNumber", String.valueOf(stock(st, p)));
            d.addProperty("isEvaluate", uid != null && pendingExchange(st, uid, str(p, "productId"), null) != null);
            d.addProperty("inFavorites", uid != null && st.productFavourites(uid).contains(str(p, "productId")));
            return ok(o("product", d, "merchant", st.find("merchants", "merchantID", str(p, "merchantId"))));
        });
        b.route("product/exchangeProduct", r -> {
            JsonObject m = r.user(), p = product(st, r.s("productId"));
            int n = Math.max(1, r.i("productNumber", 1)), cost = num(p, "score") * n;
            if (n > stock(st, p)) throw Req.fail("1", "库存不足");
            if (num(m, "points") < cost) throw Req.fail("1", "积分不足");
            if (p.get("isGoods").getAsBoolean() && r.s("fullAddress") == null) throw Req.fail("1", "请填写收货地址");
            m.addProperty("points", num(m, "points") - cost);
            JsonArray out = new JsonArray();
            long from = Store.nowSec(), to = from + 30L * 86400L;
            for (int k = 0; k < n; k++) {
                String sn = "EX" + (++st.seq);
                if (str(p, "ticketId") != null) st.tickets.put(sn, o("ticketCode", sn, "ticketId", str(p, "ticketId"), "userId", str(m, "userId"), "used", false));
                out.add(o("productName", str(p, "productName"), "ticketSN", sn, "effectiveDate", from, "expirationDate", to));
            }
            st.exchanges.add(o("exchangeId", st.nextId("X"), "orderId", st.nextId("XO"), "userId", str(m, "userId"), "productId", str(p, "productId"),
                    "number", n, "points", cost, "mobile", r.s0("mobile", str(m, "phoneNumber")), "address", r.s0("fullAddress", ""),
                    "provinceId", r.s("provinceId"), "cityId", r.s("CityId"), "areaId", r.s("areaID"),
                    "addressee", r.s0("addressee", ""), "timeBuying", String.valueOf(Store.nowSec()), "comment", false));
            return ok("兑换成功", out);
        });
        b.route("product/GetProductCommentByID", r -> {
            String id = r.s("productId"), uid = r.uid();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : st.productComments)
                if (id.equals(str(c, "productId"))) {
                    JsonObject m = st.members.get(str(c, "userId"));
                    boolean anon = c.get("anonymous").getAsBoolean();
                    rows.add(0, o("comment", o("commentContent", str(c, "commentContent"), "commentTime", str(c, "commentTime"), "goodsScore", num(c, "productScore"),
                            "anonymous", anon, "isAnonymous", anon), "user", o("name", anon ? "匿名用户" : str(m, "nickName"), "userImage", str(m, "imageUrl"),
                            "account", str(m, "account"), "phoneNumber", str(m, "phoneNumber"))));
                }
            return ok(o("isEvaluate", uid != null && pendingExchange(st, uid, id, null) != null, "pagerInfo", r.page(rows)));
        });
        b.route("product/getProductListByCommentState", r -> {
            String uid = str(r.user(), "userId");
            // status 1 (what FragmentToEvaluateScore sends): exchanges still to review; any other: those reviewed.
            int state = r.i("status", r.i("commentState", 0));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : st.exchanges)
                if (uid.equals(str(x, "userId")) && x.get("comment").getAsBoolean() == (state != 1)) {
                    JsonObject p = product(st, str(x, "productId"));
                    rows.add(0, o("exchangeId", str(x, "exchangeId"), "productId", str(p, "productId"), "productName", str(p, "productName"), "image", str(p, "image"),
                            "orderId", str(x, "orderId"), "merchantName", str(st.find("merchants", "merchantID", str(p, "merchantId")), "merchantName"),
                            "originalPrice", str(p, "originalPrice"), "points", num(x, "points"), "timeBuying", str(x, "timeBuying"), "comment", x.get("comment").getAsBoolean()));
                }
            return ok(r.page(rows));
        });
        b.route("product/addProductComment", r -> {
            JsonObject m = r.user();
            JsonObject x = pendingExchange(st, str(m, "userId"), r.s("productId"), r.s("productExchangeId"));
            if (x == null) throw Req.fail("1", "没有可评价的兑换记录");
            if (r.s("commentContent") == null) throw Req.fail("1", "请填写评价内容");
            x.addProperty("comment", true);
            st.productComments.add(o("productId", str(x, "productId"), "userId", str(m, "userId"), "commentContent", r.s("commentContent"),
                    "productScore", r.i("productScore", 5), "commentTime", String.valueOf(Store.nowSec()), "anonymous", r.b("isAnonymous")));
            return ok("评价成功", "");
        });
        b.route("product/getProductCollection", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (String id : st.productFavourites(str(r.user(), "userId"))) {
                JsonObject p = product(st, id), row = listBean(st, p);
                row.addProperty("productID", id);
                row.addProperty("productState", stock(st, p) > 0 ? "1" : "0");
                row.addProperty("selected", false);
                rows.add(0, row);
            }
            return ok(r.page(rows));
        });
        b.route("product/addProductCollection", r -> {
            st.productFavourites(str(r.user(), "userId")).add(str(product(st, r.s("productId")), "productId"));
            return ok("收藏成功", "");
        });
        b.route("product/removeProductCollection", r -> {
            String uid = str(r.user(), "userId");
            JsonArray ids = r.arr("productIds");
            if (ids.size() == 0) ids = r.arr("productId");
            for (JsonElement id : ids) st.productFavourites(uid).remove(id.getAsString());
            return ok("取消收藏成功", "");
        });

        b.route("parentage/getPCActivityList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : st.seedList("pcActivities")) {
                if (r.s("ActivityState") != null && !r.s("ActivityState").equals(str(a, "activityState"))) continue;
                if (r.s("ActivityType") != null && !r.s("ActivityType").equals(str(a, "activityType"))) continue;
                if (r.s("CityId") != null && !r.s("CityId").equals(str(a, "cityId"))) continue;
                rows.add(o("id", str(a, "id"), "activityId", str(a, "id"), "activityName", str(a, "activityName"), "activityState", str(a, "activityState"),
                        "address", str(a, "address"), "image", str(a, "image"), "startTime", String.valueOf(start(a))));
            }
            // OrderIndex (MCActivity's tabs): 1/2 活动时间 (start), 3/4 报名人数, 5/6 参与人数. The app doesn't say the direction:
            // a tab's red code is read as most first (4, 5; 3 and 6 fewest first); for 活动时间 1, the first load, is the latest
            // start first as the list has always come (the open activity before the ended one) and 2 (red) the earliest first.
            // The stand-in keeps no figure for taking part apart from the sign-ups (details send participateNumber =
            // registered), so 5/6 sort by the sign-ups too.
            String order = r.s0("OrderIndex", "1");
            if ("1".equals(order)) Collections.sort(rows, (x, y) -> Long.compare(start(pc(st, y)), start(pc(st, x))));
            if ("2".equals(order)) Collections.sort(rows, (x, y) -> Long.compare(start(pc(st, x)), start(pc(st, y))));
            if ("3".equals(order) || "6".equals(order)) Collections.sort(rows, (x, y) -> signedUp(st, pc(st, x)) - signedUp(st, pc(st, y)));
            if ("4".equals(order) || "5".equals(order)) Collections.sort(rows, (x, y) -> signedUp(st, pc(st, y)) - signedUp(st, pc(st, x)));
            return ok(o("conditions", conditions(st.seed.getAsJsonArray("pcConditions"), r), "pageInfo", r.page(rows)));
        });
        b.route("parentage/getPCActivityDetails", r -> {
            JsonObject a = st.find("pcActivities", "id", r.s("ActivityId", "activityId", "id"));
            if (a == null) throw Req.fail("1", "活动不存在");
            JsonArray schedules = new JsonArray();
            for (JsonObject s : list(a.getAsJsonArray("schedules"))) {
                JsonObject v = s.deepCopy();
                v.addProperty("participateNumber", registered(st, str(s, "scheduleId")));
                v.addProperty("startTime", start(a));
                v.addProperty("endTime", start(a) + 3 * 3600000L);
                v.addProperty("signupStartTime", start(a) - 14 * 86400000L);
                v.addProperty("signupEndTime", start(a) - 86400000L);
                schedules.add(v);
            }
            JsonObject d = a.deepCopy();
            d.addProperty("activityId", str(a, "id"));
            d.addProperty("startTime", start(a));
            d.add("schedules", schedules);
            d.add("scheduleList", schedules);
            return ok(d);
        });
        b.route("parentage/registerPCActivity", r -> {
            JsonObject m = r.user();
            String sid = r.s("ScheduleId", "scheduleId");
            JsonObject act = null, schedule = null;
            for (JsonObject a : st.seedList("pcActivities"))
                for (JsonObject s : list(a.getAsJsonArray("schedules"))) if (str(s, "scheduleId").equals(sid)) {
                    act = a;
                    schedule = s;
                }
            if (schedule == null) throw Req.fail("1", "场次不存在");
            if (start(act) < Store.now()) throw Req.fail("1", "活动已结束");
            int n = Math.max(1, r.i("ApplyNumber", 1));
            if (registered(st, sid) + n > num(schedule, "scheduleNumber")) throw Req.fail("1", "名额不足");
            for (JsonObject s : st.submissions)
                if ("pc".equals(str(s, "kind")) && sid.equals(str(s, "scheduleId")) && str(m, "userId").equals(str(s, "userId"))) throw Req.fail("1", "您已报名该场次");
            if (r.s("Phone") == null || r.s("realName") == null) throw Req.fail("1", "请填写联系人和电话");
            st.submissions.add(o("kind", "pc", "userId", str(m, "userId"), "scheduleId", sid, "number", n, "phone", r.s("Phone"), "realName", r.s("realName")));
            return ok("报名成功", "");
        });

        // the show asked for, else the one open for sign-up
        b.route("BabyShow/getBabyShow", r -> {
            String id = r.s("babyShowId", "babyShowID", "id");
            JsonObject show = id != null ? st.find("babyShows", "babyShowId", id) : st.find("babyShows", "isEndSignup", "false");
            if (show == null) throw Req.fail("1", "活动不存在");
            show = show.deepCopy();
            show.add("babyList", r.page(babies(st, str(show, "babyShowId"))).get("list"));
            return ok(show);
        });
        b.route("BabyShow/getBabyList", r -> {
            String id = r.s0("babyShowID", r.s0("babyShowId", str(st.seedList("babyShows").get(0), "babyShowId")));
            return ok(o("BabyShowId", id, "PagerInfo", r.page(babies(st, id))));
        });
        b.route("BabyShow/getBabyShowHistory", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject s : st.seedList("babyShows"))
                if (s.get("isEndSignup").getAsBoolean()) rows.add(o("babyShowID", str(s, "babyShowId"), "id", str(s, "babyShowId"), "name", str(s, "name"), "image", str(s, "image"),
                            "title", str(s, "name"), "applyNumber", babies(st, str(s, "babyShowId")).size(), "createTime", start(s) / 1000));
            return ok(r.page(rows));
        });
        // the older winners' page of a baby-show act: its awards
        b.route("act/getActivityResult", r -> {
            JsonObject show = st.find("babyShows", "babyShowId", r.s0("actId", ""));
            if (show == null) throw Req.fail("1", "活动不存在");
            return ok(o("appGiftDescription", str(show, "activityAwards")));
        });
        b.route("BabyShow/registerBabyShow", r -> {
            JsonObject m = r.user();
            JsonObject show = st.find("babyShows", "babyShowId", r.s0("activityId", str(st.seedList("babyShows").get(0), "babyShowId")));
            if (show == null || show.get("isEndSignup").getAsBoolean()) throw Req.fail("1", "报名已结束");
            for (JsonObject x : st.babies)
                if (str(m, "userId").equals(str(x, "userId")) && str(show, "babyShowId").equals(str(x, "babyShowId"))) throw Req.fail("1", "您已报名本期萌宝秀");
            if (r.s("image") == null || r.s("realName") == null || r.s("mobile") == null) throw Req.fail("1", "请填写完整的报名信息");
            String id = st.nextId("B");
            st.babies.add(o("babyID", id, "babyShowId", str(show, "babyShowId"), "name", r.s("realName"), "image", "baby_" + id + ".png",
                    "sex", r.s0("babySex", "1"), "babyBrithday", r.s0("babyBrithday", ""), "introduction", r.s0("description", ""), "votes", 0, "userId", str(m, "userId")));
            return ok("报名成功", "");
        });
        // the older baby-show form (BabyShowApplyActivity): a JSON body (actId, province, city, applyMark, modelJson, images);
        // with an "id" it edits that entry of the user, else it signs a new baby up for the act
        StubBackend.Api application = r -> {
            JsonObject m = r.user();
            JsonObject show = st.find("babyShows", "babyShowId", r.s0("actId", ""));
            if (show == null || show.get("isEndSignup").getAsBoolean()) throw Req.fail("1", "报名已结束");
            JsonObject baby = null;
            for (JsonObject x : st.babies)
                if (str(m, "userId").equals(str(x, "userId")) && str(show, "babyShowId").equals(str(x, "babyShowId"))) baby = x;
            if (r.s("id") == null && baby != null) throw Req.fail("1", "您已报名本期萌宝秀");
            if (r.s("id") != null && (baby == null || !r.s("id").equals(str(baby, "babyID")))) throw Req.fail("1", "报名信息不存在");
            if (r.s("province") == null || r.s("city") == null || r.s("applyImage1") == null) throw Req.fail("1", "请填写完整的报名信息");
            JsonObject model = new com.google.gson.JsonParser().parse(r.s0("modelJson", "{}")).getAsJsonObject();
            if (baby == null) {
                baby = o("babyID", st.nextId("B"), "babyShowId", str(show, "babyShowId"), "votes", 0, "userId", str(m, "userId"));
                baby.addProperty("image", "baby_" + str(baby, "babyID") + ".png");
                st.babies.add(baby);
            }
            baby.addProperty("name", model.has("babyName") ? str(model, "babyName") : str(model, "motherName"));
            baby.addProperty("sex", model.has("babySex") ? str(model, "babySex") : "1");
            baby.addProperty("babyBrithday", model.has("babyBirthday") ? str(model, "babyBirthday") : "");
            baby.addProperty("introduction", r.s0("applyMark", ""));
            baby.addProperty("area", r.s("province") + " " + r.s("city"));
            return ok(r.s("id") == null ? "报名成功" : "修改成功", "");
        };
        b.route("act/createActApplication", application);
        b.route("act/updateActApplication", application);
        b.route("BabyShow/addVotes", r -> {
            JsonObject m = r.user();
            String id = r.s("babyID", "babyId", "id");
            JsonObject baby = null;
            for (JsonObject x : st.babies) if (str(x, "babyID").equals(id)) baby = x;
            if (baby == null) throw Req.fail("1", "宝宝不存在");
            if (st.find("babyShows", "babyShowId", str(baby, "babyShowId")).get("isEndSignup").getAsBoolean()) throw Req.fail("1", "投票已结束");
            if (!st.votes.add(str(m, "userId") + "|" + id + "|" + Store.today())) throw Req.fail("1", "今天已经为TA投过票了");
            baby.addProperty("votes", num(baby, "votes") + 1);
            return ok("投票成功", String.valueOf(num(baby, "votes")));
        });
    }

    /** A list's screening conditions, each item selected as the request screened (a condition's value names its parameter; none sent: 全部, value ""). */
    private static JsonArray conditions(JsonArray seed, Req r) {
        JsonArray a = seed.deepCopy();
        for (JsonObject c : list(a))
            for (JsonObject item : list(c.getAsJsonArray("items"))) item.addProperty("selected", r.s0(str(c, "value"), "").equals(str(item, "value")));
        return a;
    }

    private static JsonObject product(Store st, String id) {
        JsonObject p = st.find("products", "productId", id);
        if (p == null) throw Req.fail("1", "商品不存在");
        return p;
    }

    private static int exchanged(Store st, String productId, String uid) {
        int n = 0;
        for (JsonObject x : st.exchanges) if (productId.equals(str(x, "productId")) && (uid == null || uid.equals(str(x, "userId")))) n += num(x, "number");
        return n;
    }

    private static int fans(Store st, String productId) {
        int n = 0;
        for (Set<String> f : st.productFavourites.values()) if (f.contains(productId)) n++;
        return n;
    }

    private static int stock(Store st, JsonObject p) {
        return num(p, "stock") - exchanged(st, str(p, "productId"), null);
    }

    private static JsonObject pendingExchange(Store st, String uid, String productId, String exchangeId) {
        for (JsonObject x : st.exchanges)
            if (uid.equals(str(x, "userId")) && !x.get("comment").getAsBoolean() && (productId == null || productId.equals(str(x, "productId")))
                    && (exchangeId == null || exchangeId.equals(str(x, "exchangeId")))) return x;
        return null;
    }

    private static JsonObject listBean(Store st, JsonObject p) {
        return o("productID", str(p, "productId"), "productName", str(p, "productName"), "image", str(p, "image"), "originalPrice", str(p, "originalPrice"),
                "score", num(p, "score"), "stock", stock(st, p), "merchantName", str(st.find("merchants", "merchantID", str(p, "merchantId")), "merchantName"));
    }

    private static long start(JsonObject a) {
        return Store.dayStart() + num(a, "startHour") * 3600000L;
    }

    private static int registered(Store st, String scheduleId) {
        int n = 0;
        for (JsonObject s : st.submissions) if ("pc".equals(str(s, "kind")) && scheduleId.equals(str(s, "scheduleId"))) n += num(s, "number");
        return n;
    }

    private static JsonObject pc(Store st, JsonObject row) {
        return st.find("pcActivities", "id", str(row, "id"));
    }

    /** People signed up for an activity: its schedules' registered counts. */
    private static int signedUp(Store st, JsonObject a) {
        int n = 0;
        for (JsonObject s : list(a.getAsJsonArray("schedules"))) n += registered(st, str(s, "scheduleId"));
        return n;
    }

    /** BSVoteBean rows of a show, most votes first. */
    private static List<JsonObject> babies(Store st, String showId) {
        JsonObject show = st.find("babyShows", "babyShowId", showId);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : st.babies)
            if (showId.equals(str(x, "babyShowId")))
                rows.add(o("babyID", str(x, "babyID"), "name", str(x, "name"), "image", str(x, "image"), "sex", str(x, "sex"), "babyBrithday", str(x, "babyBrithday"),
                        "introduction", str(x, "introduction"), "votes", String.valueOf(num(x, "votes")), "end", show != null && show.get("isEndSignup").getAsBoolean()));
        Collections.sort(rows, (x, y) -> num(y, "votes") - num(x, "votes"));
        return rows;
    }
}
