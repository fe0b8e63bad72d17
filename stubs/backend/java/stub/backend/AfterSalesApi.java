package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static stub.backend.Req.dbl;
import static stub.backend.Req.list;
import static stub.backend.Req.money;
import static stub.backend.Req.num;
import static stub.backend.Req.o;
import static stub.backend.Req.ok;
import static stub.backend.Req.str;
import static stub.backend.Req.text;

/**
 * Stand-in for the shop's backend (test code): after-sales (OrderBack/*: return with refund 1,
 * refund only 2, exchange 3; an exchange's amountDiff is what the old goods were paid (worth) less the exchange
 * cart's, negative when the user pays) and goods reviews. An application's dealStatus: 1 申请中 →
 * (StubBackend.advanceBack) 2 已同意 / 4 待补差价 (negative difference) / 5 已完成 (refund only), or
 * (StubBackend.refuseBack) 7 未达成, which editBackApply puts back to 1; 2 → 3 寄回中
 * (savelogisticsInfo, sent again in 3 to change the parcel) → (advanceBack) 5 已完成; 1 or 2 → 6
 * 已撤销 (revertBackApply). The *Status fields of BackDetailsBean are comma lists of the dealStatus
 * values in which that step shows.
 */
final class AfterSalesApi {

    static final String[] DEAL_TEXT = {"", "申请中", "已同意", "寄回中", "待补差价", "已完成", "已撤销", "未达成"};
    private static final String[] TYPE_TEXT = {"", "退款退货", "仅退款", "换货"};

    private AfterSalesApi() {
    }

    static void register(StubBackend b) {
        final Store st = b.store();
        b.route("OrderBack/getApplyReasonType", r -> ok(st.seed.getAsJsonArray("applyReasons")));
        b.route("OrderBack/getOrderBackAmount", r -> {
            JsonObject d = detail(st, r, r.s("goodsDetailId"));
            int n = r.i("goodsNum", num(d, "goodsNum"));
            if (n < 1 || n > num(d, "goodsNum")) throw Req.fail("1", "申请数量超出可申请数量");
            JsonArray goods = new JsonArray();
            goods.add(d);
            double amount = worth(st, d, n);
            if (r.i("applyType", 0) == 3) amount -= exchangeCartAmount(st, r.user(), str(d, "sellerId"));
            return ok(o("diffAmount", money(amount), "backGoodsList", goods));
        });
        b.route("OrderBack/submitBackApply", r -> {
            JsonObject d = detail(st, r, r.s("goodsDetailId"));
            JsonObject order = st.order(str(d, "orderId"));
            if (!Arrays.asList(str(st.seed.getAsJsonObject("operator"), "returnBack").split(",")).contains(String.valueOf(Store.status(order))))
                throw Req.fail("1", "该订单当前不能申请售后");
            JsonObject back = o("id", st.nextId("b"), "userId", str(order, "userId"), "applyUserID", str(order, "userId"), "orderId", str(order, "id"),
                    "orderCode", str(order, "orderCode"), "goodsDetailId", str(d, "id"), "oldOrderGoodsID", str(d, "id"), "goodsId", str(d, "goodsId"),
                    "applyTime", Store.nowSec(), "proofImage", "", "backProofImage", "", "diffPaid", false, "dealStatus", 1);
            apply(st, r, d, back);
            st.backs.put(str(back, "id"), back);
            // A goods line carries an orderRefStatus only while it has an application that is not revoked (OrderGoodsActivity then opens its details).
            d.add("orderRefStatus", o("orderUserStatus", Store.status(order), "orderUserDes", "查看售后"));
            return ok("申请已提交", str(back, "id"));
        });
        b.route("OrderBack/editBackApply", r -> {
            JsonObject param = param(r), back = mine(st, r, str(param, "id"));
            if (num(back, "dealStatus") != 7) throw Req.fail("1", "当前状态不能修改申请");
            apply(st, r, detail(st, r, str(back, "goodsDetailId")), back);
            back.addProperty("dealStatus", 1);
            return ok("修改成功", str(back, "id"));
        });
        b.route("OrderBack/uploadProofImage", r -> {
            JsonObject back = mine(st, r, r.s("orderBackId", "id"));
            if (r.s("proofImage") == null) throw Req.fail("1", "请选择图片");
            List<String> imgs = images(back);
            imgs.add(st.root + "img/proof_" + str(back, "id") + "_" + (++st.seq) + ".png");
            setImages(back, imgs);
            return ok("上传成功", "");
        });
        b.route("OrderBack/delProofImageList", r -> {
            JsonObject back = mine(st, r, r.s("orderBackId", "id"));
            List<String> imgs = images(back);
            for (JsonElement e : r.arr("proofImageList")) imgs.remove(e.getAsString());
            setImages(back, imgs);
            return ok("删除成功", "");
        });
        b.route("OrderBack/getOrderBackByGoodsDtlId", r -> {
            String dtl = r.s("goodsDetailId");
            detail(st, r, dtl);
            // the line's latest application that is not revoked (a revoked one shows only when none other is open or done)
            JsonObject found = null;
            for (JsonObject back : st.backs.values())
                if (dtl.equals(str(back, "goodsDetailId")) && (found == null || num(back, "dealStatus") != 6 || num(found, "dealStatus") == 6)) found = back;
            if (found == null) throw Req.fail("1", "没有售后申请");
            return ok(bean(st, found));
        });
        // The exchange cart: the caller's cart goods of one seller (CartBean with that one group).
        b.route("OrderBack/getOrderBackShopTrolleyList", r -> {
            JsonObject cart = CartApi.cartBean(st, r.user(), false, null), mine = null;
            for (JsonObject g : list(cart.getAsJsonArray("cartList"))) if (str(g, "sellerId").equals(r.s("sellerId"))) mine = g;
            JsonArray groups = new JsonArray();
            if (mine != null) groups.add(mine);
            cart.add("cartList", groups);
            return ok(cart);
        });
        b.route("OrderBack/getOrderBackAddress", r -> ok(str(st.seller(r.s("sellerId")), "returnAddress")));
        b.route("OrderBack/savelogisticsInfo", r -> {
            JsonObject back = mine(st, r, r.s("id", "orderBackId"));
            // 2 fills the parcel in; 3 changes it (BackDetailsActivity's 修改 while 寄回中)
            if (num(back, "dealStatus") != 2 && num(back, "dealStatus") != 3) throw Req.fail("1", "当前状态不能填写物流信息");
            if (r.s("logisticsName") == null || r.s("logisticsOddNum") == null) throw Req.fail("1", "请填写物流公司和运单号");
            back.addProperty("logisticsName", r.s("logisticsName"));
            back.addProperty("logisticsOddNum", r.s("logisticsOddNum"));
            back.addProperty("shippingFreight", r.s0("shippingFreight", "0"));
            back.addProperty("backAddress", r.s0("backAddress", ""));
            back.addProperty("dealStatus", 3);
            back.addProperty("updateTime", Store.nowSec());
            return ok("提交成功", "");
        });
        b.route("OrderBack/revertBackApply", r -> {
            JsonObject back = mine(st, r, r.s("id", "orderBackId"));
            if (num(back, "dealStatus") > 2) throw Req.fail("1", "当前状态不能撤销");
            back.addProperty("dealStatus", 6);
            back.addProperty("finishTime", Store.nowSec());
            // with no other application on its pieces, the line can be applied for again (OrderGoodsActivity offers 退/换货)
            JsonObject d = st.orderDetail(str(back, "goodsDetailId"));
            if (left(st, d, null) == num(d, "goodsNum")) d.remove("orderRefStatus");
            return ok("已撤销申请", "");
        });

        b.route("Order/getEvaluateOrderGoods", r -> {
            String uid = str(r.user(), "userId");
            int want = r.i("status", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject ord : st.orders.values()) {
                if (!uid.equals(str(ord, "userId")) || Store.status(ord) != Store.DONE) continue;
                for (JsonObject d : Store.reviewLines(ord)) {
                    boolean done = st.commented(str(ord, "id"), str(d, "goodsId"));
                    if (want == 0 && done || want == 1 && !done) continue;
                    rows.add(o("orderId", str(ord, "id"), "orderCode", str(ord, "orderCode"), "goodsId", str(d, "goodsId"), "goodsName", str(d, "goodsName"),
                            "goodsImage", str(d, "imgFile"), "buyTime", str(ord, "createTime"), "comment", done, "isComment", done));
                }
            }
            Collections.reverse(rows);
            return ok(o("pageInfo", r.page(rows)));
        });
        b.route("Goods/comment", r -> {
            JsonObject m = r.user(), order = OrderApi.mine(st, r, r.s("orderId", "orderID"));
            String goodsId = r.s("goodsId", "goodsIds");
            boolean bought = false;
            for (JsonObject d : list(order.getAsJsonArray("orderGoodsDetails"))) bought |= str(d, "goodsId").equals(goodsId);
            if (!bought || Store.status(order) != Store.DONE) throw Req.fail("1", "只能评价已完成订单中的商品");
            if (st.commented(str(order, "id"), goodsId)) throw Req.fail("1", "您已经评价过了");
            if (r.s("content") == null) throw Req.fail("1", "请填写评价内容");
            st.comments.add(o("id", st.nextId("C"), "goodsId", goodsId, "orderId", str(order, "id"), "userId", str(m, "userId"), "nickName", str(m, "nickName"),
                    "content", r.s("content"), "goodsScore", r.i("goodsScore", r.i("score", 5)), "expressScore", r.i("expressScore", 5),
                    "serviceScore", r.i("serviceScore", 5), "images", r.s0("images", ""), "commentTime", Store.nowSec(), "replyContent", "", "replyTime", ""));
            return ok("评价成功", "");
        });
    }

    /** Moves an application to its next state (the seller's side). */
    static boolean advance(Store st, String id) {
        JsonObject back = st.backs.get(id);
        if (back == null) return false;
        int s = num(back, "dealStatus"), type = num(back, "applyType");
        if (s == 1) s = type == 2 ? 5 : type == 3 && dbl(back, "amountDiff") < 0 ? 4 : 2;
        else if (s == 3) s = 5;
        else return false;
        back.addProperty("dealStatus", s);
        if (s == 5) back.addProperty("finishTime", Store.nowSec());
        back.addProperty("updateTime", Store.nowSec());
        return true;
    }

    /** The seller refuses an application in 申请中 (→ 7 未达成, which the member may edit). */
    static boolean refuse(Store st, String id) {
        JsonObject back = st.backs.get(id);
        if (back == null || num(back, "dealStatus") != 1) return false;
        back.addProperty("dealStatus", 7);
        back.addProperty("updateTime", Store.nowSec());
        return true;
    }

    private static JsonObject param(Req r) {
        return r.p.has("orderBackApplyParam") && r.p.get("orderBackApplyParam").isJsonObject() ? r.p.getAsJsonObject("orderBackApplyParam") : r.p;
    }

    private static void apply(Store st, Req r, JsonObject d, JsonObject back) {
        JsonObject p = param(r);
        int type = num(p, "applyType"), n = r.i("goodsNum", num(back, "goodsNum"));
        if (type < 1 || type > 3) throw Req.fail("1", "请选择售后类型");
        if (n < 1 || n > left(st, d, str(back, "id"))) throw Req.fail("1", "申请数量超出可申请数量");
        double max = worth(st, d, n), amount = str(p, "backAmount") == null ? max : dbl(p, "backAmount");
        if (amount > max + 0.001) throw Req.fail("1", "退款金额不能超过" + money(max));
        JsonObject reason = st.find("applyReasons", "id", str(p, "applyReasonType"));
        back.addProperty("applyType", type);
        back.addProperty("goodsNum", n);
        back.addProperty("exchangeGoodsNum", type == 3 ? n : 0);
        back.addProperty("applyReasonType", num(p, "applyReasonType"));
        back.addProperty("applyReasonTypeText", reason == null ? "" : str(reason, "name"));
        back.addProperty("applyRemark", text(p, "applyRemark"));
        back.addProperty("backAmount", type == 3 ? "0.00" : money(amount));
        back.addProperty("amountDiff", type == 3 ? money(dbl(p, "amountDiff")) : "0.00");
        // an exchange's new goods: the seller's selected rows of the member's cart, as getOrderBackAmount counts them
        JsonArray exchange = new JsonArray();
        for (JsonObject row : type == 3 ? st.cart(str(back, "userId")) : new ArrayList<JsonObject>()) {
            JsonObject g = st.goods(str(row, "goodsId"));
            if (row.get("selected").getAsBoolean() && str(g, "sellerId").equals(str(d, "sellerId")))
                exchange.add(o("goodsId", str(g, "id"), "goodsName", str(g, "goodsName"), "goodsNum", num(row, "goodsNum"), "purchasePrice",
                        money(CartApi.unitPrice(st, row)), "supuyPrice", str(g, "supuPrice"), "imageSD", str(g, "image"), "sellerId", str(g, "sellerId")));
        }
        back.add("orderExchangeGoodsRlpList", exchange);
        back.addProperty("updateTime", Store.nowSec());
    }

    /** What n pieces of an order line were paid: their price less their share of the order's coupon, split by price over its lines the coupon is for. */
    private static double worth(Store st, JsonObject d, int n) {
        JsonObject order = st.order(str(d, "orderId"));
        double price = dbl(d, "purchasePrice") * n, paid = price;
        for (JsonObject t : list(order.getAsJsonArray("ticketHisUsedList"))) {
            JsonObject code = st.tickets.get(str(t, "ticketCode"));
            if (code != null && !st.ticketFits(code, Collections.singleton(str(d, "goodsId")))) continue;
            double goods = 0;
            for (JsonObject l : list(order.getAsJsonArray("orderGoodsDetails")))
                if (code == null || st.ticketFits(code, Collections.singleton(str(l, "goodsId")))) goods += dbl(l, "purchasePrice") * num(l, "goodsNum");
            if (goods > 0) paid -= dbl(t, "disAmount") * price / goods;
        }
        return CartApi.fen(paid);
    }

    /** What the selected goods of one seller in the caller's cart cost (the exchange goods). */
    private static double exchangeCartAmount(Store st, JsonObject m, String sellerId) {
        double sum = 0;
        for (JsonObject row : st.cart(str(m, "userId")))
            if (row.get("selected").getAsBoolean() && str(st.goods(str(row, "goodsId")), "sellerId").equals(sellerId))
                sum += CartApi.unitPrice(st, row) * num(row, "goodsNum");
        return sum;
    }

    /** Pieces of an order line not yet under another open or finished application. */
    private static int left(Store st, JsonObject d, String except) {
        int n = num(d, "goodsNum");
        for (JsonObject back : st.backs.values())
            if (str(d, "id").equals(str(back, "goodsDetailId")) && !str(back, "id").equals(except) && num(back, "dealStatus") != 6) n -= num(back, "goodsNum");
        return n;
    }

    private static JsonObject detail(Store st, Req r, String goodsDetailId) {
        JsonObject d = st.orderDetail(goodsDetailId);
        if (d == null) throw Req.fail("1", "订单商品不存在");
        OrderApi.mine(st, r, str(d, "orderId"));
        return d;
    }

    private static JsonObject mine(Store st, Req r, String id) {
        JsonObject back = st.backs.get(id);
        if (back == null || !str(r.user(), "userId").equals(str(back, "userId"))) throw Req.fail("1", "售后申请不存在");
        return back;
    }

    private static List<String> images(JsonObject back) {
        List<String> l = new ArrayList<>();
        for (String s : str(back, "proofImage").split(",")) if (!s.isEmpty()) l.add(s);
        return l;
    }

    private static void setImages(JsonObject back, List<String> imgs) {
        back.addProperty("proofImage", String.join(",", imgs));
        back.addProperty("backProofImage", String.join(",", imgs));
    }

    /** BackDetailsBean: the stored application plus the step table and the order / goods lines. */
    private static JsonObject bean(Store st, JsonObject back) {
        JsonObject v = back.deepCopy();
        JsonObject order = st.order(str(back, "orderId")), d = st.orderDetail(str(back, "goodsDetailId"));
        // The goods come back by the member's parcel (寄回中), so no state is the courier's pick-up (快递师傅上门进行换货) or a
        // refund still to come (商家会在3-7个工作日内进行退款操作): 已完成 shows the refund amount and time, or 换货已完成.
        String[] steps = {"applyIngStatus", "1", "applyYesStatus", "2,3,4,5", "cancelStatus", "1,2", "editStatus", "7", "cusPaymentStatus", "4",
                "payStatus", "4", "deliveryStatus", "2,3", "ourierPickupStatus", "", "exchangeInStoreStatus", "3", "applyFinishStatus", "5",
                "sellerPaymentStatus", "", "revertFinishStatus", "6"};
        for (int k = 0; k < steps.length; k += 2) v.addProperty(steps[k], steps[k + 1]);
        v.addProperty("dealStatusText", DEAL_TEXT[num(back, "dealStatus")]);
        v.addProperty("applyTypeText", TYPE_TEXT[num(back, "applyType")]);
        v.add("orderStatus", order.get("orderRefStatus"));
        JsonObject line = o("id", str(d, "id"), "goodsId", str(d, "goodsId"), "goodsName", str(d, "goodsName"), "goodsNum", num(d, "goodsNum"),
                "orderBackGoodsNum", num(back, "goodsNum"), "orderCode", str(order, "orderCode"), "purchasePrice", str(d, "purchasePrice"),
                "marketPrice", str(st.goods(str(d, "goodsId")), "marketPrice"), "supuyPrice", str(d, "supuyPrice"), "imageSD", str(d, "imgFile"), "sellerId", str(d, "sellerId"));
        JsonArray lines = new JsonArray();
        lines.add(line);
        v.add("orderBackGoodsDetailList", lines);
        return v;
    }
}
