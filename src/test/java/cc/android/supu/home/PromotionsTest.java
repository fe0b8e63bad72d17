package cc.android.supu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import cc.android.supu.R;
import cc.android.supu.Ui;
import cc.android.supu.activity.ActGoodsActivity_;
import cc.android.supu.activity.BoutiqueSaleActivity_;
import cc.android.supu.activity.BoutiqueSaleDetailsActivity_;
import cc.android.supu.activity.CabbageAreaActivity_;
import cc.android.supu.activity.GoodDetailsActivity_;
import cc.android.supu.activity.HomeActivity_;
import cc.android.supu.activity.NYuanChooseActivity_;
import cc.android.supu.activity.RushToPurchaseActivity_;
import cc.android.supu.adapter.OpenPurchaseAdapter;
import cc.android.supu.bean.BoutiqueSaleBean;
import cc.android.supu.bean.BoutiqueSaleGoodsBean;
import cc.android.supu.bean.GoodsPackageMBean;
import cc.android.supu.bean.PagerBean;
import cc.android.supu.testhost.SupuTestRunner;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.DateUtils;
import cc.android.supu.view.LoadingView;

/** J17 flash sales and a sale's goods, J18 rush purchase, J19 bargain area, J20 N-yuan and activity goods. */
@RunWith(SupuTestRunner.class)
public class PromotionsTest {

    @Before
    public void fresh() {
        AppPrefs.getInstance().clearAll();
        AppPrefs.getInstance().setFirstLaunchDone();
    }

    @Test
    public void flashSalesListOpensOneSaleWhoseGoodsOpenTheirDetails() {
        Activity sales = fromHome(R.id.rl_boutique, BoutiqueSaleActivity_.class);
        Ui.until(() -> count(sales, R.id.rv_boutique_sale) == 4);
        click(sales, R.id.rv_boutique_sale, 0, 0);
        Intent one = Ui.nextStarted(sales);
        assertEquals(BoutiqueSaleDetailsActivity_.class.getName(), one.getComponent().getClassName());

        Activity details = Ui.open(one);
        Ui.until(() -> count(details, R.id.rv_boutique_sale) == 3);
        // the first goods has a package marked default; the second, with none, opens without that package
        ReflectionHelpers.<PagerBean<BoutiqueSaleGoodsBean>>getField(details, "goodsPager").getList().get(0).setGoodsPackageMandatedList(
                Collections.singletonList(new Gson().fromJson("{\"id\":\"SP9\",\"minBuyCount\":\"2\",\"price\":\"94.00\",\"defaultShow\":true}", GoodsPackageMBean.class)));
        click(details, R.id.rv_boutique_sale, 1, R.id.ll_goods_name);
        assertEquals("SP9", Ui.nextStarted(details).getStringExtra(GoodDetailsActivity_.SINGLE_PACK_ID_KEY));
        click(details, R.id.rv_boutique_sale, 2, R.id.ll_goods_name);
        Intent goods = Ui.nextStarted(details);
        assertEquals(GoodDetailsActivity_.class.getName(), goods.getComponent().getClassName());
        assertEquals("1004", goods.getStringExtra(GoodDetailsActivity_.GOODS_ID_KEY));
        assertNull(goods.getStringExtra(GoodDetailsActivity_.SINGLE_PACK_ID_KEY));
        // the bonded sale's goods takes part in the N-yuan activity A1: its row shows that activity's word
        click(sales, R.id.rv_boutique_sale, 1, 0);
        Activity bonded = Ui.open(Ui.nextStarted(sales));
        Ui.until(() -> count(bonded, R.id.rv_boutique_sale) > 1);
        assertEquals("任选", text(bonded, R.id.rv_boutique_sale, 1, R.id.item_goods_label));
        Ui.tap(row(bonded, R.id.rv_boutique_sale, 1).findViewById(R.id.ll_goods_name)); // the name and prices show beside the labels
        assertEquals(GoodDetailsActivity_.class.getName(), Ui.nextStarted(bonded).getComponent().getClassName());
    }

    @Test
    public void aSaleNotYetStartedStaysClosedAndAnUnknownSaleShowsTheError() {
        Activity sales = fromHome(R.id.rl_boutique, BoutiqueSaleActivity_.class);
        Ui.until(() -> count(sales, R.id.rv_boutique_sale) == 4);
        click(sales, R.id.rv_boutique_sale, 3, 0);
        assertNull(shadowOf(sales).getNextStartedActivity());
        assertEquals(0, row(sales, R.id.rv_boutique_sale, 3).findViewById(R.id.item_view_tomorrow).getTop()); // 准时开抢 lies over the card, not under it

        BoutiqueSaleBean gone = new BoutiqueSaleBean();
        gone.setId("NO-SUCH-SALE");
        gone.setPromotionName("已下线");
        Activity details = Ui.open(BoutiqueSaleDetailsActivity_.intentFor(sales).bean(gone).get());
        LoadingView loading = (LoadingView) details.findViewById(R.id.loading);
        Ui.until(() -> loading.getLoadingState() == 2);
    }

    @Test
    public void rushPurchaseShowsTheHourSlotsWithTheirGoods() {
        Activity rush = fromHome(R.id.rl_buying, RushToPurchaseActivity_.class);
        // ten slot headers (yesterday, eight hour slots, tomorrow's) and the goods under them
        Ui.until(() -> count(rush, R.id.list) > 10);
        OpenPurchaseAdapter slots = (OpenPurchaseAdapter) ((RecyclerView) rush.findViewById(R.id.list)).getAdapter();
        // the first hour slot is the 08:00 tab's, the last hour slot the 22:00 tab's
        assertEquals("08:00", DateUtils.formatTime(Long.parseLong(slots.hourGoods.get(0).getStartTime()), "HH:mm"));
        assertEquals("22:00", DateUtils.formatTime(Long.parseLong(slots.hourGoods.get(7).getStartTime()), "HH:mm"));
        HomeActivity_ home = Ui.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity_.class));
        Ui.until(() -> count(home, R.id.rv_buying) > 0);
        String strip = text(home, R.id.rv_buying, 0, R.id.tv_price);
        for (cc.android.supu.bean.CurrentAndFutureGoodsListBean slot : slots.hourGoods) {
            long now = System.currentTimeMillis();
            if (Long.parseLong(slot.getStartTime()) <= now && now < Long.parseLong(slot.getEndTime())) // the home's 整点抢购 strip shows the running slot's goods
                assertEquals(cc.android.supu.util.MoneyFormat.formatWithPattern(slot.getPromotionGoodsList().get(0).getPromotionPrice(), "¥#.#"), strip);
        }
        // a goods of the running session costs its session price in the cart
        org.json.JSONObject sale = Ui.post("Promotion/GetTodaySale", "type=1").optJSONArray("data").optJSONObject(0);
        costsItsPromotionPriceInTheCart(sale);
    }

    /** J18: what is bought at a rush sale's price comes off its row; more than is left is refused; the rest sells it out, its goods page back at the app price; a cancel gives the count back. */
    @Test
    public void aRushSaleCountsWhatIsBoughtUntilSoldOut() {
        String uid = Ui.login();
        Ui.postAs(uid, "memberAddress/addConsignee", "consignee=张三&mobile=13800000000&address=示例路1号&provinceName=上海&cityName=上海市&areaName=徐汇区&areaID=310104");
        org.json.JSONArray today = Ui.post("Promotion/GetTodaySale", "type=1").optJSONArray("data"); // the running session, T1 or T2
        String sale = "";
        for (int i = 0; i < today.length(); i++) if ("1002".equals(today.optJSONObject(i).optString("goodsId"))) sale = today.optJSONObject(i).optString("promotionId");
        Activity rush = fromHome(R.id.rl_buying, RushToPurchaseActivity_.class);
        int left = stock(rush, sale);
        String part = buy(uid, 2);
        assertEquals(left - 2, stock(focused(rush.getIntent()), sale));
        AssertionError refused = assertThrows(AssertionError.class, () -> buy(uid, left - 1));
        assertTrue(refused.getMessage(), refused.getMessage().contains("库存不足"));
        String rest = buy(uid, left - 2);
        Activity soldOut = focused(rush.getIntent());
        int row = rushRow(soldOut, sale)[2];
        assertEquals("已抢光", text(soldOut, R.id.list, row, R.id.tv_buy));
        OpenPurchaseAdapter slots = (OpenPurchaseAdapter) ((RecyclerView) soldOut.findViewById(R.id.list)).getAdapter();
        for (int c = 0; c < slots.getChildCount(9); c++) // tomorrow's 08:00 preview is another sale: today's orders take nothing from it (caught while the morning session sells 1002)
            if ("1002".equals(slots.getPromotion(9, c).getGoodsId())) assertEquals("9", slots.getPromotion(9, c).getStock());
        click(soldOut, R.id.list, row, 0);
        Activity goods = Ui.open(Ui.nextStarted(soldOut));
        Ui.until(() -> ((LoadingView) goods.findViewById(R.id.loading)).getLoadingState() != LoadingView.STATE_LOADING);
        assertEquals("¥125.00", Ui.text(goods, R.id.tv_price)); // the app price, no sale row
        assertEquals(View.GONE, goods.findViewById(R.id.ll_promotion).getVisibility());
        Ui.postAs(uid, "Order/cancel", "orderId=" + part);
        assertEquals(2, stock(focused(rush.getIntent()), sale));
        Ui.postAs(uid, "Order/cancel", "orderId=" + rest);
    }

    @Test
    public void bargainAreaListsItsGoods() {
        Activity area = fromHome(R.id.rl_cabbage, CabbageAreaActivity_.class);
        Ui.until(() -> count(area, R.id.rv_area) >= 3);
        View cell = row(area, R.id.rv_area, 2);
        assertEquals(cell.getWidth(), cell.findViewById(R.id.item_goods_img).getWidth()); // the picture spans its cell
        int[] picture = new int[2], name = new int[2];
        cell.findViewById(R.id.item_goods_img).getLocationOnScreen(picture);
        cell.findViewById(R.id.item_goods_title).getLocationOnScreen(name);
        assertTrue(name[1] >= picture[1] + cell.findViewById(R.id.item_goods_img).getHeight()); // the name under the picture, not above it
        click(area, R.id.rv_area, 2, 0);
        Intent goods = Ui.nextStarted(area);
        assertEquals(GoodDetailsActivity_.class.getName(), goods.getComponent().getClassName());
        assertEquals("1006", goods.getStringExtra(GoodDetailsActivity_.GOODS_ID_KEY));
        // a bargain goods costs its bargain price in the cart
        org.json.JSONObject bargain = Ui.post("Promotion/getPromotionGoodsList", "pageIndex=1").optJSONObject("data").optJSONArray("list").optJSONObject(0);
        costsItsPromotionPriceInTheCart(bargain);
    }

    @Test
    public void nYuanAndActivityGoodsListTheirGoods() {
        Activity nyuan = Ui.open(NYuanChooseActivity_.intent(RuntimeEnvironment.getApplication()).actTopic("N元任选").activityId("A1").bigImage("a1.png").get());
        Ui.until(() -> count(nyuan, R.id.rv_nyuan) > 1);
        assertEquals("任选", text(nyuan, R.id.rv_nyuan, 1, R.id.item_goods_label));
        assertEquals("¥35.00", text(nyuan, R.id.rv_nyuan, 2, R.id.item_goods_price_shop)); // 3002 at flash sale P2's price, as its goods page and the cart charge (¥42.00 before)
        Activity act = Ui.open(ActGoodsActivity_.intent(RuntimeEnvironment.getApplication()).actId("A1").title("满减").actTopic("满减").get());
        Ui.until(() -> count(act, R.id.rv_goods) > 1);
        assertEquals("¥35.00", text(act, R.id.rv_goods, 2, R.id.item_goods_price_shop));
    }

    /** A member puts the promotion's goods in the cart, whose line costs the promotion price. */
    private static void costsItsPromotionPriceInTheCart(org.json.JSONObject promotionGoods) {
        String uid = Ui.login();
        Ui.postAs(uid, "Order/saveShopTrolley", "goodsId=" + promotionGoods.optString("goodsId") + "&goodsNum=1");
        String cart = Ui.postAs(uid, "Order/getShopTrolleyListByUsrId", "").toString();
        assertTrue(cart, cart.contains("\"shopPrice\":\"" + promotionGoods.optString("promotionPrice") + "\""));
    }

    /** Buys n of goods 1002 now as the member; returns the order id. */
    private static String buy(String uid, int n) {
        String key = Ui.postAs(uid, "Order/createImmediateOrder", "goodsId=1002&goodNum=" + n).optString("data");
        return Ui.postAs(uid, "Order/getOrderStatusByCache", "orderCode=" + key).optJSONObject("data").optJSONObject("order").optString("id");
    }

    /** The rush screen's row of goods 1002 of the session running, in the first hour slot that holds it: {slot, child, list position}. */
    private static int[] rushRow(Activity rush, String sale) {
        Ui.until(() -> count(rush, R.id.list) > 10);
        OpenPurchaseAdapter slots = (OpenPurchaseAdapter) ((RecyclerView) rush.findViewById(R.id.list)).getAdapter();
        for (int g = 1, at = slots.getChildCount(0) + 2; g < slots.getGroupCount(); at += slots.getChildCount(g++) + 2)
            for (int c = 0; c < slots.getChildCount(g); c++)
                if (sale.equals(slots.getPromotion(g, c).getPromotionId()) && "1002".equals(slots.getPromotion(g, c).getGoodsId())) return new int[]{g, c, at + 1 + c};
        throw new AssertionError("no row of 1002 in " + sale);
    }

    /** What the rush screen's row of goods 1002 says its sale has left. */
    private static int stock(Activity rush, String sale) {
        int[] row = rushRow(rush, sale);
        return Integer.parseInt(((OpenPurchaseAdapter) ((RecyclerView) rush.findViewById(R.id.list)).getAdapter()).getPromotion(row[0], row[1]).getStock());
    }

    private static Activity fromHome(int shortcut, Class<?> expected) {
        HomeActivity_ home = Ui.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity_.class));
        home.findViewById(shortcut).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return focused(next);
    }

    /** Opens the screen as Ui.open does, then gives its window focus as Android does once it shows. */
    static Activity focused(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().windowFocusChanged(true).get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static int count(Activity a, int id) {
        RecyclerView rv = (RecyclerView) a.findViewById(id);
        return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Taps row {@code position} of a list, or the view {@code part} inside it. */
    static void click(Activity a, int id, int position, int part) {
        View row = row(a, id, position);
        (part == 0 ? row : row.findViewById(part)).performClick();
    }

    /** The text of the view {@code part} in row {@code position} of a list. */
    static String text(Activity a, int id, int position, int part) {
        return ((TextView) row(a, id, position).findViewById(part)).getText().toString();
    }

    private static View row(Activity a, int id, int position) {
        RecyclerView rv = (RecyclerView) a.findViewById(id);
        rv.scrollToPosition(position);
        Ui.until(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
