package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stub.backend.Req.money;
import static stub.backend.Req.num;
import static stub.backend.Req.o;
import static stub.backend.Req.ok;
import static stub.backend.Req.str;

/**
 * Stand-in for the shop's backend (test code): earning points by tasks (Member/getMemberTaskList,
 * createTask, getTaskPoints; a task is done when the member's profile or contact data is filled
 * in), exchanging points for coupons (Tickets/getPointExchangeTicketList, isHasExchangeTicket,
 * pointExchangeTicketForApp, getGoods2Ticket) and the sign-in page's Goods/getGuessYouLikeGoodsList.
 */
final class PointsApi {

    /** Task status as PointsBean reads it: 0 taken, not done; 1 done, reward open; 2 reward taken; 3 not taken. */
    private static final int TAKEN = 0, DONE = 1, CLAIMED = 2, NOT_TAKEN = 3;

    private PointsApi() {
    }

    static void register(StubBackend b) {
        final Store st = b.store();
        b.route("Member/getMemberTaskList", r -> {
            JsonObject m = r.user();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : st.seedList("pointTasks"))
                rows.add(o("id", str(t, "id"), "name", str(t, "name"), "description", str(t, "description"),
                        "points", str(t, "points"), "status", status(m, t)));
            return ok(rows);
        });
        b.route("Member/createTask", r -> {
            JsonObject m = r.user(), t = st.find("pointTasks", "id", r.s("taskId", "id"));
            if (t == null) throw Req.fail("1", "任务不存在");
            if (status(m, t) != NOT_TAKEN) throw Req.fail("1", "您已领取过该任务");
            states(m).addProperty(str(t, "id"), "taken");
            return ok("领取任务成功", "");
        });
        b.route("Member/getTaskPoints", r -> {
            JsonObject m = r.user(), t = st.find("pointTasks", "id", r.s("taskId", "id"));
            if (t == null) throw Req.fail("1", "任务不存在");
            int s = status(m, t);
            if (s == CLAIMED) throw Req.fail("1", "奖励已领取");
            if (s != DONE) throw Req.fail("1", "任务尚未完成");
            states(m).addProperty(str(t, "id"), "claimed");
            m.addProperty("points", num(m, "points") + num(t, "points"));
            return ok("领取成功，获得" + num(t, "points") + "积分", "");
        });

        b.route("Tickets/getPointExchangeTicketList", r -> {
            String uid = r.uid();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : st.seedList("pointTickets")) {
                JsonObject tpl = st.ticketTemplate(str(p, "ticketId"));
                rows.add(o("id", str(p, "id"), "ticketId", str(p, "ticketId"), "type", str(p, "type"), "ticketName", str(tpl, "ticketName"),
                        "ticketType", str(tpl, "ticketType"), "disAmount", str(tpl, "disAmount"), "cashAmount", str(tpl, "disAmount"),
                        "discount", str(tpl, "discount"), "minOrderAmount", str(tpl, "minOrderAmount"), "points", num(p, "points"),
                        "image", str(p, "image"), "totalExchange", String.valueOf(exchanged(st, p, null) * 100 / num(p, "quota")),
                        "isGet", uid != null && exchanged(st, p, uid) > 0, "allEnable", p.get("allEnable").getAsBoolean(), "limitType", num(tpl, "limitType")));
            }
            return ok(r.page(rows));
        });
        b.route("Tickets/isHasExchangeTicket", r -> {
            JsonObject m = r.user(), p = st.find("pointTickets", "id", r.s("ticketId", "id"));
            if (p == null) throw Req.fail("1", "优惠券不存在");
            return ok(exchanged(st, p, str(m, "userId")) > 0);
        });
        b.route("Tickets/pointExchangeTicketForApp", r -> {
            JsonObject m = r.user(), p = st.find("pointTickets", "id", r.s("ticketId", "id"));
            if (p == null) throw Req.fail("1", "优惠券不存在");
            if (exchanged(st, p, str(m, "userId")) > 0) throw Req.fail("1", "您已兑换过该优惠券");
            if (exchanged(st, p, null) >= num(p, "quota")) throw Req.fail("1", "优惠券已兑换完");
            if (num(m, "points") < num(p, "points")) throw Req.fail("1", "积分不足，兑换需要" + num(p, "points") + "积分");
            m.addProperty("points", num(m, "points") - num(p, "points"));
            String code = st.nextId("PE");
            st.tickets.put(code, o("ticketCode", code, "ticketId", str(p, "ticketId"), "userId", str(m, "userId"), "used", false, "pointTicket", str(p, "id")));
            return ok("兑换成功", "");
        });
        b.route("Tickets/getGoods2Ticket", r -> {
            JsonObject p = st.find("pointTickets", "ticketId", r.s("ticketId"));
            if (p == null) throw Req.fail("1", "优惠券不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement id : p.getAsJsonArray("goodsIds")) {
                JsonObject g = st.goods(id.getAsString());
                rows.add(o("goodsCode", str(g, "goodsCode"), "goodsName", str(g, "goodsName"), "defaultImage", str(g, "image"),
                        "mobilePrice", money(st.price(g)), "marketPrice", str(g, "marketPrice"), "supuPrice", str(g, "supuPrice"),
                        "sourceType", num(g, "sourceType"), "status", st.stock(str(g, "id")) > 0 ? 1 : 2));
            }
            return ok(r.page(rows));
        });

        b.route("Goods/getGuessYouLikeGoodsList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : st.seedList("goods"))
                if (st.stock(str(g, "id")) > 0 && rows.size() < 6)
                    rows.add(o("goodsId", str(g, "id"), "goodsName", str(g, "goodsName"), "defaultImage", str(g, "image"),
                            "supuPrice", money(st.price(g)), "marketPrice", str(g, "marketPrice")));
            return ok(rows);
        });
    }

    /** The member's task states by task id ("taken" / "claimed"), kept on the member record. */
    private static JsonObject states(JsonObject m) {
        if (!m.has("taskStates")) m.add("taskStates", new JsonObject());
        return m.getAsJsonObject("taskStates");
    }

    private static int status(JsonObject m, JsonObject task) {
        String s = str(states(m), str(task, "id"));
        if (s == null) return NOT_TAKEN;
        if ("claimed".equals(s)) return CLAIMED;
        return done(m, str(task, "done")) ? DONE : TAKEN;
    }

    /** "profile": a nickname and a baby birthday; "contact": a phone and an e-mail. */
    private static boolean done(JsonObject m, String kind) {
        if ("contact".equals(kind)) return str(m, "phoneNumber") != null && str(m, "email") != null;
        boolean baby = false;
        for (JsonElement e : m.getAsJsonArray("babyBirthdays")) baby |= num(e.getAsJsonObject(), "babyBirthday") > 0;
        String nick = str(m, "nickName");
        return nick != null && !nick.isEmpty() && baby;
    }

    /** Coupons exchanged from a point ticket, by one member or (uid null) by everyone. */
    private static int exchanged(Store st, JsonObject p, String uid) {
        int n = 0;
        for (JsonObject t : st.tickets.values())
            if (str(p, "id").equals(str(t, "pointTicket")) && (uid == null || uid.equals(str(t, "userId")))) n++;
        return n;
    }
}
