package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import static stub.backend.Req.dbl;
import static stub.backend.Req.money;
import static stub.backend.Req.num;
import static stub.backend.Req.o;
import static stub.backend.Req.ok;
import static stub.backend.Req.str;

/**
 * Stand-in for the shop's backend (test code): member extras — coupons (Tickets/*), goods
 * favourites, station and media messages, daily sign-in and points ("03" when already signed
 * today), lucky draw, invitation codes, new-mother gift and feedback.
 */
final class MemberApi {

    private MemberApi() {
    }

    static void register(StubBackend b) {
        final Store st = b.store();
        // state as MyTicketActivity's tabs send it: 1 可使用, 2 已使用, 3 已失效 (unused, past its end); any other: all
        b.route("Tickets/GetTicketByMember", r -> {
            String uid = str(r.user(), "userId");
            int state = r.i("state", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : st.tickets.values())
                if (uid.equals(str(t, "userId"))) {
                    JsonObject bean = st.ticketBean(t, -1);
                    int s = bean.get("used").getAsBoolean() ? 2 : bean.get("endTime").getAsLong() * 1000 < Store.now() ? 3 : 1;
                    if (state < 1 || state > 3 || state == s) rows.add(bean);
                }
            return ok(r.page(rows));
        });
        b.route("Tickets/GetTicketByGoods", r -> {
            JsonObject m = r.user();
            double amount = dbl(CartApi.cartBean(st, m, true, null), "sumAmount");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : st.tickets.values())
                if (str(m, "userId").equals(str(t, "userId")) && !t.get("used").getAsBoolean()) rows.add(st.ticketBean(t, amount, st.selectedGoods(str(m, "userId"))));
            return ok(r.page(rows));
        });
        b.route("Tickets/BindTicket", r -> {
            String uid = str(r.user(), "userId");
            JsonObject t = st.tickets.get(r.s0("ticketCode", "").trim());
            if (t == null) throw Req.fail("1", "优惠券不存在");
            if (str(t, "userId") != null) throw Req.fail("1", uid.equals(str(t, "userId")) ? "您已绑定过该优惠券" : "该优惠券已被绑定");
            t.addProperty("userId", uid);
            return ok("绑定成功", st.ticketBean(t, -1));
        });
        b.route("Tickets/GetTicketInfo", r -> {
            JsonObject m = r.user(), t = st.tickets.get(r.s0("ticketCode", "").trim());
            if (t == null || (str(t, "userId") != null && !str(m, "userId").equals(str(t, "userId"))))
                return ok(o("valid", false, "message", "优惠券不存在", "ticketCode", r.s("ticketCode")));
            return ok(st.ticketBean(t, dbl(CartApi.cartBean(st, m, true, null), "sumAmount"), st.selectedGoods(str(m, "userId"))));
        });

        // isOnSale as CollectionAdapter reads it: 1 on sale, 2 sold out (0 is off the shelf)
        b.route("Member/getGoodsFavouriteCollection", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (String id : st.favourites(str(r.user(), "userId"))) {
                JsonObject g = st.goods(id), s = st.seller(str(g, "sellerId"));
                rows.add(o("goodsId", id, "selected", false, "goodsCollectionDetails", o("goodsId", id, "goodsName", str(g, "goodsName"),
                        "image", str(g, "image"), "shopPrice", money(st.price(g)), "originalPrice", str(g, "marketPrice"), "slogan", str(g, "goodsSlogan"),
                        "goodsLabel", str(g, "goodsLabels"), "isOnSale", st.stock(id) > 0 ? 1 : 2, "sourceType", str(g, "sourceType"),
                        "warehouse", str(s, "warehouseName"), "sellerName", str(s, "sellerName"), "sellerId", num(s, "sellerId"),
                        "commentCount", CatalogApi.comments(st, id).size(), "activityIcon", "")));
            }
            Collections.reverse(rows);
            return ok(o("pageInfo", r.page(rows)));
        });
        b.route("Member/addGoodsFavouriteCollection", r -> {
            Set<String> fav = st.favourites(str(r.user(), "userId"));
            JsonArray ids = r.arr("goodsIds");
            if (ids.size() == 0) ids = r.arr("goodsId");
            if (ids.size() == 0) throw Req.fail("1", "请选择商品");
            for (JsonElement id : ids) {
                if (st.goods(id.getAsString()) == null) throw Req.fail("1", "商品不存在");
                fav.add(id.getAsString());
            }
            return ok("收藏成功", "");
        });
        b.route("Member/removeGoodsFavouriteCollection", r -> {
            Set<String> fav = st.favourites(str(r.user(), "userId"));
            JsonArray ids = r.arr("goodsIds");
            if (ids.size() == 0) ids = r.arr("goodsId");
            for (JsonElement id : ids) fav.remove(id.getAsString());
            return ok("取消收藏成功", "");
        });

        b.route("Member/getUserMessage", r -> {
            String uid = str(r.user(), "userId");
            int state = r.i("state", -1);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : st.messages)
                if (uid.equals(str(m, "userId")) && (state < 0 || m.get("read").getAsBoolean() == (state == 1))) {
                    JsonObject row = m.deepCopy();
                    row.addProperty("isRead", m.get("read").getAsBoolean());
                    rows.add(row);
                }
            Collections.sort(rows, (x, y) -> Long.compare(y.get("sendTime").getAsLong(), x.get("sendTime").getAsLong()));
            return ok(o("pagerInfo", r.page(rows)));
        });
        b.route("Member/changeMessageState", r -> {
            String uid = str(r.user(), "userId");
            int n = 0;
            for (JsonElement id : r.arr("messageIDs"))
                for (JsonObject m : st.messages)
                    if (uid.equals(str(m, "userId")) && id.getAsString().equals(str(m, "messageId"))) {
                        m.addProperty("read", true);
                        n++;
                    }
            if (n == 0) throw Req.fail("1", "消息不存在");
            return ok("操作成功", "");
        });
        b.route("MediaMessage/getMediaMessageListPage", r -> {
            String uid = r.uid();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : st.seedList("mediaMessages")) {
                JsonObject row = m.deepCopy();
                row.addProperty("mediaMessageMemberStatus", uid != null && st.mediaRead(uid).contains(str(m, "id")) ? "1" : "0");
                rows.add(row);
            }
            Collections.sort(rows, (x, y) -> Long.compare(y.get("createTime").getAsLong(), x.get("createTime").getAsLong()));
            return ok(r.page(rows));
        });
        b.route("MediaMessage/updateMediaMessageStatus", r -> {
            String id = r.s("mediaMessageId", "id");
            if (st.find("mediaMessages", "id", id) == null) throw Req.fail("1", "消息不存在");
            st.mediaRead(str(r.user(), "userId")).add(id);
            return ok("操作成功", "");
        });

        b.route("MediaMessage/getMediaMessageById", r -> {
            JsonObject m = st.find("mediaMessages", "id", r.s("mediaMessageId", "id"));
            if (m == null) throw Req.fail("1", "消息不存在");
            return ok(m);
        });
        b.route("Member/getMemberEvaluate", r -> {
            String uid = str(r.user(), "userId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : st.comments) if (uid.equals(str(c, "userId"))) rows.add(0, c);
            return ok(r.page(rows));
        });

        b.route("Member/getSignInfo", r -> {
            JsonObject m = r.user();
            List<String> days = st.signDays(str(m, "userId"));
            boolean signed = days.contains(Store.today());
            return ok(o("memberId", str(m, "userId"), "continuousDays", streak(days), "getPoints", st.seed.get("signPoints").getAsInt(),
                    "points", num(m, "points"), "isSign", signed, "sign", signed));
        });
        StubBackend.Api sign = r -> {
            JsonObject m = r.user();
            List<String> days = st.signDays(str(m, "userId"));
            if (days.contains(Store.today())) throw Req.fail("03", "今天已经签到过了");
            days.add(Store.today());
            int p = st.seed.get("signPoints").getAsInt();
            m.addProperty("points", num(m, "points") + p);
            return ok("签到成功，获得" + p + "积分", o("points", p));
        };
        b.route("Member/memberSign", sign);
        b.route("Member/signIn", sign);
        b.route("Member/getSignRecord", r -> {
            // optTime in epoch seconds (local midnight of the day), as SignBean reads it; only the
            // days inside the client's [startTime, endTime) range in seconds, when it sends one.
            long from = Long.parseLong(r.s0("startTime", "0")), to = Long.parseLong(r.s0("endTime", String.valueOf(Long.MAX_VALUE)));
            JsonArray a = new JsonArray();
            for (String d : st.signDays(str(r.user(), "userId"))) {
                long t = daySeconds(d);
                if (t >= from && t < to) a.add(o("optTime", t));
            }
            return ok(a);
        });

        b.route("activity/getAwardsListFromCache", r -> ok(st.seed.getAsJsonArray("awards")));
        b.route("activity/saveUserAwards", r -> {
            JsonObject m = r.user();
            JsonObject award = st.find("awards", "id", r.s("awardsId", "awardId", "id"));
            if (award == null) throw Req.fail("1", "奖品不存在");
            int cost = st.seed.get("drawCost").getAsInt();
            if (num(m, "points") < cost) throw Req.fail("1", "积分不足，抽奖需要" + cost + "积分");
            m.addProperty("points", num(m, "points") - cost);
            // a coupon prize (type 2) names the coupon in remark1 and its amount in remark3, as the draw shows and shares them
            String type = str(award, "awardType");
            if ("1".equals(type)) m.addProperty("points", num(m, "points") + num(award, "remark1"));
            if ("2".equals(type)) {
                String code = "AW" + (++st.seq);
                st.tickets.put(code, o("ticketCode", code, "ticketId", str(award, "ticketId"), "userId", str(m, "userId"), "used", false));
            }
            if (!"0".equals(type))
                st.prizes.add(o("userId", str(m, "userId"), "awardId", str(award, "id"), "awardDes", str(award, "awardDes"), "awardType", type,
                        "remark1", str(award, "remark1"), "remark2", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date())));
            return ok("0".equals(type) ? "谢谢参与" : "恭喜获得" + str(award, "awardDes"), "");
        });
        b.route("activity/getAwardsByUserID", r -> {
            String uid = str(r.user(), "userId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : st.prizes) if (uid.equals(str(p, "userId"))) rows.add(0, p);
            return ok(r.page(rows));
        });

        b.route("Member/getInvitedCode", r -> {
            JsonObject m = r.user();
            return ok(o("code", str(m, "inviteCode"), "isAccessToInvited", str(m, "invitedBy") == null));
        });
        b.route("Member/getInvitedRankList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : st.members.values())
                if (num(m, "invitedCount") > 0)
                    rows.add(o("nickName", str(m, "nickName"), "username", str(m, "account"), "imageUrl", str(m, "imageUrl"), "showImage", str(m, "imageUrl"),
                            "invitedCount", num(m, "invitedCount"), "totalReward", String.valueOf(num(m, "inviteReward"))));
            Collections.sort(rows, (x, y) -> num(y, "invitedCount") - num(x, "invitedCount"));
            return ok(rows);
        });
        b.route("Member/getRewardByInvitedCode", r -> {
            JsonObject m = r.user();
            if (str(m, "invitedBy") != null) throw Req.fail("03", "您已经使用过邀请码了");
            JsonObject inviter = null;
            for (JsonObject x : st.members.values()) if (str(x, "inviteCode").equalsIgnoreCase(r.s0("inviteCode", "").trim())) inviter = x;
            if (inviter == null) throw Req.fail("03", "邀请码不存在");
            if (inviter == m) throw Req.fail("03", "不能使用自己的邀请码");
            JsonObject reward = st.seed.getAsJsonObject("inviteReward");
            m.addProperty("invitedBy", str(inviter, "userId"));
            m.addProperty("points", num(m, "points") + num(reward, "invitee"));
            inviter.addProperty("points", num(inviter, "points") + num(reward, "inviter"));
            inviter.addProperty("invitedCount", num(inviter, "invitedCount") + 1);
            inviter.addProperty("inviteReward", num(inviter, "inviteReward") + num(reward, "inviter"));
            return ok("兑换成功", "恭喜获得" + num(reward, "invitee") + "积分");
        });
        // the older share screens: one share reward a day, the member's share rewards, members ranked by them
        b.route("Member/dailyShareReward", r -> {
            JsonObject m = r.user();
            for (JsonObject s : st.submissions)
                if ("share".equals(str(s, "kind")) && str(m, "userId").equals(str(s, "userId")) && Store.today().equals(str(s, "day")))
                    throw Req.fail("1", "今日分享已奖励");
            int reward = st.seed.get("shareReward").getAsInt();
            st.submissions.add(o("kind", "share", "userId", str(m, "userId"), "day", Store.today(), "createTime", Store.now(), "reward", reward));
            return ok("分享成功，获得" + reward + "元奖励", "");
        });
        b.route("Member/getMyReward", r -> {
            String uid = str(r.user(), "userId");
            JsonArray rows = new JsonArray();
            int total = 0;
            for (JsonObject s : st.submissions)
                if ("share".equals(str(s, "kind")) && uid.equals(str(s, "userId"))) {
                    rows.add(o("createTime", s.get("createTime").getAsLong(), "invitationWard", money(num(s, "reward")), "reward", money(num(s, "reward")),
                            "ticketName", "每日分享奖励"));
                    total += num(s, "reward");
                }
            return ok(o("totalReward", money(total), "rewardDetails", rows));
        });
        b.route("Member/getTotalShared", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : st.members.values()) {
                int total = 0;
                for (JsonObject s : st.submissions)
                    if ("share".equals(str(s, "kind")) && str(m, "userId").equals(str(s, "userId"))) total += num(s, "reward");
                // the 奖励排行 rows under the podium (RankingListAdapter) read invitedCount as the money beside a name: the rewards too
                if (total > 0)
                    rows.add(o("nickName", str(m, "nickName"), "username", str(m, "account"), "imageUrl", str(m, "imageUrl"), "showImage", str(m, "imageUrl"),
                            "invitedCount", String.valueOf(total), "totalReward", String.valueOf(total)));
            }
            Collections.sort(rows, (x, y) -> Integer.parseInt(str(y, "totalReward")) - Integer.parseInt(str(x, "totalReward")));
            return ok(rows);
        });
        // the older score draw: today's prizes of all members, newest first
        b.route("activity/getAwardsHisByDay", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : st.prizes)
                if (str(p, "remark2").startsWith(Store.today())) {
                    JsonObject m = st.members.get(str(p, "userId"));
                    rows.add(0, o("nickName", str(m, "nickName"), "awardsTime",
                            new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse(str(p, "remark2"), new java.text.ParsePosition(0)).getTime(), "awardsDes", str(p, "awardDes") + ("1".equals(str(p, "awardType")) ? "积分" : ""))); // a points prize's awardDes is its number
                }
            return ok(r.page(rows));
        });
        b.route("Member/applyGift", r -> {
            JsonObject m = r.user();
            // the birth code is optional (PregnantMotherGiftActivity sends "" when it is blank)
            for (String k : new String[]{"realName", "mobile", "address", "image"})
                if (r.s(k) == null) throw Req.fail("1", "请填写完整的申请信息");
            for (JsonObject s : st.submissions)
                if ("gift".equals(str(s, "kind")) && str(m, "userId").equals(str(s, "userId"))) throw Req.fail("1", "您已经申请过了");
            // PregnantMotherGiftActivity names the area; GiftApplyActivity sends its codes, a birthday and a remark
            st.submissions.add(o("kind", "gift", "userId", str(m, "userId"), "realName", r.s("realName"), "mobile", r.s("mobile"),
                    "bornCode", r.s("bornCode"), "provinceCode", r.s("provinceCode"), "cityCode", r.s("cityCode"), "areaCode", r.s("areaCode"),
                    "birthday", r.s("birthday"), "remark", r.s("remark"), "address", r.s0("provinceName", "") + r.s0("cityName", "") + r.s0("areaName", "") + r.s("address")));
            return ok("申请已提交，请等待审核", "");
        });
        b.route("common/feedback", r -> {
            if (r.s("content") == null) throw Req.fail("1", "请填写反馈内容");
            st.submissions.add(o("kind", "feedback", "userId", r.uid(), "title", r.s0("title", ""), "content", r.s("content")));
            return ok("感谢您的反馈", new JsonObject());
        });
    }

    /** A "yyyy-MM-dd" day as epoch seconds of its local midnight. */
    private static long daySeconds(String day) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd").parse(day).getTime() / 1000;
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Consecutive days up to today (or yesterday when today is not signed yet). */
    private static int streak(List<String> days) {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd");
        java.util.Calendar c = java.util.Calendar.getInstance();
        if (!days.contains(f.format(c.getTime()))) c.add(java.util.Calendar.DATE, -1);
        int n = 0;
        while (days.contains(f.format(c.getTime()))) {
            n++;
            c.add(java.util.Calendar.DATE, -1);
        }
        return n;
    }
}
