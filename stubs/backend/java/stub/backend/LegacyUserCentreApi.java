package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static stub.backend.Req.dbl;
import static stub.backend.Req.money;
import static stub.backend.Req.num;
import static stub.backend.Req.o;
import static stub.backend.Req.ok;
import static stub.backend.Req.str;

/**
 * Stand-in for the shop's backend (test code): the paths of the older member-centre screens
 * (account/GetMemberInfo, favorite/GetFavorites, ticket/GetTicket, account/Register, account/GetUserMessage), answered
 * from the same state as the current Member/ and Tickets/ paths, in the older capitalised shapes.
 */
final class LegacyUserCentreApi {

    private LegacyUserCentreApi() {
    }

    static void register(StubBackend b) {
        final Store st = b.store();
        b.route("account/GetMemberInfo", r -> ok(st.userBean(r.user())));
        b.route("v2/account/GetMemberInfo", r -> ok(st.userBean(r.user())));
        // MyCollectionActivity's tabs send state 0 商品, 1 品牌, 2 活动: only goods are collected, so only state 0 lists them.
        b.route("favorite/GetFavorites", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (String id : r.i("state", 0) == 0 ? st.favourites(str(r.user(), "userId")) : Collections.<String>emptySet()) {
                JsonObject g = st.goods(id);
                String price = money(st.price(g));
                rows.add(o("GoodsSN", str(g, "goodsCode"), "PriceSnapshot", price, "AddTime", String.valueOf(Store.nowSec()),
                        "Goods", o("GoodsSN", str(g, "goodsCode"), "GoodsName", str(g, "goodsName"), "ImgFile", str(g, "image"), "ShopPrice", price,
                        "MarketPrice", str(g, "marketPrice"))));
            }
            Collections.reverse(rows);
            JsonObject page = r.page(rows);
            return ok(o("FavoritesList", page.get("list"), "PageInfo",
                    o("PageIndex", String.valueOf(num(page, "pageIndex")), "PageSize", String.valueOf(num(page, "pageSize")), "RecordCount", String.valueOf(rows.size()))));
        });
        b.route("account/GetUserMessage", r -> {
            String uid = str(r.user(), "userId");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject m : st.messages)
                if (uid.equals(str(m, "userId"))) mine.add(m);
            Collections.sort(mine, (x, y) -> Long.compare(y.get("sendTime").getAsLong(), x.get("sendTime").getAsLong()));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : mine)
                rows.add(o("MID", str(m, "messageId"), "RID", str(m, "informationID"), "MessageContent", str(m, "content"),
                        "ReleaseTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(m.get("sendTime").getAsLong() * 1000)),
                        "IsSee", m.get("read").getAsBoolean() ? "1" : "0"));
            JsonObject page = r.page(rows);
            return ok(o("MessageList", page.get("list"), "PageInfo",
                    o("PageIndex", String.valueOf(num(page, "pageIndex")), "PageSize", String.valueOf(num(page, "pageSize")), "RecordCount", String.valueOf(rows.size()))));
        });
        b.route("ticket/GetTicket", r -> {
            String uid = str(r.user(), "userId");
            JsonObject t = st.tickets.get(r.s0("ticketCode", "").trim());
            if (t == null || !uid.equals(str(t, "userId"))) throw Req.fail("1", "优惠券不存在");
            return ok(ticket(st, t));
        });
        // The older ticket list (TicketList in the GetTicket shape, PageInfo): state 1 the used tickets, else the unused ones.
        b.route("ticket/GetTicketList", r -> {
            String uid = str(r.user(), "userId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : st.tickets.values())
                if (uid.equals(str(t, "userId")) && t.get("used").getAsBoolean() == (r.i("state", 0) == 1)) rows.add(ticket(st, t));
            JsonObject page = r.page(rows);
            return ok(o("TicketList", page.get("list"), "PageInfo",
                    o("PageIndex", String.valueOf(num(page, "pageIndex")), "PageSize", String.valueOf(num(page, "pageSize")), "RecordCount", String.valueOf(rows.size()))));
        });
        // The older ticket check before use (TicketInfoBean {TicketNo, ValidateResult, Ticket}).
        b.route("ticket/GetTicketInfo", r -> {
            String uid = str(r.user(), "userId");
            JsonObject t = st.tickets.get(r.s0("ticketCode", "").trim());
            if (t == null || !uid.equals(str(t, "userId"))) throw Req.fail("1", "优惠券不存在");
            return ok(o("TicketNo", str(t, "ticketCode"), "ValidateResult", t.get("used").getAsBoolean() ? "优惠券已使用" : "可使用此优惠券", "Ticket", ticket(st, t)));
        });
        b.route("account/Register", r -> {
            String name = r.s0("userName", "").trim(), password = r.s0("password", "");
            if (name.isEmpty()) throw Req.fail("1", "请输入用户名");
            if (st.memberByAccount(name) != null || st.memberByAccount(r.s("email")) != null) throw Req.fail("1", "该用户名已注册");
            if (password.length() < 6) throw Req.fail("1", "密码至少6位");
            JsonObject m = st.newMember(name, password);
            m.remove("phoneNumber");
            m.addProperty("email", r.s("email"));
            // the older form sends its birthday as year/month/day; it is kept in seconds, as Member/memberEdit keeps it and the profile form reads it
            java.util.Date born = r.s("birthday") == null ? null : new java.text.SimpleDateFormat("yyyy/M/d").parse(r.s("birthday"), new java.text.ParsePosition(0));
            if (born != null) m.addProperty("birthday", String.valueOf(born.getTime() / 1000));
            return ok("注册成功", st.userBean(m));
        });
    }

    /** A ticket in the older capitalised shape (TicketDetailBean), valid from today for its template's days. */
    private static JsonObject ticket(Store st, JsonObject t) {
        JsonObject tpl = st.ticketTemplate(str(t, "ticketId"));
        long start = Store.dayStart();
        return o("TicketNo", str(t, "ticketCode"), "TicketId", str(t, "ticketId"), "TicketName", str(tpl, "ticketName"),
                "TicketDescribe", str(tpl, "ticketDescribe"), "BindingTime", String.valueOf(start), "Discount", str(tpl, "discount"),
                "DiscountCumulative", false, "BeginTime", String.valueOf(start), "EndTime", String.valueOf(start + num(tpl, "days") * 86400000L),
                "DiscountAmount", money(dbl(tpl, "disAmount")), "IsUsed", String.valueOf(t.get("used").getAsBoolean()), "Status", "1", "TicketsGifts", new JsonArray());
    }
}
