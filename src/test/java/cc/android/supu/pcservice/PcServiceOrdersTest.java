/*
 * Drives the parent-child service order screens and the collected-services list end to end against
 * the test backend. Each test first seeds server state through the `oto` and `post` helpers, often
 * with `paidOrder`, which creates an order and confirms its payment. It then hosts a fragment in a
 * bare `FragmentActivity`, follows each tap to the next started activity and opens it. Points,
 * favourites and orders are checked both on screen and by asking the backend again. Rows are
 * tapped only after `layout` has forced the `RecyclerView` to create its view holders.
 */
package cc.android.supu.pcservice;

import static cc.android.supu.Ui.host;
import static cc.android.supu.Ui.oto;
import static cc.android.supu.Ui.post;
import static cc.android.supu.Ui.text;
import static cc.android.supu.Ui.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import cc.android.supu.R;
import cc.android.supu.Ui;
import cc.android.supu.activity.LocationActivity_;
import cc.android.supu.activity.PCServiceActivity_;
import cc.android.supu.activity.PCServiceBackActivity_;
import cc.android.supu.activity.PCServiceBackDetailsActivity_;
import cc.android.supu.activity.PCServiceCardActivity_;
import cc.android.supu.activity.PCServiceOrderDetailActivity_;
import cc.android.supu.activity.PCStoreActivity_;
import cc.android.supu.activity.PayServiceActivity_;
import cc.android.supu.adapter.OrderServicePageAdapter;
import cc.android.supu.fragment.FragmentCollectService_;
import cc.android.supu.testhost.SupuTestRunner;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.view.LoadingView;

/**
 * J81 service orders and J82 collected services, then rules of J78–J83. The two fragments have no
 * host screen in the program, so each runs in a plain FragmentActivity, built as the program
 * builds it (OrderServicePageAdapter's pages, FragmentCollectService_.builder()).
 */
@RunWith(SupuTestRunner.class)
public class PcServiceOrdersTest {

    @Before
    public void clean() throws Exception {
        // Wipes stored preferences so that no user, flag or cached state carries over between
        // tests, then marks first launch done so no first-run screen interferes.
        AppPrefs.getInstance().clearAll();
        AppPrefs.getInstance().setFirstLaunchDone();
        // Each test starts with 1000 points on the logged-in member, so cancelling a card has
        // points to return and the later balance comparison is relative to a known start.
        SupuTestRunner.backend().addPoints(Ui.login(), 1000); // the cards' points
    }

    /**
     * J81: the bought orders; a one-store order's store on the map; a two-store order's stores,
     * its card, cancelling one card (its 退还积分 back to the member); the order then among the cancelled, with the card 退订中.
     */
    @Test
    public void serviceOrdersDetailCardAndCancel() throws Exception {
        // Two cards of `PS1` make the two-store order; one card of `PS3` makes the one-store
        // order. Both are already paid, so they appear on the bought page.
        String twoStores = paidOrder("PS1", 2);
        String oneStore = paidOrder("PS3", 1);
        // Page 1 of the adapter is the bought-orders list; page 2, used further down, is the
        // cancelled list.
        FragmentActivity bought = host(new OrderServicePageAdapter(null).getItem(1));
        RecyclerView orders = (RecyclerView) bought.findViewById(R.id.rv_order);
        // The adapter is set only once the order list has loaded, so counting items before this
        // would fail.
        Ui.until(() -> orders.getAdapter() != null);
        assertEquals(2, orders.getAdapter().getItemCount());
        assertEquals(bought.getResources().getColor(R.color.textColor_red), ((android.widget.TextView) bought.findViewById(R.id.tv_able)).getCurrentTextColor()); // the page lists the usable cards: 可使用 is the marked tab

        // Row 0 is the one-store order even though it was created second; the assertion below on
        // `orderCode` shows that the newest order is listed first.
        tapRow(orders, 0);
        PCServiceOrderDetailActivity_ single = Ui.open(Ui.nextStarted(bought));
        assertEquals(oneStore, single.getIntent().getStringExtra("orderCode"));
        Ui.until(() -> text(single, R.id.brandNameText).endsWith("[布丁早教浦东店]"));
        single.findViewById(R.id.ll_store).performClick();
        LocationActivity_ map = Ui.open(Ui.nextStarted(single));
        assertFalse(map.isFinishing());

        tapRow(orders, 1);
        PCServiceOrderDetailActivity_ detail = Ui.open(Ui.nextStarted(bought));
        RecyclerView cards = (RecyclerView) detail.findViewById(R.id.itemList);
        Ui.until(() -> cards.getAdapter() != null);
        assertEquals(2, cards.getAdapter().getItemCount());
        // A zero height here would mean the card row clipped its state label.
        assertTrue(cards.getChildAt(0).findViewById(R.id.tv_state).getHeight() > 0); // 点击使用 stands in the card, not clipped
        assertEquals("订单编号：" + twoStores, text(detail, R.id.orderCodeText));
        detail.findViewById(R.id.ll_store).performClick();
        PCStoreActivity_ stores = Ui.open(Ui.nextStarted(detail));
        assertEquals(2, ((RecyclerView) stores.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        tapRow(cards, 0);
        PCServiceCardActivity_ card = Ui.open(Ui.nextStarted(detail));
        Ui.until(() -> text(card, R.id.tv_card).length() > 0);
        // The label is found as the first sibling of the end-date view, so this checks the text
        // placed beside the date.
        assertEquals("有效期至", ((android.widget.TextView) ((android.view.ViewGroup) card.findViewById(R.id.tv_time_end).getParent()).getChildAt(0)).getText().toString());
        // The card number is shown in space-separated groups; removing the spaces must give back
        // the item code passed in the intent.
        assertEquals(card.getIntent().getStringExtra("itemCode"), text(card, R.id.tv_card).replace(" ", ""));

        // The balance is read before cancelling, so the check after the refund compares against
        // this value and not against the 1000 from setup.
        int points = post("Member/getUserDetails", "").getJSONObject("data").getInt("points");
        detail.findViewById(R.id.tv_cancel).performClick();
        Intent cancel = Ui.nextStarted(detail);
        PCServiceBackActivity_ back = Ui.open(cancel);
        assertEquals("100", text(back, R.id.tv_point)); // 退还积分: the card's 100 of the order's 200
        back.findViewById(R.id.rl_right).performClick();
        Ui.until(() -> "退订成功".equals(toast()));
        assertEquals(points + 100, post("Member/getUserDetails", "").getJSONObject("data").getInt("points"));
        Ui.until(back::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(back).getResultCode());
        // Delivers `RESULT_OK` to the detail screen, as the system would after the cancel screen
        // finished.
        shadowOf(detail).receiveResult(cancel, Activity.RESULT_OK, null);

        FragmentActivity cancelled = host(new OrderServicePageAdapter(null).getItem(2));
        RecyclerView backOrders = (RecyclerView) cancelled.findViewById(R.id.rv_order);
        Ui.until(() -> backOrders.getAdapter() != null);
        // Only the two-card order had a card cancelled, so the cancelled page lists exactly one
        // order.
        assertEquals(1, backOrders.getAdapter().getItemCount());
        tapRow(backOrders, 0);
        PCServiceBackDetailsActivity_ backDetail = Ui.open(Ui.nextStarted(cancelled));
        Ui.until(() -> "退订中".equals(text(backDetail, R.id.statusText)));
        // Only one of the order's two cards was cancelled, so the refund detail lists one item.
        assertEquals(1, ((RecyclerView) backDetail.findViewById(R.id.itemList)).getAdapter().getItemCount());
        assertEquals("¥49.00", text(backDetail, R.id.amountText));
    }

    /** J82: the collected services; one opens its detail; the ticked one is removed. */
    @Test
    public void collectedServices() throws Exception {
        // `PS2` is favourited before `PS4`; the assertion on row 0 below shows that the later
        // favourite comes first.
        oto("ye/service/createServiceFavourite", "{\"serviceId\":\"PS2\"}");
        oto("ye/service/createServiceFavourite", "{\"serviceId\":\"PS4\"}");
        FragmentCollectService_ fragment = (FragmentCollectService_) FragmentCollectService_.builder().build();
        FragmentActivity host = host(fragment);
        RecyclerView list = (RecyclerView) host.findViewById(R.id.rv_service);
        Ui.until(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());

        tapRow(list, 0);
        assertEquals("PS4", Ui.nextStarted(host).getStringExtra("id"));

        // Lays the list out again after the tap, so the holder at position 0 exists before its
        // check box is reached.
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_cb).performClick();
        fragment.deleteSelectedFavourite();
        // Waits both for the success toast and for the adapter to drop from two rows to one, since
        // the reload happens after the server replies.
        Ui.ticking(() -> "取消收藏成功".equals(toast()) && list.getAdapter().getItemCount() == 1);
    }

    /**
     * J81 rules: a member without service orders gets the empty page, whose button leads to the
     * services; a card the store checked in meanwhile is refused by the server and the screen
     * stays open.
     */
    @Test
    public void noOrdersAndAUsedCardCannotBeCancelled() throws Exception {
        FragmentActivity empty = host(new OrderServicePageAdapter(null).getItem(0));
        LoadingView loading = (LoadingView) empty.findViewById(R.id.loading);
        Ui.until(() -> loading.getLoadingState() == 3);

        String code = paidOrder("PS3", 1);
        PCServiceOrderDetailActivity_ detail = Ui.open(PCServiceOrderDetailActivity_.intent(RuntimeEnvironment.getApplication()).orderCode(code).get());
        // The cancel button only becomes visible after the order detail has loaded.
        Ui.until(() -> detail.findViewById(R.id.tv_cancel).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.tv_cancel).performClick();
        PCServiceBackActivity_ back = Ui.open(Ui.nextStarted(detail));
        // Reads the card's item code straight from the server, so the backend can mark that card
        // as used while the cancel screen is open.
        String itemCode = oto("ye/order/getOrderDetail", "{\"orderCode\":\"" + code + "\"}")
                .getJSONObject("data").getJSONArray("itemList").getJSONObject(0).getString("itemCode");
        // Using the card between opening the screen and confirming is what makes the server refuse
        // the cancel.
        assertTrue(SupuTestRunner.backend().useServiceCard(itemCode));
        back.findViewById(R.id.rl_right).performClick();
        Ui.until(() -> "该服务卡不能退订".equals(toast()));
        assertFalse(back.isFinishing());

        // Clicks every `Button` child of the loading view on the empty orders page opened at the
        // start; that view was left untouched while the detail screens ran.
        for (int k = 0; k < loading.getChildCount(); k++) {
            if (loading.getChildAt(k) instanceof android.widget.Button) loading.getChildAt(k).performClick();
        }
        assertEquals(PCServiceActivity_.class.getName(), Ui.nextStarted(empty).getComponent().getClassName());
    }

    /**
     * J82 and J80 rules: removing with no service ticked asks for one and sends nothing; an order
     * already paid is refused by the server when paid again.
     */
    @Test
    public void nothingTickedAndAPaidOrderCannotBePaidAgain() throws Exception {
        oto("ye/service/createServiceFavourite", "{\"serviceId\":\"PS1\"}");
        FragmentCollectService_ fragment = (FragmentCollectService_) FragmentCollectService_.builder().build();
        FragmentActivity host = host(fragment);
        RecyclerView list = (RecyclerView) host.findViewById(R.id.rv_service);
        Ui.until(() -> list.getAdapter() != null);
        fragment.deleteSelectedFavourite();
        assertEquals("请选择商品", toast());
        // The favourite list still holds its one entry, which shows that pressing delete with
        // nothing ticked sent no delete request.
        assertEquals(1, oto("ye/service/getServiceFavouriteList", "{}").getJSONObject("data").getJSONArray("list").length());

        String code = paidOrder("PS3", 1);
        // The same value is given as both the order id and the order code.
        PayServiceActivity_ pay = Ui.open(PayServiceActivity_.intent(RuntimeEnvironment.getApplication()).withOrderId(code).withOrderCode(code).get());
        Ui.until(() -> ((ListView) pay.findViewById(R.id.lv_pay)).getAdapter() != null);
        pay.findViewById(R.id.btn_pay).performClick();
        Ui.until(() -> "订单当前状态不能支付".equals(toast()));
        assertFalse(pay.isFinishing());
    }

    /** An order of count cards, paid through the payment provider's notification (J80 is tested on its own). */
    private static String paidOrder(String serviceId, int count) throws Exception {
        // Creates the order on the server, fetches UnionPay pay parameters for it, then posts a
        // success notification carrying the returned `payData` as `tn`, which marks the order
        // paid. The `orderCode` is returned for later lookups.
        String code = oto("ye/order/createOrder", "{\"serviceId\":\"" + serviceId + "\",\"itemNum\":" + count + "}")
                .getJSONObject("data").getString("orderCode");
        String token = oto("ye/order/getPayParams", "{\"payment\":\"unionpay\",\"orderCode\":\"" + code + "\"}")
                .getJSONObject("data").getString("payData");
        post("payment/notify", "{\"tn\":\"" + token + "\",\"pay_result\":\"success\"}");
        return code;
    }

    private static void layout(RecyclerView list) {
        // `RecyclerView` only creates view holders during layout. Without measure and layout,
        // `findViewHolderForAdapterPosition` finds no holder for the position.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
    }

    /**
     * Lays the list out first, so the holder at `position` can be found and its whole row clicked.
     */
    static void tapRow(RecyclerView list, int position) {
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
