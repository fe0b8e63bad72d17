package cc.android.supu.cart;

import static cc.android.supu.Ui.loginOnScreen;
import static cc.android.supu.Ui.postAs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cc.android.supu.R;
import cc.android.supu.Ui;
import cc.android.supu.activity.GoodDetailsActivity_;
import cc.android.supu.activity.HomeActivity_;
import cc.android.supu.activity.LoginActivity_;
import cc.android.supu.adapter.ConsigneeAddressAdapter;
import cc.android.supu.adapter.TicketSelectAdapter;
import cc.android.supu.fragment.FragmentCart_;
import cc.android.supu.order.OrderTest;
import cc.android.supu.testhost.SupuTestRunner;
import cc.android.supu.util.AppPrefs;

/** J37–J40: the cart tab (login first), its goods grouped by seller, quantities, selection, delete, promotions. */
@RunWith(SupuTestRunner.class)
public class CartTest {

    @Before
    public void fresh() {
        AppPrefs.getInstance().clearAll();
        AppPrefs.getInstance().setFirstLaunchDone();
    }

    @Test
    public void cartTabAsksForLoginThenShowsTheGoodsBySeller() {
        HomeActivity_ home = Ui.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity_.class));
        home.findViewById(R.id.rr_tab_cart).performClick();
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity_.class.getName(), login.getComponent().getClassName());
        String uid = loginOnScreen(login);
        add(uid, "1001", 2);
        add(uid, "2001", 1);
        add(uid, "1003", 1);
        home.findViewById(R.id.rr_tab_cart).performClick();
        FragmentCart_ cart = shownCart(home);
        RecyclerView rows = (RecyclerView) cart.getView().findViewById(R.id.rv_cart);
        Ui.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertEquals("结算(4)", ((TextView) cart.getView().findViewById(R.id.btn_compute)).getText().toString());
        assertFalse(cart.getView().findViewById(R.id.tv_tax_out_explain).isShown()); // no group over its limit
        rows.scrollToPosition(1);
        group(cart);
        assertEquals("", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_tariff)).getText().toString()); // the bonded tax shows once, as 行邮税
        assertFalse(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_tax).isShown()); // 1003's tax, 34.39, is within ¥50: not charged
        assertEquals("税率11.9%", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_shuilv)).getText().toString()); // its row shows the rate instead
        assertEquals("¥806.00", total(cart)); // 2 × 209 + 99, and 289 without tax
    }

    /** J37: a seller group's 行邮税 above ¥50 is charged, as its rows' taxes to the fen, so the parts shown add up to its 合计. */
    @Test
    public void aTaxAboveFiftyIsChargedAsTheRowsTaxesToTheFen() {
        HomeActivity_ home = loggedInHome();
        String uid = AppPrefs.getInstance().getUserId();
        add(uid, "1003", 2); // 578 × 11.9% = 68.78
        add(uid, "2003", 3); // 357 × 11.9% = 42.48
        add(uid, "3002", 2); // 70 × 11.9% = 8.33
        home.findViewById(R.id.rr_tab_cart).performClick();
        FragmentCart_ cart = shownCart(home);
        waitFor(cart, "结算(7)");
        assertEquals("本仓行邮税：¥119.59", ((TextView) group(cart).findViewById(R.id.tv_tax)).getText().toString());
        assertEquals("¥1124.59", total(cart)); // 1005 + 119.59 (its unrounded tax, 119.593, made it 1124.60)
    }

    /** J37: an empty cart shows its panel, and the bar's button its word. */
    @Test
    public void anEmptyCartShowsItsPanelAndTheCheckoutButtonsWord() {
        HomeActivity_ home = loggedInHome();
        home.findViewById(R.id.rr_tab_cart).performClick();
        FragmentCart_ cart = shownCart(home);
        Ui.until(() -> cart.getView().findViewById(R.id.rl_empty).isShown());
        assertEquals("结算(0)", text(cart, R.id.btn_compute)); // its count, as after the last goods are deleted or ordered
        assertEquals("¥0.00", text(cart, R.id.tv_total)); // as the bar reads with no cart, not a blank total
    }

    /** J37: 2001's 两包装, added as the goods page adds it, costs in the cart the ¥188 the page shows. */
    @Test
    public void aPackCostsItsPackPrice() {
        HomeActivity_ home = loggedInHome();
        postAs(AppPrefs.getInstance().getUserId(), "Order/saveShopTrolley", "goodsId=2001&goodsNum=1&mandatedPackId=SP1&mandatedPackType=1");
        home.findViewById(R.id.rr_tab_cart).performClick();
        FragmentCart_ cart = shownCart(home);
        waitFor(cart, "结算(2)");
        View pack = ((ListView) group(cart).findViewById(R.id.lv_cart_suit)).getChildAt(0);
        assertEquals("¥188.00", ((TextView) pack.findViewById(R.id.item_suit_price)).getText().toString());
        assertEquals("¥188.00", total(cart));
        group(cart).findViewById(R.id.tv_edit).performClick();
        ((ListView) group(cart).findViewById(R.id.lv_cart_suit)).getChildAt(0).findViewById(R.id.btn_delete).performClick();
        Ui.until(() -> cart.getView().findViewById(R.id.rl_empty).isShown());
        assertEquals("¥0.00", total(cart)); // the last goods deleted: the bar kept its ¥188.00 and 结算(2), its row stayed under the empty panel
        assertEquals(0, ((RecyclerView) cart.getView().findViewById(R.id.rv_cart)).getAdapter().getItemCount());
    }

    /** J37/J17: a row asking more than a running flash sale has left reads 缺货 and 结算 refuses it; cut to what is left it costs the sale price again. */
    @Test
    public void aRowAskingMoreThanTheSaleHasLeftIsShort() {
        HomeActivity_ home = loggedInHome();
        String uid = AppPrefs.getInstance().getUserId();
        int left = Ui.post("Promotion/GetPromotionGoods", "promotionId=P1").optJSONObject("data").optJSONArray("list").optJSONObject(0).optInt("stock"); // 1001 at ¥209.00
        add(uid, "1001", left + 1);
        home.findViewById(R.id.rr_tab_cart).performClick();
        FragmentCart_ cart = shownCart(home);
        waitFor(cart, "结算(" + (left + 1) + ")");
        assertEquals("缺货", ((TextView) goodsRow(cart, 0).findViewById(R.id.item_goods_state)).getText().toString()); // was in stock at ¥238.00 each, then refused on 提交订单
        cart.getView().findViewById(R.id.btn_compute).performClick();
        assertTrue(Ui.toast(), Ui.toast().endsWith("库存不足"));
        group(cart).findViewById(R.id.tv_edit).performClick();
        Ui.until(() -> goodsRow(cart, 0) != null);
        goodsRow(cart, 0).findViewById(R.id.btn_reduce).performClick();
        group(cart).findViewById(R.id.tv_edit).performClick();
        waitFor(cart, "结算(" + left + ")");
        assertEquals(String.format("¥%d.00", 209 * left), total(cart));
    }

    /**
     * J37: with one 1001 left, 1001 alone and the suit S1 (1001 + 3001) each fit but not together: the row reads 缺货, the
     * suit 库存不足 and 结算 refuses them (they read in stock, then 提交订单 answered 库存不足); the suit alone fits.
     */
    @Test
    public void rowsOfAGoodsThatTheStockLeftDoesNotCoverTogetherAreShort() throws Exception {
        HomeActivity_ home = loggedInHome();
        String uid = AppPrefs.getInstance().getUserId();
        Runnable undo = leaveOnly("1001", 1);
        try {
            add(uid, "1001", 1);
            addSuit(uid);
            home.findViewById(R.id.rr_tab_cart).performClick();
            FragmentCart_ cart = shownCart(home);
            waitFor(cart, "结算(3)");
            assertEquals("缺货", ((TextView) goodsRow(cart, 0).findViewById(R.id.item_goods_state)).getText().toString());
            View suitError = ((ListView) group(cart).findViewById(R.id.lv_cart_suit)).getChildAt(0).findViewById(R.id.tv_error);
            assertTrue(suitError.isShown());
            assertEquals("库存不足", ((TextView) suitError).getText().toString());
            cart.getView().findViewById(R.id.btn_compute).performClick();
            assertTrue(Ui.toast(), Ui.toast().endsWith("库存不足"));
            Ui.tap(goodsRow(cart, 0).findViewById(R.id.cb_goods));
            waitFor(cart, "结算(2)");
            assertFalse(((ListView) group(cart).findViewById(R.id.lv_cart_suit)).getChildAt(0).findViewById(R.id.tv_error).isShown());
        } finally {
            undo.run();
        }
    }

    /** J35 then J37: a suit refused for one of its goods (3001 bought out) leaves none of its goods in the cart (1001 stayed as the suit S1 alone, at its suit price ¥228.00). */
    @Test
    public void aSuitRefusedForOneOfItsGoodsLeavesNoneInTheCart() throws Exception {
        HomeActivity_ home = loggedInHome();
        Runnable undo = leaveOnly("3001", 0);
        try {
            GoodDetailsActivity_ goods = Ui.open(GoodDetailsActivity_.intentFor(RuntimeEnvironment.getApplication()).goodsId("1001").get());
            Ui.until(() -> goods.findViewById(R.id.ll_suit).isShown());
            goods.findViewById(R.id.ll_suit).performClick();
            RecyclerView suits = (RecyclerView) Ui.open(shadowOf(goods).getNextStartedActivity()).findViewById(R.id.rv_suit);
            Ui.until(() -> suits.findViewHolderForAdapterPosition(0) != null);
            suits.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_add_cart).performClick();
            Ui.until(() -> Ui.toast().endsWith("库存不足"));
            home.findViewById(R.id.rr_tab_cart).performClick();
            FragmentCart_ cart = shownCart(home);
            Ui.until(() -> cart.getView().findViewById(R.id.rl_empty).isShown());
            assertEquals("结算(0)", text(cart, R.id.btn_compute));
        } finally {
            undo.run();
        }
    }

    /** J38: a row short of stock (3003 x2, one left) lets the other rows' ticks change (the cart refused every edit), still stops 结算 and refuses its own count raised. */
    @Test
    public void aShortRowLeavesTheOtherRowsToChange() throws Exception {
        HomeActivity_ home = loggedInHome();
        String uid = AppPrefs.getInstance().getUserId();
        add(uid, "3003", 2);
        add(uid, "2001", 1);
        Runnable undo = leaveOnly("3003", 1);
        try {
            home.findViewById(R.id.rr_tab_cart).performClick();
            FragmentCart_ cart = shownCart(home);
            waitFor(cart, "结算(3)");
            assertEquals("缺货", ((TextView) goodsRow(cart, 0).findViewById(R.id.item_goods_state)).getText().toString());
            Ui.tap(goodsRow(cart, 1).findViewById(R.id.cb_goods));
            waitFor(cart, "结算(2)");
            cart.getView().findViewById(R.id.btn_compute).performClick();
            assertTrue(Ui.toast(), Ui.toast().endsWith("库存不足"));
            ShadowToast.reset();
            group(cart).findViewById(R.id.tv_edit).performClick();
            Ui.until(() -> goodsRow(cart, 0) != null);
            goodsRow(cart, 0).findViewById(R.id.btn_add).performClick();
            group(cart).findViewById(R.id.tv_edit).performClick();
            Ui.until(() -> !Ui.toast().isEmpty());
            assertTrue(Ui.toast(), Ui.toast().endsWith("库存不足"));
        } finally {
            undo.run();
        }
    }

    @Test
    public void quantitiesSelectionAndDeleteRecomputeTheTotals() {
        HomeActivity_ home = loggedInHome();
        String uid = AppPrefs.getInstance().getUserId();
        add(uid, "2001", 1);
        add(uid, "3003", 1);
        addSuit(uid);
        home.findViewById(R.id.rr_tab_cart).performClick();
        FragmentCart_ cart = shownCart(home);
        waitFor(cart, "结算(4)");
        assertFalse(group(cart).findViewById(R.id.tv_int).isShown()); // a group without tax
        assertTrue(group(cart).findViewById(R.id.tv_3).getLeft() > 0); // 合计： on the line of 共 4 件商品
        assertFalse(((ListView) group(cart).findViewById(R.id.lv_cart_suit)).getChildAt(0).findViewById(R.id.tv_error).isShown()); // an in-stock suit
        assertFalse(goodsRow(cart, 0).findViewById(R.id.btn_add).isShown()); // edit controls only in edit mode
        assertFalse(((ListView) ((ListView) group(cart).findViewById(R.id.lv_cart_suit)).getChildAt(0).findViewById(R.id.lv_cart_suit_goods)).getChildAt(0).findViewById(R.id.btn_delete).isShown()); // a suit's goods too

        group(cart).findViewById(R.id.tv_edit).performClick();
        Ui.until(() -> goodsRow(cart, 0) != null);
        assertEquals("＋", ((TextView) goodsRow(cart, 0).findViewById(R.id.btn_add)).getText().toString()); // the count's buttons had no word
        goodsRow(cart, 0).findViewById(R.id.btn_add).performClick();
        group(cart).findViewById(R.id.tv_edit).performClick();
        waitFor(cart, "结算(5)");
        assertEquals("¥469.90", text(cart, R.id.tv_total));

        Ui.tap(goodsRow(cart, 1).findViewById(R.id.cb_goods));
        waitFor(cart, "结算(4)");
        assertEquals("¥456.00", text(cart, R.id.tv_total));

        group(cart).findViewById(R.id.tv_edit).performClick();
        goodsRow(cart, 0).findViewById(R.id.btn_delete).performClick();
        waitFor(cart, "结算(2)");
        assertEquals("¥258.00", text(cart, R.id.tv_total));

        group(cart).findViewById(R.id.tv_edit).performClick();
        ((ListView) group(cart).findViewById(R.id.lv_cart_suit)).getChildAt(0).findViewById(R.id.btn_delete).performClick();
        waitFor(cart, "结算(0)");
        assertEquals(0, ((ListView) group(cart).findViewById(R.id.lv_cart_suit)).getAdapter().getCount());
        assertEquals(1, ((ListView) group(cart).findViewById(R.id.lv_cart)).getAdapter().getCount());
    }

    @Test
    public void promotionAndGiftChoicesChangeTheCart() {
        HomeActivity_ home = loggedInHome();
        add(AppPrefs.getInstance().getUserId(), "2001", 2);
        home.findViewById(R.id.rr_tab_cart).performClick();
        FragmentCart_ cart = shownCart(home);
        waitFor(cart, "结算(2)");

        choosePromotion(cart, 1);
        Ui.until(() -> text(cart, R.id.tv_total).equals("¥188.10"));
        choosePromotion(cart, 0); // 9折 excludes the 95折 chosen before
        Ui.until(() -> text(cart, R.id.tv_total).equals("¥178.20"));
        assertEquals("纸尿裤 9折", ((TextView) goodsRow(cart, 0).findViewById(R.id.tv_goods_activity)).getText().toString());

        act(cart).findViewById(R.id.tv_activity_show).performClick();
        View gifts = laidOut(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        ListView giftList = (ListView) gifts.findViewById(R.id.pw_menu);
        assertTrue(giftList.getParent() == gifts.findViewById(R.id.pw_layout)); // the gifts lie in the popup's white panel, under its title and 确定
        Ui.until(giftList::isAttachedToWindow); // a touch lands once the popup is in its window
        Ui.tap(giftList.getChildAt(1).findViewById(R.id.cb_goods));
        Ui.tap(giftList.getChildAt(0).findViewById(R.id.cb_goods));
        assertFalse(((CheckBox) giftList.getChildAt(0).findViewById(R.id.cb_goods)).isChecked());
        gifts.findViewById(R.id.btn_cancel).performClick();
        Ui.until(() -> ((TextView) act(cart).findViewById(R.id.tv_activity_show)).getText().toString().equals("更换赠品"));
        assertEquals(View.VISIBLE, act(cart).findViewById(R.id.lv_act_gift).getVisibility());
    }

    /** J39 then an order: the gift chosen for it is not chosen again for the seller's next goods, nor for its goods left in the cart unticked (it came ticked, and went into the next order). */
    @Test
    public void aGiftChosenForAnOrderIsNotChosenForTheNextCart() throws Exception {
        HomeActivity_ home = loggedInHome();
        String uid = AppPrefs.getInstance().getUserId();
        add(uid, "2001", 2);
        home.findViewById(R.id.rr_tab_cart).performClick();
        FragmentCart_ cart = shownCart(home);
        waitFor(cart, "结算(2)");
        act(cart).findViewById(R.id.tv_activity_show).performClick();
        View gifts = laidOut(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        ((ListView) gifts.findViewById(R.id.pw_menu)).getChildAt(0).findViewById(R.id.rl_check).performClick();
        gifts.findViewById(R.id.btn_cancel).performClick();
        Ui.until(() -> ((TextView) act(cart).findViewById(R.id.tv_activity_show)).getText().toString().equals("更换赠品"));
        add(uid, "1004", 1); // another of the seller's goods, left in the cart unticked (it kept the choice for the next order)
        String row = postAs(uid, "Order/getShopTrolleyListByUsrId", "").getJSONObject("data").getJSONArray("cartList").getJSONObject(0).getJSONArray("goodsList").getJSONObject(1).getString("shopTrolleyId");
        postAs(uid, "Order/updateShopTrolley", "{\"shopTrolleyList\":[{\"id\":\"" + row + "\",\"goodsNum\":1,\"isSelected\":false}]}");
        postAs(uid, "memberAddress/addConsignee", "consignee=张三&mobile=13800000000&address=示例路1号&provinceName=上海&cityName=上海市&areaName=徐汇区&areaID=310104");
        postAs(uid, "Order/submit", "");
        add(uid, "2001", 2);
        home.findViewById(R.id.rr_tab_home).performClick();
        home.findViewById(R.id.rr_tab_cart).performClick(); // the cart tab again, reloaded
        Ui.until(() -> ((TextView) act(cart).findViewById(R.id.tv_activity_show)).getText().toString().equals("选择赠品"));
    }

    /** J42: in the checkout popup the coupon applied and the address chosen show ticked when their panels open again, so an untouched 确定 keeps them (they came unticked: 确定 dropped the coupon, ¥198.00 again, and answered 请选择收货地址). */
    @Test
    public void theCheckoutPanelsShowTheChoicesMadeWhenOpenedAgain() {
        HomeActivity_ home = loggedInHome();
        String uid = AppPrefs.getInstance().getUserId();
        postAs(uid, "memberAddress/addConsignee", "consignee=张三&mobile=13800000000&address=示例路1号&provinceName=上海&cityName=上海市&areaName=徐汇区&areaID=310104");
        postAs(uid, "Tickets/BindTicket", "ticketCode=CP5B");
        add(uid, "2001", 2);
        home.findViewById(R.id.rr_tab_cart).performClick();
        FragmentCart_ cart = shownCart(home);
        waitFor(cart, "结算(2)");
        cart.getView().findViewById(R.id.btn_compute).performClick();
        View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView amount = (TextView) window.findViewById(R.id.tv_amount);
        Ui.until(() -> amount.getText().toString().equals("¥198.00"));
        ListView coupons = (ListView) window.findViewById(R.id.lv_ticket);
        window.findViewById(R.id.ll_ticket_default).performClick();
        Ui.until(() -> coupons.getAdapter() != null && coupons.getAdapter().getCount() == 1);
        coupons.performItemClick(coupons.getAdapter().getView(0, null, coupons), 0, 0);
        window.findViewById(R.id.btn_ticket).performClick();
        Ui.until(() -> amount.getText().toString().equals("¥193.00"));
        Object first = coupons.getAdapter();
        window.findViewById(R.id.ll_ticket_default).performClick();
        Ui.until(() -> coupons.getAdapter() != first);
        assertEquals("CP5B", ((TicketSelectAdapter) coupons.getAdapter()).getSelectedTicket().getTicketCode());
        window.findViewById(R.id.btn_ticket).performClick();
        ListView addresses = (ListView) window.findViewById(R.id.lv_address);
        window.findViewById(R.id.ll_address_default).performClick();
        Ui.until(() -> addresses.getAdapter() != null);
        assertEquals("张三", ((ConsigneeAddressAdapter) addresses.getAdapter()).getSelectedConsignee().getConsignee());
    }

    /** J38: a touch on the 全选 check box unticks every goods, a second one ticks them again. */
    @Test
    public void aTouchOnSelectAllTogglesEveryGoods() {
        HomeActivity_ home = loggedInHome();
        add(AppPrefs.getInstance().getUserId(), "2001", 2);
        add(AppPrefs.getInstance().getUserId(), "1003", 1);
        home.findViewById(R.id.rr_tab_cart).performClick();
        FragmentCart_ cart = shownCart(home);
        waitFor(cart, "结算(3)");
        Ui.tap(cart.getView().findViewById(R.id.cb_all));
        waitFor(cart, "结算(0)");
        Ui.tap(cart.getView().findViewById(R.id.cb_all));
        waitFor(cart, "结算(3)");
    }

    // ---- helpers ----

    private static View act(FragmentCart_ cart) {
        return laidOut(((ListView) group(cart).findViewById(R.id.lv_cart_act))).getChildAt(0) == null ? null
                : ((ListView) group(cart).findViewById(R.id.lv_cart_act)).getChildAt(0);
    }

    /** Picks promotion {@code index} in the row's promotion popup and closes it. */
    private static void choosePromotion(FragmentCart_ cart, int index) {
        goodsRow(cart, 0).findViewById(R.id.ll_activity).performClick();
        View promotions = laidOut(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        ListView menu = (ListView) promotions.findViewById(R.id.pw_menu);
        assertEquals(2, menu.getAdapter().getCount());
        menu.performItemClick(menu.getChildAt(index), index, index);
        assertEquals("确定", ((TextView) promotions.findViewById(R.id.btn_cancel)).getText().toString()); // the popup's button had no word
        promotions.findViewById(R.id.btn_cancel).performClick();
    }


    private static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 480, view.getMeasuredHeight());
        return view;
    }

    private HomeActivity_ loggedInHome() {
        loginOnScreen();
        return Ui.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity_.class));
    }

    private static void waitFor(FragmentCart_ cart, String compute) {
        Ui.until(() -> text(cart, R.id.btn_compute).equals(compute) && group(cart) != null);
    }

    /** The cart's total in the bottom bar (the groups' totals carry the same id). */
    private static String total(FragmentCart_ cart) {
        return ((TextView) cart.getView().findViewById(R.id.bottom).findViewById(R.id.tv_total)).getText().toString();
    }

    private static String text(FragmentCart_ cart, int id) {
        return ((TextView) cart.getView().findViewById(id)).getText().toString();
    }

    /** The first seller group's row in the cart list (laid out). */
    private static View group(FragmentCart_ cart) {
        RecyclerView rows = (RecyclerView) cart.getView().findViewById(R.id.rv_cart);
        rows.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(rows.getHeight(), View.MeasureSpec.EXACTLY));
        rows.layout(rows.getLeft(), rows.getTop(), rows.getRight(), rows.getBottom());
        return rows.getChildAt(0);
    }

    private static View goodsRow(FragmentCart_ cart, int index) {
        View group = group(cart);
        return group == null ? null : ((ListView) group.findViewById(R.id.lv_cart)).getChildAt(index);
    }

    public static FragmentCart_ shownCart(HomeActivity_ home) {
        Ui.until(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof FragmentCart_ && f.isAdded() && !f.isHidden() && f.getView() != null) return true;
            }
            return false;
        });
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentCart_ && !f.isHidden()) return (FragmentCart_) f;
        }
        throw new AssertionError();
    }

    /** Another member orders all but {@code left} of the goods (a running sale's part first, at its price); the step returned cancels those orders. */
    public static Runnable leaveOnly(String goodsId, int left) throws Exception {
        String other = Ui.register(Ui.phone(), "secret1").optString("userId");
        postAs(other, "memberAddress/addConsignee", "consignee=李四&mobile=13800000001&address=示例路2号&provinceName=上海&cityName=上海市&areaName=徐汇区&areaID=310104");
        org.json.JSONObject g = postAs(null, "Goods/id", "goodsId=" + goodsId).getJSONObject("data");
        int sale = g.optJSONObject("promotion") != null ? g.getJSONObject("promotion").getInt("promotionStock") : 0, stock = g.getInt("stock");
        java.util.List<String> taken = new java.util.ArrayList<>();
        for (int n : new int[]{sale, stock - sale - left})
            if (n > 0) taken.add(OrderTest.placeOrder(other, goodsId, n).getString("id"));
        return () -> {
            for (String id : taken) postAs(other, "Order/cancel", "orderId=" + id);
        };
    }

    /** The suit S1 (1001 + 3001) in the member's cart, as its suit list adds it: a row of each of its goods. */
    public static void addSuit(String uid) {
        postAs(uid, "Order/saveShopTrolley", "goodsId=1001&goodsNum=1&mandatedPackId=S1&mandatedPackType=1");
        postAs(uid, "Order/saveShopTrolley", "goodsId=3001&goodsNum=1&mandatedPackId=S1&mandatedPackType=1");
    }

    private static void add(String uid, String goodsId, int n) {
        postAs(uid, "Order/saveShopTrolley", "goodsId=" + goodsId + "&goodsNum=" + n);
    }
}
