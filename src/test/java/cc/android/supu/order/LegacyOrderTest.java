/*
 * Opens the older order screens straight from hand-built intents, or hosts the order-list fragment
 * in a bare FragmentActivity. It then checks their views, toasts, the result they set, and what
 * the server holds afterwards. Orders come from OrderTest's placeOrder and pay. The backend's
 * shipOrder moves an order to shipped, and completeOrder marks it received. Each test begins with
 * cleared preferences, and most log in a new member with an address through member(). The fragment
 * tests drive the list through its pull view: an item click, a pay button in a row, a scroll to
 * the foot, or the host's lifecycle.
 */
package cc.android.supu.order;

import static cc.android.supu.Ui.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import cc.android.supu.R;
import cc.android.supu.Ui;
import cc.android.supu.activity.AddCommentActivity_;
import cc.android.supu.activity.GoodsCartListActivity_;
import cc.android.supu.activity.GoodsSelectedActivity_;
import cc.android.supu.activity.InvoiceActivity_;
import cc.android.supu.activity.LogisticOfOrderActivity_;
import cc.android.supu.activity.LogisticsActivity_;
import cc.android.supu.activity.OrderDetailActivity_;
import cc.android.supu.activity.OrderGoodsListActivity_;
import cc.android.supu.activity.PaymentShippingActivity_;
import cc.android.supu.adapter.GoodsSelectAdapter2;
import cc.android.supu.bean.CartListBean;
import cc.android.supu.bean.ConsigneeBean;
import cc.android.supu.bean.InvoiceBean;
import cc.android.supu.bean.OrderBrandPresentBean;
import cc.android.supu.bean.OrderBean;
import cc.android.supu.bean.OrderGoodsDetailBean;
import cc.android.supu.bean.PaymentBaseBean;
import cc.android.supu.bean.ToEvaluateGoodsDetailBean;
import cc.android.supu.fragment.OrderFragment_;
import cc.android.supu.testhost.SupuTestRunner;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.util.MoneyFormat;

/** J49 the older order screens (invoice, payment-shipping, order goods list, logistics) and J63's older review screen, run from their intents. */
@RunWith(SupuTestRunner.class)
public class LegacyOrderTest {

    /**
     * The application context, used to build every intent here.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void freshPrefs() {
        // Wipes what earlier tests stored, logins included.
        AppPrefs.getInstance().clearAll();
        // Set again after clearAll, which clears it too.
        AppPrefs.getInstance().setFirstLaunchDone();
    }

    @Test
    public void invoiceTypesAreListedAndTheChosenOneReturned() {
        InvoiceActivity_ screen = Ui.open(InvoiceActivity_.intentBuilder(ctx).get());
        GridView grid = (GridView) screen.findViewById(R.id.invoice_gridView);
        Ui.until(() -> grid.getAdapter() != null);
        // Two invoice types are offered.
        assertEquals(2, grid.getAdapter().getCount());
        screen.findViewById(R.id.invoice_submit).performClick();
        // With no type picked, submit only toasts.
        assertEquals("请选择发票类型", toast());

        // Picks position 1, the second type, whose description is 母婴用品. No row view is needed for
        // the pick.
        grid.performItemClick(null, 1, 1);
        assertEquals("母婴用品", ((TextView) screen.findViewById(R.id.invoice_description)).getText().toString());
        ((EditText) screen.findViewById(R.id.invoice_taitou)).setText("某某公司");
        screen.findViewById(R.id.invoice_submit).performClick();
        // Submit finishes with RESULT_OK. The chosen InvoiceBean, id "2" for position 1, comes
        // back under invoice and the entered title under taitou.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent back = shadowOf(screen).getResultIntent();
        assertEquals("2", ((InvoiceBean) back.getSerializableExtra("invoice")).getInvoiceID());
        assertEquals("某某公司", back.getStringExtra("taitou"));
    }

    @Test
    public void paymentIsPickedForTheConsigneesArea() {
        // Only consigneeID and areaID are set. The area is what the payment choices are loaded
        // for.
        ConsigneeBean consignee = new Gson().fromJson("{\"consigneeID\":\"a1\",\"areaID\":\"310104\"}", ConsigneeBean.class);
        // The screen reads the consignee from mConsigneeBean and the warehouse from wareHouse.
        Intent i = PaymentShippingActivity_.intentBuilder(ctx).get()
                .putExtra("mConsigneeBean", consignee).putExtra("wareHouse", "1");
        PaymentShippingActivity_ screen = Ui.open(i);
        GridView grid = (GridView) screen.findViewById(R.id.item_grid);
        Ui.until(() -> grid.getAdapter() != null);
        // The shipping name is filled before any payment is picked.
        assertEquals("快递", ((TextView) screen.findViewById(R.id.txt_ship_name)).getText().toString());
        // The footer's top is at or below the content's bottom, so 确定 sits under the choices.
        assertTrue(screen.findViewById(R.id.footer_layout).getTop() >= screen.findViewById(R.id.content_layout).getBottom()); // 确定 under the choices
        screen.findViewById(R.id.submit_btn).performClick();
        // With no payment picked, the screen toasts and stays open.
        assertEquals(screen.getString(R.string.please_select_payment_method1), toast());
        assertFalse(screen.isFinishing());

        // Position 0 returns payment id "6", with 快递 as the ship extra.
        grid.performItemClick(null, 0, 0);
        screen.findViewById(R.id.submit_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent back = shadowOf(screen).getResultIntent();
        assertEquals("6", ((PaymentBaseBean) back.getSerializableExtra("pay")).getPaymentId());
        assertEquals("快递", back.getStringExtra("ship"));
    }

    @Test
    public void orderGoodsAndPresentsAreListedAndAGoodsRowOpensItsDetails() {
        Gson gson = new Gson();
        // g1 is 2 × 99.0 and g2 is 1 × 59.0.
        ArrayList<OrderGoodsDetailBean> goods = new ArrayList<>(Arrays.asList(
                gson.fromJson("{\"goodsId\":\"g1\",\"goodsName\":\"奶粉\",\"count\":\"2\",\"shopPrice\":\"99.0\",\"imgFile\":\"g1.png\"}", OrderGoodsDetailBean.class),
                gson.fromJson("{\"goodsId\":\"g2\",\"goodsName\":\"纸尿裤\",\"count\":\"1\",\"shopPrice\":\"59.0\",\"imgFile\":\"g2.png\"}", OrderGoodsDetailBean.class)));
        // The present's JSON keys are capitalised, GoodsName and Count, unlike the goods keys.
        ArrayList<OrderBrandPresentBean> presents = new ArrayList<>(Arrays.asList(
                gson.fromJson("{\"GoodsName\":\"赠品\",\"Count\":\"1\"}", OrderBrandPresentBean.class)));
        // Both lists go in as Serializable extras under data and presentData.
        Intent i = new Intent(ctx, OrderGoodsListActivity_.class)
                .putExtra("data", (Serializable) goods).putExtra("presentData", (Serializable) presents);
        OrderGoodsListActivity_ screen = Ui.open(i);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.order_goods_list);
        Ui.until(() -> list.findViewHolderForAdapterPosition(1) != null);
        // Two goods and one present make 3 content items. The footer is not counted.
        assertEquals(3, ((cc.android.supu.adapter.FooterAdapter) list.getAdapter()).getContentItemCount());
        // Row 0 is g1: 2 × 99.0 = 198.00, shown as ¥198.00 for 2 items.
        assertEquals("小计：¥198.00（2件）", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_total)).getText().toString()); // one currency sign
        // Row 1 is g2, and its tap starts the details with goodsID g2.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals("g2", details.getStringExtra("goodsID"));
    }

    @Test
    public void theStepsOfAShippedOrderAreListedOnBothOlderLogisticsScreens() throws Exception {
        // A paid order for 2001, shipped by the backend so the logistics screens have steps to
        // show.
        String uid = member();
        JSONObject order = OrderTest.placeOrder(uid, "2001", 1);
        OrderTest.pay(uid, order);
        SupuTestRunner.backend().shipOrder(order.getString("id"));
        // Both logistics screens look the order up by its orderCode, not its id.
        String sn = order.getString("orderCode");

        // The tracking screen takes the order sn and a courier name as extras.
        LogisticsActivity_ tracking = Ui.open(LogisticsActivity_.intent(ctx).get()
                .putExtra(LogisticsActivity_.EXTRA_ORDER_SN, sn).putExtra(LogisticsActivity_.EXTRA_COURIER_METHOD, "示例快递"));
        RecyclerView steps = (RecyclerView) tracking.findViewById(R.id.logistics_recycler);
        Ui.until(() -> steps.getAdapter() != null);
        // The shipped order has three logistics steps.
        assertEquals(3, steps.getAdapter().getItemCount());
        assertEquals(sn, ((TextView) tracking.findViewById(R.id.logistics_order_sn)).getText().toString());
        // With steps shown, the empty view stays hidden.
        assertEquals(android.view.View.GONE, tracking.findViewById(R.id.layout_empty).getVisibility());

        // The list screen takes the same sn through its builder.
        LogisticOfOrderActivity_ list = Ui.open(LogisticOfOrderActivity_.intentBuilder(ctx).orderSn(sn).get());
        ListView rows = ((com.lee.pullrefresh.ui.PullToRefreshListView) list.findViewById(R.id.logistic_order_list)).getRefreshableView();
        Ui.ticking(() -> rows.getAdapter() != null); // the list's delayed first pull
        assertEquals(3, rows.getAdapter().getCount());
        // The first row's note must start with 包裹已发出.
        assertEquals(true, ((cc.android.supu.bean.ProcessBean) rows.getAdapter().getItem(0)).getNote().startsWith("包裹已发出"));
    }

    /** An order the server doesn't know: the tracking screen shows its message, the list screen its error view. */
    @Test
    public void anUnknownOrderShowsTheServersErrorOnTheOlderLogisticsScreens() {
        member();
        // NOSUCH is no order the server knows.
        LogisticsActivity_ tracking = Ui.open(LogisticsActivity_.intent(ctx).get().putExtra(LogisticsActivity_.EXTRA_ORDER_SN, "NOSUCH"));
        // The server's message reaches the user as a toast.
        Ui.until(() -> "订单不存在".equals(toast()));
        // No adapter is set when the answer is an error.
        assertEquals(null, ((RecyclerView) tracking.findViewById(R.id.logistics_recycler)).getAdapter());
        android.support.v4.widget.SwipeRefreshLayout pull = (android.support.v4.widget.SwipeRefreshLayout) tracking.findViewById(R.id.swipe_refresh_layout);
        // Set by hand, then onRefresh is called directly, as a pull would do. The spinner has to
        // stop once the same error comes back.
        pull.setRefreshing(true);
        tracking.onRefresh(); // a pull gets the same answer, and its spinner stops (it spun on)
        Ui.until(() -> !pull.isRefreshing());

        LogisticOfOrderActivity_ list = Ui.open(LogisticOfOrderActivity_.intentBuilder(ctx).orderSn("NOSUCH").get());
        // The list screen shows its error view for the same order.
        Ui.ticking(() -> list.findViewById(R.id.logistic_order_errV).getVisibility() == android.view.View.VISIBLE);
    }

    /** J63 (older screen): a received order's goods are reviewed once its text has five characters; the review reaches the server. */
    @Test
    public void aReceivedGoodsIsReviewedOnTheOlderReviewScreen() throws Exception {
        String uid = member();
        // Placed, paid, shipped and completed, so the goods can be reviewed.
        JSONObject order = OrderTest.placeOrder(uid, "3001", 1);
        OrderTest.pay(uid, order);
        SupuTestRunner.backend().shipOrder(order.getString("id"));
        Ui.postAs(uid, "Order/completeOrder", "orderId=" + order.getString("id"));
        // The bean carries the order's id and code, so the review is filed against this order.
        ToEvaluateGoodsDetailBean goods = new Gson().fromJson("{\"orderId\":\"" + order.getString("id") + "\",\"orderCode\":\"" + order.getString("orderCode")
                + "\",\"goodsId\":\"3001\",\"goodsName\":\"奶粉\",\"goodsImage\":\"g.png\",\"buyTime\":1500000000}", ToEvaluateGoodsDetailBean.class);
        // Position 2 is handed in, and the screen gives it back in its result.
        AddCommentActivity_ review = Ui.open(AddCommentActivity_.intentBuilder(ctx).get()
                .putExtra(AddCommentActivity_.EXTRA_BEAN, goods).putExtra(AddCommentActivity_.EXTRA_POSITION, 2));
        // The order code is shown after the spaced label 订 单 号：.
        assertEquals("订 单 号：" + order.getString("orderCode"), ((TextView) review.findViewById(R.id.tv_code)).getText().toString());
        android.widget.RatingBar stars = (android.widget.RatingBar) review.findViewById(R.id.rb_goods);
        assertTrue(stars.getRating() == 5f && !stars.isIndicator()); // the 5 stars that are sent, and they take a touch

        ((EditText) review.findViewById(R.id.et_content)).setText(" 很好 ");
        review.findViewById(R.id.btn_submit).performClick();
        assertEquals("评价内容不能少于5个字", toast());
        ((EditText) review.findViewById(R.id.et_content)).setText("宝宝很喜欢，质量好");
        review.findViewById(R.id.btn_submit).performClick();
        Ui.until(() -> "评价成功".equals(toast()));
        // A sent review finishes with result code 1001, and the position extra comes back as 2.
        assertEquals(1001, shadowOf(review).getResultCode());
        assertEquals(2, shadowOf(review).getResultIntent().getIntExtra("position", -1));
        // Read without a member, from the goods' public comment list.
        assertEquals(true, Ui.postAs(null, "Goods/comment/getList", "goodsId=3001").toString().contains("宝宝很喜欢，质量好"));
    }

    /** The older order list: the member's orders, newest first; a row opens its details; an unpaid one is paid through Alipay. */
    @Test
    public void theOlderOrderListShowsTheOrdersAndPaysAnUnpaidOne() throws Exception {
        String uid = member();
        // A paid order, then an unpaid one placed after it, so the unpaid order is the newest.
        JSONObject paid = OrderTest.placeOrder(uid, "2001", 1);
        OrderTest.pay(uid, paid);
        JSONObject unpaid = OrderTest.placeOrder(uid, "3003", 1);
        // A bare FragmentActivity hosts the fragment. commitNow adds it at once, so its views can
        // be found on the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, (android.support.v4.app.Fragment) OrderFragment_.builder().build()).commitNow();
        ListView rows = ((com.lee.pullrefresh.ui.PullToRefreshListView) host.findViewById(R.id.order_fragment_list)).getRefreshableView();
        Ui.ticking(() -> rows.getAdapter() != null); // the list's delayed first pull
        // Both of the member's orders are listed.
        assertEquals(2, rows.getAdapter().getCount());
        // The item click for position 1 starts OrderDetailActivity_.
        rows.performItemClick(null, 1, 1);
        assertEquals(OrderDetailActivity_.class.getName(), Ui.nextStarted(host).getComponent().getClassName());

        android.view.View newest = rows.getAdapter().getView(0, null, rows);
        // Row 0 holds the unpaid order, placed last.
        assertEquals(unpaid.getString("orderCode"), ((TextView) newest.findViewById(R.id.item_orderSN)).getText().toString());
        // The paid order offers no pay button.
        assertEquals(android.view.View.GONE, rows.getAdapter().getView(1, null, rows).findViewById(R.id.item_button_pay).getVisibility());
        // Sets the payment answer the pay button receives. After it, the order's status must turn
        // to 待发货.
        com.alipay.sdk.app.PayTask.setNextResult("resultStatus={9000};memo={};result={}");
        newest.findViewById(R.id.item_button_pay).performClick();
        Ui.until(() -> "待发货".equals(OrderTest.status(uid, unpaid)));

        FragmentActivity older = Robolectric.buildActivity(FragmentActivity.class).setup().get(); // the orders before today
        older.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, (android.support.v4.app.Fragment) OrderFragment_.builder().withTimeType(1).build()).commitNow();
        ListView none = ((com.lee.pullrefresh.ui.PullToRefreshListView) older.findViewById(R.id.order_fragment_list)).getRefreshableView();
        Ui.ticking(() -> none.getAdapter() != null);
        // Both orders were placed today, so that list is empty.
        assertEquals(0, none.getAdapter().getCount());
    }

    /** The older order list: a cancelled order, unpaid, offers no 去支付 (its payment is refused); one awaiting payment does. */
    @Test
    public void aCancelledOrderOffersNoPayment() throws Exception {
        String uid = member();
        // Placed and then cancelled before it is ever paid.
        JSONObject cancelled = OrderTest.placeOrder(uid, "3003", 1);
        Ui.postAs(uid, "Order/cancel", "orderId=" + cancelled.getString("id"));
        // An unpaid order placed after it, so it lists first.
        OrderTest.placeOrder(uid, "2001", 1);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, (android.support.v4.app.Fragment) OrderFragment_.builder().build()).commitNow();
        ListView rows = ((com.lee.pullrefresh.ui.PullToRefreshListView) host.findViewById(R.id.order_fragment_list)).getRefreshableView();
        Ui.ticking(() -> rows.getAdapter() != null);
        // The unpaid order awaiting payment shows 去支付.
        assertEquals(android.view.View.VISIBLE, rows.getAdapter().getView(0, null, rows).findViewById(R.id.item_button_pay).getVisibility());
        android.view.View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("已取消", ((TextView) row.findViewById(R.id.item_order_state)).getText().toString());
        // The cancelled one is marked 已取消 and shows no pay button.
        assertEquals(android.view.View.GONE, row.findViewById(R.id.item_button_pay).getVisibility());
    }

    /** The older order list left while a row's Alipay data loads, for the home screen and then closed: the answer ended the app both times. */
    @Test
    public void leavingTheOrderListWhileThePaymentDataLoads() throws Exception {
        OrderTest.placeOrder(member(), "3003", 1);
        // The controller is kept so the host's lifecycle can be driven below.
        org.robolectric.android.controller.ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, (android.support.v4.app.Fragment) OrderFragment_.builder().build()).commitNow();
        ListView rows = ((com.lee.pullrefresh.ui.PullToRefreshListView) host.get().findViewById(R.id.order_fragment_list)).getRefreshableView();
        Ui.ticking(() -> rows.getAdapter() != null);
        // Kept so a new adapter shows that the list reloaded.
        Object shown = rows.getAdapter();
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.item_button_pay).performClick();
        // Pauses, stops and saves state, as when the user goes to the home screen while the
        // payment data loads.
        host.pause().stop().saveInstanceState(new android.os.Bundle()); // the home screen
        Ui.until(() -> rows.getAdapter() != shown); // the cashier answered (cancelled) and the list reloaded
        // Back in front before the second tap.
        host.restart().resume();
        java.util.List<String> finished = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Records the URL of every request the app's queue finishes, so the wait below can see the
        // payment-data request end.
        cc.android.supu.app.MyApplication.getInstance().getRequestQueue().addRequestFinishedListener(r -> finished.add(r.getUrl()));
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.item_button_pay).performClick();
        // Destroyed while that request is still out.
        host.pause().stop().destroy(); // closed
        // The wait only ends once GetAlipaydata has finished after the destroy. Its answer is then
        // handled by a destroyed screen within this test.
        Ui.until(() -> finished.stream().anyMatch(url -> url.endsWith("GetAlipaydata")));
    }

    /** The older order list after a second page was loaded: an order paid from a row reloads the list from its first page (it showed the second page alone). */
    @Test
    public void aPaymentAfterTheSecondPageReloadsTheFirst() throws Exception {
        String uid = member();
        // 21 orders fill the first page of 20 and leave 1 for the second.
        for (int k = 0; k < 21; k++) OrderTest.placeOrder(uid, "3003", 1);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, (android.support.v4.app.Fragment) OrderFragment_.builder().build()).commitNow();
        com.lee.pullrefresh.ui.PullToRefreshListView pull = (com.lee.pullrefresh.ui.PullToRefreshListView) host.findViewById(R.id.order_fragment_list);
        ListView rows = pull.getRefreshableView();
        // The first pull brings back 20 orders.
        Ui.ticking(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 20);
        // Selects the last of the 20 and waits until it is laid out as the last visible row.
        rows.setSelection(19);
        Ui.until(() -> rows.getLastVisiblePosition() == rows.getCount() - 1);
        // An idle scroll state at the foot loads the second page, 20 + 1 = 21 rows.
        pull.onScrollStateChanged(rows, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE); // scrolled to the foot: the second page
        Ui.until(() -> rows.getAdapter().getCount() == 21);
        Object shown = rows.getAdapter();
        com.alipay.sdk.app.PayTask.setNextResult("resultStatus={9000};memo={};result={}");
        // Pays the newest order from row 0.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.item_button_pay).performClick();
        Ui.until(() -> rows.getAdapter() != shown); // reloaded once paid
        // The reload starts again from the first page, so 20 rows, with the paid order first.
        assertEquals(20, rows.getAdapter().getCount());
        assertEquals("已支付", ((cc.android.supu.bean.OrderDetailBean) rows.getAdapter().getItem(0)).getPayStatus());
    }

    /**
     * The older goods screens run from their intents: an order's goods (as its details are parsed) on the selected-goods
     * screen, which lays out a vertical list but gives it no adapter; the cart's seller groups (as the cart answer is
     * parsed) each with its count, freight and total, the total bar shown for more than one group.
     */
    @Test
    public void cartGroupsWithTheirTotalsAndAnOrdersGoodsAreShown() throws Exception {
        String uid = member();
        // 2 of 3001 put in the cart before the order below.
        Ui.postAs(uid, "Order/saveShopTrolley", "goodsId=3001&goodsNum=2");
        JSONObject order = OrderTest.placeOrder(uid, "2001", 1);
        // The order's details are parsed with type 28 into an OrderBean, as the app parses them.
        OrderBean placed = (OrderBean) ((cc.android.supu.bean.ResultSingleBean) cc.android.supu.net.ResponseParser.parseByType(
                Ui.postAs(uid, "Order/getDetails", "orderId=" + order.getString("id")), 28)).getRetObj();
        // The selected-goods screen is given that order's goods list.
        GoodsSelectedActivity_ selected = Ui.open(GoodsSelectedActivity_.intent(ctx).withData(placed.getOrderGoodsDetails()).get());
        RecyclerView goods = (RecyclerView) selected.findViewById(R.id.rv_return_goods);
        assertEquals(android.support.v7.widget.LinearLayoutManager.VERTICAL,
                ((android.support.v7.widget.LinearLayoutManager) goods.getLayoutManager()).getOrientation());
        int ordered = placed.getOrderGoodsDetails().get(0).getGoodsNum();
        // A GoodsSelectAdapter2 is built by hand on the same list, since the screen's list has no
        // adapter.
        GoodsSelectAdapter2 choose = new GoodsSelectAdapter2(placed.getOrderGoodsDetails()); // how many of each to choose, none yet
        android.view.View line = choose.getView(0, null, goods);
        // Each line shows how many were ordered, and 0 chosen so far.
        assertEquals("数量：" + ordered, text(line, R.id.tv_goods_number));
        assertEquals("0", text(line, R.id.tv_number));

        Ui.postAs(uid, "Order/saveShopTrolley", "goodsId=2001&goodsNum=1");
        // 2003 comes from another seller, so the cart answer parses into two groups.
        Ui.postAs(uid, "Order/saveShopTrolley", "goodsId=2003&goodsNum=2"); // another seller: a second group
        // Parsed with type 115 into CartListBean groups, as the app parses the cart answer.
        java.util.List<?> groups = ((cc.android.supu.bean.ResultListBean) cc.android.supu.net.ResponseParser.parseByType(
                Ui.post("v2/order/GetShoppingCart", ""), 115)).getListBean();
        CartListBean first = (CartListBean) groups.get(0), second = (CartListBean) groups.get(1);
        // Freight keyed by warehouse name: 10 for the first group and 0 for the second.
        java.util.HashMap<String, String> fees = new java.util.HashMap<>();
        fees.put(first.getWarehouseName(), "10");
        fees.put(second.getWarehouseName(), "0");
        GoodsCartListActivity_ cart = Ui.open(GoodsCartListActivity_.intentBuilder(ctx).get()
                .putExtra("data", new ArrayList<>(groups)).putExtra("shipFees", fees));
        RecyclerView rows = (RecyclerView) cart.findViewById(R.id.recycler_compute_goods);
        // One row per group.
        assertEquals(2, rows.getAdapter().getItemCount());
        // Measured and laid out at exactly 480 × 2000, so both groups get rows and views.
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 2000); // room for both groups
        // More than one group, so the total bar shows.
        assertEquals(android.view.View.VISIBLE, cart.findViewById(R.id.layout_total).getVisibility());
        android.view.View row = rows.findViewHolderForAdapterPosition(0).itemView;
        // A group's total is its sumAmount plus its freight, here 10.
        assertEquals(MoneyFormat.formatPrice(Double.parseDouble(first.getSumAmount()) + 10 + ""), text(row, R.id.tv_total));
        assertEquals("运费：" + MoneyFormat.formatPrice("10"), text(row, R.id.tv_compute_freight));
        RecyclerView inner = (RecyclerView) row.findViewById(R.id.recycler_view); // sized by the adapter, 107dp a goods
        // The inner list gives its first goods room within its own height.
        assertFalse(inner.getChildAt(0).getBottom() > inner.getHeight());
        android.view.View other = rows.findViewHolderForAdapterPosition(1).itemView;
        // The two groups' goods counts add up to 3.
        assertEquals(3, Integer.parseInt(text(row, R.id.tv_goods_num)) + Integer.parseInt(text(other, R.id.tv_goods_num)));
    }

    /**
     * Fails with an exception if the id is missing or not a TextView.
     */
    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A fresh member with an address, logged in; returns the user id. */
    private static String member() {
        // A new member each call, so orders from other tests stay out of its lists.
        String uid = Ui.login();
        // Every order placed for this member has an address to ship to.
        OrderTest.address(uid);
        return uid;
    }
}
