package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import static stub.backend.Req.dbl;
import static stub.backend.Req.list;
import static stub.backend.Req.money;
import static stub.backend.Req.num;
import static stub.backend.Req.o;
import static stub.backend.Req.ok;
import static stub.backend.Req.str;

/**
 * Stand-in for the shop's backend (test code): checkout, orders and payment. Orders are made at
 * once (the cache key answers resultCode 1 straight away). Paying: Order/getPayParams only hands
 * out payment data with a one-time token ("0710"); the order turns paid only when a result
 * carrying that token is reported to payment/notify (the payment provider's notification, sent
 * by the payment SDK stand-in or by the app). States: 待支付 → 待发货 (paid) → 待收货 (shipped,
 * StubBackend.shipOrder) → 已完成 (received); 待支付 → 已取消.
 */
final class OrderApi {

    private OrderApi() {
    }

    static void register(StubBackend b) {
        final Store st = b.store();
        b.route("Order/getSelectedShopTrolleyList", r -> {
            JsonObject m = r.user();
            JsonObject cart = CartApi.cartBean(st, m, true, null);
            if (cart.get("count").getAsInt() == 0) return ok("没有选中的商品", null);
            JsonArray codes = r.arr("ticketCodeList");
            JsonObject ticket = codes.size() > 0 ? usableTicket(st, m, codes.get(0).getAsString(), dbl(cart, "sumAmount"), st.selectedGoods(str(m, "userId"))) : null;
            return ok(ticket == null ? cart : CartApi.cartBean(st, m, true, ticket));
        });
        b.route("Order/getPaymentDelivery", r -> ok(o("deliveryName", "快递", "paymentStyle", st.seed.getAsJsonArray("paymentStyles"))));
        b.route("common/getAllInvoice", r -> ok(st.seed.getAsJsonArray("invoices")));
        b.route("payment/GetInvoiceInfos", r -> ok(st.seed.getAsJsonArray("invoices")));
        // the older payment-shipping screen: the payment styles as its PaymentItem list, one shipping name
        b.route("v2/order/GetPaymentShipping", r -> {
            JsonArray items = new JsonArray();
            for (JsonObject p : st.seedList("paymentStyles"))
                items.add(o("PaymentId", str(p, "id"), "PaymentName", str(p, "paymentName"), "PaymentSummary", str(p, "paymentDesc"), "IsDefault", items.size() == 0 ? "True" : "False"));
            return ok(o("PaymentItem", items, "ShipName", "快递"));
        });
        b.route("Order/uploadImage", r -> {
            JsonObject m = r.user();
            if (r.s("image") == null) throw Req.fail("1", "请选择图片");
            String path = "card_" + str(m, "userId") + "_" + ("2".equals(r.s("isFace")) ? "back" : "face") + "_" + (++st.seq) + ".png";
            m.addProperty("2".equals(r.s("isFace")) ? "passportCardBackImage" : "passportCardFaceImage", path);
            if (r.s("cardID") != null) m.addProperty("clearanceID", r.s("cardID"));
            return ok("上传成功", o("filePath", path));
        });
        b.route("Order/submit", r -> {
            JsonObject m = r.user();
            String uid = str(m, "userId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : st.cart(uid)) if (row.get("selected").getAsBoolean()) rows.add(row);
            if (rows.isEmpty()) throw Req.fail("1", "请选择要结算的商品");
            JsonObject address = address(st, uid, r.s("consignedId", "consigneeID", "addressId"));
            JsonObject ticket = r.s("ticketCode") != null ? usableTicket(st, m, r.s("ticketCode"), dbl(CartApi.cartBean(st, m, true, null), "sumAmount"), Store.goodsOf(rows)) : null;
            String parent = st.nextId("P");
            JsonArray keys = new JsonArray();
            List<List<JsonObject>> groups = new ArrayList<>();
            for (JsonObject seller : st.seedList("sellers")) {
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject row : rows) if (str(st.goods(str(row, "goodsId")), "sellerId").equals(str(seller, "sellerId"))) mine.add(row);
                groups.add(mine);
                if (!mine.isEmpty()) check(st, r, seller, mine);
            }
            for (int k = 0; k < groups.size(); k++) {
                List<JsonObject> mine = groups.get(k);
                JsonObject seller = st.seedList("sellers").get(k);
                if (mine.isEmpty()) continue;
                // the coupon goes to the first order holding goods it is for (the first order, for a coupon of all goods)
                JsonObject mineTicket = ticket != null && st.ticketFits(ticket, Store.goodsOf(mine)) ? ticket : null;
                JsonObject order = create(st, r, m, seller, mine, address, mineTicket, parent);
                if (mineTicket != null) ticket = null;
                String key = "K" + str(order, "orderCode");
                st.orderKeys.put(key, str(order, "id"));
                keys.add(key);
            }
            CartApi.removeRows(st, uid, rows);
            return ok("订单提交成功", keys);
        });
        b.route("Order/getOrderStatusByCache", r -> {
            JsonObject order = st.orders.get(st.orderKeys.get(r.s("orderCode", "key")));
            if (order == null) return ok(o("resultCode", 2, "order", null));
            return ok(o("resultCode", 1, "order", order));
        });
        b.route("Order/calculateOrderAmount", r -> ok(buying(st, r, r.user())));
        b.route("Order/getImmediateTicketList", r -> {
            JsonObject m = r.user();
            double amount = dbl(buying(st, r, m), "goodsAmount");
            JsonArray a = new JsonArray();
            for (JsonObject t : st.tickets.values())
                if (str(m, "userId").equals(str(t, "userId")) && !t.get("used").getAsBoolean()) {
                    JsonObject bean = st.ticketBean(t, amount, Collections.singleton(r.s("goodsId")));
                    if (bean.get("valid").getAsBoolean()) a.add(bean);
                }
            return ok(a);
        });
        b.route("Order/getImmediateTicketInfo", r -> {
            JsonObject m = r.user(), t = st.tickets.get(r.s("ticketCode"));
            if (t == null || !str(m, "userId").equals(str(t, "userId"))) return ok(o("valid", false, "message", "优惠券不存在", "ticketCode", r.s("ticketCode")));
            return ok(st.ticketBean(t, dbl(buying(st, r, m), "goodsAmount"), Collections.singleton(r.s("goodsId"))));
        });
        b.route("Order/createImmediateOrder", r -> {
            JsonObject m = r.user();
            JsonObject g = st.goods(r.s("goodsId"));
            if (g == null) throw Req.fail("1", "商品不存在");
            JsonObject pack = "1".equals(r.s("goodsType")) ? st.find("singlePacks", "goodsId", str(g, "id")) : null;
            int n = Math.max(1, r.i("goodNum", 1)) * (pack == null ? 1 : num(pack, "count"));
            JsonObject row = o("shopTrolleyId", "", "goodsId", str(g, "id"), "goodsNum", n, "mandatedPackId", pack == null ? "" : str(pack, "id"),
                    "mandatedPackType", pack == null ? 0 : 2, "selected", true);
            JsonObject address = address(st, str(m, "userId"), r.s("addressId", "consigneeID"));
            JsonObject ticket = r.s("ticketCode") != null ? usableTicket(st, m, r.s("ticketCode"), CartApi.unitPrice(st, row) * n, Collections.singleton(str(g, "id"))) : null;
            if (r.s("realName") != null) r.p.addProperty("passportUserName", r.s("realName"));
            if (r.s("passportCartID") != null) r.p.addProperty("passportUserIDNum", r.s("passportCartID"));
            if (r.s("cRemark") != null) r.p.addProperty("remark", r.s("cRemark"));
            List<JsonObject> rows = new ArrayList<>();
            rows.add(row);
            check(st, r, st.seller(str(g, "sellerId")), rows);
            JsonObject order = create(st, r, m, st.seller(str(g, "sellerId")), rows, address, ticket, st.nextId("P"));
            String key = "K" + str(order, "orderCode");
            st.orderKeys.put(key, str(order, "id"));
            return ok("订单提交成功", key);
        });
        b.route("Order/getByMember", r -> {
            String uid = str(r.user(), "userId");
            int want = r.i("status", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject ord : st.orders.values())
                if (uid.equals(str(ord, "userId")) && (want == 0 || Store.status(ord) == want)) rows.add(ord);
            Collections.reverse(rows);
            return ok(r.page(rows));
        });
        b.route("Order/getDetails", r -> ok(mine(st, r, r.s("orderId", "orderID", "id", "orderCode"))));
        b.route("Order/cancel", r -> {
            JsonObject order = mine(st, r, r.s("orderID", "orderId", "id"));
            if (Store.status(order) != Store.TO_PAY) throw Req.fail("1", "该订单不能取消");
            Store.setStatus(order, Store.CANCELLED);
            order.addProperty("cancelReason", r.s0("reason", ""));
            for (JsonObject t : list(order.getAsJsonArray("ticketHisUsedList"))) st.tickets.get(str(t, "ticketCode")).addProperty("used", false);
            return ok("订单已取消", "");
        });
        b.route("Order/completeOrder", r -> {
            JsonObject order = mine(st, r, r.s("orderId", "orderID", "id"));
            if (Store.status(order) != Store.TO_RECEIVE) throw Req.fail("1", "该订单不能确认收货");
            Store.setStatus(order, Store.DONE);
            order.addProperty("confirmTime", Store.nowSec());
            order.addProperty("completeTime", Store.nowSec());
            order.addProperty("backValidateTime", Store.nowSec() + 7 * 86400);
            return ok("确认收货成功", order);
        });
        StubBackend.Api logistics = r -> {
            JsonObject order = mine(st, r, r.s("orderCode", "orderID", "orderId", "orderSN"));
            JsonArray a = new JsonArray();
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Object[][] steps = {{"createTime", "订单已提交"}, {"paymentTime", "订单已支付，等待发货"}, {"shipTime", "包裹已发出，" + str(order, "logisticsCompany") + " 快递员 13900001111，运单号 " + str(order, "logisticsCode")},
                    {"confirmTime", "已签收，感谢购物"}};
            for (Object[] s : steps) {
                long t = (long) dbl(order, (String) s[0]);
                if (t > 0) a.add(o("time", f.format(new java.util.Date(t * 1000)), "context", s[1], "call", false, "isCall", false, "phoneNumber", ""));
            }
            JsonArray newest = new JsonArray();
            for (int k = a.size() - 1; k >= 0; k--) newest.add(a.get(k));
            return ok(newest);
        };
        b.route("Order/getDeliveryHisByOrderCode", logistics);
        b.route("Order/getOrderLogistics", logistics);
        // The older logistics screens (LogisticBean {OrderSN, ProcessList:[{Note, OrderOpeTime}]}): the same steps by orderSN.
        b.route("order/GetLogisticOfOrder", r -> {
            JsonArray steps = new JsonArray();
            for (JsonObject s : list(logistics.call(r).getAsJsonArray("data"))) steps.add(o("Note", str(s, "context"), "OrderOpeTime", str(s, "time")));
            return ok(o("OrderSN", r.s("orderSN"), "ProcessList", steps));
        });
        // The older order list (OrderListBean {OrderList:[OrderDetailBean], PageInfo}): state as Order/getByMember's status;
        // an order's day (yyyy-MM-dd) from startDate on and before endDate, where given.
        b.route("order/GetOrderList", r -> {
            String uid = str(r.user(), "userId");
            int want = r.i("state", 0);
            String from = r.s0("startDate", ""), to = r.s0("endDate", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject ord : st.orders.values()) {
                String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(Long.parseLong(str(ord, "createTime")) * 1000));
                if (uid.equals(str(ord, "userId")) && (want == 0 || Store.status(ord) == want)
                        && (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) < 0))
                    rows.add(o("OrderSN", str(ord, "orderCode"), "OrderAmount", str(ord, "orderAmount"), "AddTime", str(ord, "createTime"),
                            "PayName", str(ord.getAsJsonObject("paymentStyle"), "paymentName"), "PayStatus", ord.get("payState").getAsBoolean() ? "已支付" : "未支付",
                            "OrderStatus", str(ord.getAsJsonObject("orderRefStatus"), "orderUserDes"), "Consignee", str(ord, "consigneeName")));
            }
            Collections.reverse(rows);
            JsonObject page = r.page(rows);
            return ok(o("OrderList", page.get("list"), "PageInfo",
                    o("PageIndex", String.valueOf(num(page, "pageIndex")), "PageSize", String.valueOf(num(page, "pageSize")), "RecordCount", String.valueOf(rows.size()))));
        });
        // The older payment data by order number: the Alipay order string, or the UnionPay trade number.
        b.route("payment/GetAlipaydata", r -> {
            JsonObject order = mine(st, r, r.s("orderSN"));
            if (Store.status(order) != Store.TO_PAY) throw Req.fail("1", "订单当前状态不能支付");
            return ok(o("aliPayDate", str(payData(st, b, "alipay", str(order, "orderCode"), str(order, "orderAmount"), str(order, "id")), "payData")));
        });
        b.route("payment/GetUPPayData", r -> {
            JsonObject order = mine(st, r, r.s("orderSN"));
            if (Store.status(order) != Store.TO_PAY) throw Req.fail("1", "订单当前状态不能支付");
            return ok(o("TradeNumber", str(payData(st, b, "unionpay", str(order, "orderCode"), str(order, "orderAmount"), str(order, "id")), "payData"), "ServerMode", "01"));
        });

        b.route("payment/listPayment", r -> ok(st.seed.getAsJsonArray("payStyles")));
        b.route("Order/getAllWarehousePaymentStyles", r -> ok(st.seed.getAsJsonArray("paymentStyles")));
        b.route("Order/getPayParams", r -> {
            JsonObject order = mine(st, r, r.s("orderID", "orderId", "id"));
            if (Store.status(order) != Store.TO_PAY) throw Req.fail("1", "订单当前状态不能支付");
            return ok(payData(st, b, r.s0("onLineStyle", "alipay"), str(order, "orderCode"), str(order, "orderAmount"), str(order, "id")));
        });
        b.route("Order/getExchangePayParams", r -> {
            r.user();
            JsonObject back = st.backs.get(r.s("orderBackID", "orderBackId", "id"));
            if (back == null) throw Req.fail("1", "售后申请不存在");
            if (num(back, "dealStatus") != 4) throw Req.fail("1", "无需补差价");
            return ok(payData(st, b, r.s0("onLineStyle", "alipay"), str(back, "orderCode") + "-" + str(back, "id"), money(-dbl(back, "amountDiff")), "back:" + str(back, "id")));
        });
        b.route("payment/notify", r -> {
            // The payment provider's notification: token from the payment data plus the result.
            String token = r.s("pay_token", "payToken", "tn", "prepayid", "token");
            String target = token == null ? null : st.payTokens.get(token);
            String result = r.s0("trade_status", r.s0("resultStatus", r.s0("pay_result", r.s0("errCode", ""))));
            if (target == null) throw Req.fail("1", "无效的支付凭证");
            if (!(result.equals("TRADE_SUCCESS") || result.equals("TRADE_FINISHED") || result.equals("9000") || result.equalsIgnoreCase("success") || result.equals("0")))
                return ok("支付未成功", "");
            st.payTokens.remove(token);
            if (target.startsWith("svc:")) {
                ServiceApi.paid(st, target.substring(4));
            } else if (target.startsWith("back:")) {
                JsonObject back = st.backs.get(target.substring(5));
                if (num(back, "dealStatus") == 4) back.addProperty("dealStatus", 2);
                back.addProperty("diffPaid", true);
            } else {
                JsonObject order = st.orders.get(target);
                if (Store.status(order) == Store.TO_PAY) {
                    Store.setStatus(order, Store.TO_SHIP);
                    order.addProperty("paymentTime", Store.nowSec());
                }
            }
            return ok("支付成功", "");
        });
    }

    static JsonObject payData(Store st, StubBackend b, String style, String tradeNo, String amount, String target) {
        String token = "PT" + Long.toHexString(st.random.nextLong() & Long.MAX_VALUE);
        st.payTokens.put(token, target);
        String data;
        if (style.equals("wechat")) {
            data = o("appid", "wx-stand-in", "partnerid", "stand-in", "prepayid", token, "package", "Sign=WXPay", "noncestr", token,
                    "timestamp", String.valueOf(Store.nowSec()), "sign", "stand-in").toString();
        } else if (style.equals("alipay")) {
            data = "partner=\"stand-in\"&out_trade_no=\"" + tradeNo + "\"&subject=\"订单" + tradeNo + "\"&total_fee=\"" + amount + "\"&notify_url=\""
                    + b.mobileBaseUrl() + "payment/notify\"&pay_token=\"" + token + "\"&sign=\"stand-in\"";
        } else if (style.equals("unionpay")) {
            data = token;
        } else {
            data = st.root + "web/pay/" + style + "?token=" + token + "&tradeNo=" + tradeNo + "&amount=" + amount;
        }
        return o("errorCode", "0710", "payment", style, "payData", data, "message", "请完成支付");
    }

    /**
     * The web bank's page (psbc, ceb) for payment data handed out by payData: the bank, the trade and its amount, and
     * the link back to the shop ("ordersn:" + order code) that PayWebActivity waits for. The page pays nothing: the
     * payment is open until the bank reports it to payment/notify with the token.
     */
    static String payPage(Store st, String style, String query) {
        java.util.Map<String, String> q = new java.util.HashMap<>();
        if (query != null) for (String kv : query.split("&")) q.put(kv.split("=", 2)[0], kv.contains("=") ? kv.split("=", 2)[1] : "");
        JsonObject bank = st.find("payStyles", "payKey", style);
        String trade = q.get("tradeNo"), state = st.payTokens.containsKey(q.get("token")) ? "请登录网银完成付款" : "该笔支付已完成或已失效";
        return "<html><body><h1>" + (bank == null ? style : str(bank, "payName")) + " 网上支付</h1><p>订单号 " + trade + "</p><p>应付金额 ¥" + q.get("amount")
                + "</p><p>" + state + "</p><a href=\"ordersn:" + String.valueOf(trade).split("-")[0] + "\">返回商户</a></body></html>";
    }

    /** An order of the caller (by id or code), else a failure. */
    static JsonObject mine(Store st, Req r, String idOrCode) {
        JsonObject m = r.user(), order = st.order(idOrCode);
        if (order == null || !str(m, "userId").equals(str(order, "userId"))) throw Req.fail("1", "订单不存在");
        return order;
    }

    private static JsonObject address(Store st, String uid, String id) {
        for (JsonObject c : st.addresses(uid)) if (str(c, "consigneeID").equals(id)) return c;
        JsonObject c = CartApi.defaultAddress(st, uid);
        if (c == null) throw Req.fail("1", "请填写收货地址");
        return c;
    }

    /** A coupon of the member usable for the amount and the goods, else a failure with the reason. */
    static JsonObject usableTicket(Store st, JsonObject m, String code, double amount, Set<String> goods) {
        JsonObject t = st.tickets.get(code);
        if (t == null || !str(m, "userId").equals(str(t, "userId"))) throw Req.fail("1", "优惠券不存在");
        JsonObject bean = st.ticketBean(t, amount, goods);
        if (!bean.get("valid").getAsBoolean()) throw Req.fail("1", str(bean, "message"));
        return t;
    }

    /** BuyingBean for "buy now" (goodsId, goodNum, goodsType 0 goods / 1 single pack, ticketCode). */
    private static JsonObject buying(Store st, Req r, JsonObject m) {
        JsonObject g = st.goods(r.s("goodsId"));
        if (g == null) throw Req.fail("1", "商品不存在");
        JsonObject seller = st.seller(str(g, "sellerId"));
        JsonObject pack = "1".equals(r.s("goodsType")) ? st.find("singlePacks", "goodsId", str(g, "id")) : null;
        int n = Math.max(1, r.i("goodNum", 1)) * (pack == null ? 1 : num(pack, "count"));
        if (n > st.stock(str(g, "id")) || pack == null && st.saleShort(str(g, "id"), n)) throw Req.fail("1", "库存不足");
        double unit = pack != null ? CartApi.piecePrice(pack) : st.price(g, n), goods = unit * n;
        double discount = (dbl(g, "mobilePrice") - unit) * n, tax = CartApi.charged(CartApi.fen(goods * dbl(g, "categoryTax")));
        double freight = goods < dbl(seller, "freeOver") ? dbl(seller, "freight") : 0;
        JsonArray tickets = new JsonArray();
        double coupon = 0;
        if (r.s("ticketCode") != null) {
            JsonObject t = usableTicket(st, m, r.s("ticketCode"), goods, Collections.singleton(str(g, "id")));
            coupon = Math.min(goods, dbl(st.ticketTemplate(str(t, "ticketId")), "disAmount"));
            tickets.add(st.ticketBean(t, goods));
        }
        return o("goodsAmount", money(dbl(g, "mobilePrice") * n), "discountAmount", money(discount + coupon), "clearAmount", money(tax),
                "shipperAmount", money(freight), "orderAmount", money(goods - coupon + tax + freight), "goodNum", String.valueOf(n),
                "sellerFlag", str(seller, "sellerFlag"), "sellerName", str(seller, "sellerName"), "deliveryID", "1", "deliveryName", "快递",
                "deliveryDes", str(seller, "deliveryDes"), "ticketList", tickets,
                "payment", o("deliveryName", "快递", "paymentStyle", st.seed.getAsJsonArray("paymentStyles")));
    }

    /** Customs data for cross-border sellers and stock (a running sale's too), checked before any order is made. */
    private static void check(Store st, Req r, JsonObject seller, List<JsonObject> rows) {
        if (str(seller, "sellerFlag").charAt(3) == '1' && (r.s("passportUserName") == null || r.s("passportUserIDNum") == null))
            throw Req.fail("1", "跨境商品需填写收货人身份证信息");
        java.util.Map<String, Integer> want = new java.util.HashMap<>();
        for (JsonObject row : rows) {
            String g = str(row, "goodsId");
            want.put(g, (want.containsKey(g) ? want.get(g) : 0) + num(row, "goodsNum"));
            if (st.rowShort(row, want.get(g)))
                throw Req.fail("1", str(st.goods(g), "goodsName") + " 库存不足");
        }
    }

    /** Makes one order of a seller's rows; stock is held by the order from now on. */
    private static JsonObject create(Store st, Req r, JsonObject m, JsonObject seller, List<JsonObject> rows, JsonObject address, JsonObject ticket, String parent) {
        boolean customs = str(seller, "sellerFlag").charAt(3) == '1';
        String id = st.nextId("o"), code = "SO" + Store.nowSec() + st.seq;
        JsonArray details = new JsonArray();
        double goods = 0, paid = 0, tax = 0;
        int count = 0;
        for (JsonObject row : rows) {
            JsonObject g = st.goods(str(row, "goodsId"));
            int n = num(row, "goodsNum");
            double unit = CartApi.unitPrice(st, row);
            String line = st.nextId("d");
            // a line at a running sale's price takes from that sale's stock
            JsonObject sale = str(row, "mandatedPackId").isEmpty() ? st.sale(str(g, "id"), n) : null;
            if (sale != null) st.saleLines.put(line, sale);
            goods += dbl(g, "mobilePrice") * n;
            paid += unit * n;
            tax += CartApi.fen(unit * n * dbl(g, "categoryTax"));
            count += n;
            details.add(o("id", line, "goodsId", str(g, "id"), "goodsName", str(g, "goodsName"), "goodsNum", n, "count", n,
                    "purchasePrice", money(unit), "shopPrice", money(unit), "supuyPrice", str(g, "supuPrice"), "imgFile", str(g, "image"),
                    "sellerId", str(seller, "sellerId"), "isGift", false, "orderId", id, "orderCode", code,
                    "goodInfo", o("categoryTax", String.valueOf(dbl(g, "categoryTax")), "defaultImage", str(g, "image"), "sellerName", str(seller, "sellerName"))));
        }
        for (JsonObject act : st.seedList("giftActs"))
            if (str(act, "sellerId").equals(str(seller, "sellerId")) && paid >= dbl(act, "over")) {
                for (String gid : CartApi.chosenGifts(m, act, true)) {
                    JsonObject g = st.goods(gid);
                    details.add(o("id", st.nextId("d"), "goodsId", gid, "goodsName", str(g, "goodsName"), "goodsNum", 1, "count", 1, "purchasePrice", "0.00",
                            "shopPrice", "0.00", "supuyPrice", str(g, "supuPrice"), "imgFile", str(g, "image"), "sellerId", str(seller, "sellerId"), "isGift", true,
                            "orderId", id, "orderCode", code, "goodInfo", o("categoryTax", "0", "defaultImage", str(g, "image"), "sellerName", str(seller, "sellerName"))));
                }
                // the gifts chosen go into this order: the seller's goods still in the cart start without a choice
                if (m.has("giftChoices")) m.getAsJsonObject("giftChoices").remove(str(act, "id"));
            }
        double freight = paid < dbl(seller, "freeOver") ? dbl(seller, "freight") : 0, coupon = 0;
        tax = CartApi.charged(tax);
        JsonArray used = new JsonArray();
        if (ticket != null) {
            JsonObject tpl = st.ticketTemplate(str(ticket, "ticketId"));
            coupon = Math.min(paid, dbl(tpl, "disAmount"));
            ticket.addProperty("used", true);
            ticket.addProperty("orderId", id);
            used.add(o("ticketCode", str(ticket, "ticketCode"), "ticketId", str(ticket, "ticketId"), "ticketName", str(tpl, "ticketName"),
                    "ticketType", num(tpl, "ticketType"), "disAmount", money(coupon), "cashAmount", money(coupon), "divided", money(coupon),
                    "shippingFee", "0", "point", 0, "orderID", id, "useTime", Store.nowSec(), "userName", str(m, "account")));
        }
        JsonObject invoice = st.find("invoices", "invoiceID", r.s("invoiceType"));
        JsonObject order = o("id", id, "orderCode", code, "parentOrderCode", parent, "userId", str(m, "userId"), "sellerId", str(seller, "sellerId"),
                "sellName", str(seller, "sellerName"), "sellerFlag", str(seller, "sellerFlag"), "createTime", String.valueOf(Store.nowSec()),
                "consigneeName", str(address, "consignee"), "consigneeTelephone", str(address, "mobile"), "provinceId", str(address, "provinceName"),
                "cityId", str(address, "cityName"), "countyId", str(address, "areaName"), "detailedAddre", str(address, "address"), "zipCode", str(address, "zipCode"),
                "totalAmount", money(goods), "discountAmount", money(goods - paid), "deliveryAmount", money(freight), "tariffAmount", "0.00",
                "clearanceAmount", money(tax), "cashAmount", "0.00", "orderAmount", money(paid - coupon + freight + tax), "goodsNum", count,
                "orderGoodsDetails", details, "payStyle", 6, "paymentStyle", o("paymentName", "在线支付"),
                "isNeedInvoice", invoice != null, "invoiceType", r.s0("invoiceType", "0"), "invoiceInfo", r.s0("invoiceInfo", ""),
                "invoiceTypeName", r.s0("invoiceTypeName", ""), "passportUserName", r.s0("passportUserName", ""), "passportUserIDNum", r.s0("passportUserIDNum", ""),
                "cremark", r.s0("remark", ""), "sremark", "", "ticketHisUsedList", used, "couponCode", ticket == null ? "" : str(ticket, "ticketCode"),
                "activityHisList", new JsonArray(), "logisticsCompany", "", "logisticsCode", "", "deliveryMode", "快递", "telBeforeDelivery", 0,
                "paymentTime", 0, "confirmTime", 0, "completeTime", 0, "backValidateTime", 0, "activityCode", "");
        Store.setStatus(order, Store.TO_PAY);
        st.orders.put(id, order);
        if (customs) {
            m.addProperty("clearanceName", r.s("passportUserName"));
            m.addProperty("clearanceID", r.s("passportUserIDNum"));
            m.addProperty("passportCardFaceImage", r.s0("passportCardFaceImage", ""));
            m.addProperty("passportCardBackImage", r.s0("passportCardBackImage", ""));
        }
        return order;
    }
}
