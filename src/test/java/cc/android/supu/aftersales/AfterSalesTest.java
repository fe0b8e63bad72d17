package cc.android.supu.aftersales;

import static cc.android.supu.Ui.post;
import static cc.android.supu.Ui.text;
import static cc.android.supu.Ui.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cc.android.supu.R;
import cc.android.supu.Ui;
import cc.android.supu.activity.BackDetailsActivity_;
import cc.android.supu.activity.BackEditActivity_;
import cc.android.supu.activity.HomeActivity_;
import cc.android.supu.activity.OrderActivity_;
import cc.android.supu.activity.OrderDetailActivity_;
import cc.android.supu.activity.OrderGoodsActivity_;
import cc.android.supu.activity.SelectTypeActivity_;
import cc.android.supu.adapter.OrderAdapter;
import cc.android.supu.testhost.SupuTestRunner;
import cc.android.supu.util.AppPrefs;

/** J53–J57 after-sales: apply, view / revoke / logistics, edit, exchange goods, price difference; an order cancelled from the list. */
@RunWith(SupuTestRunner.class)
public class AfterSalesTest {

    private String orderId;

    @Before
    public void shippedOrder() throws Exception {
        orderId = post("Order/getDetails", "orderCode=" + shipped()).getJSONObject("data").getString("id");
    }

    /** A fresh user logged in, with a paid and shipped order of the bonded seller: two lines (1003 x2 at 289.00, 2003 x1); returns its code. */
    static String shipped() throws Exception {
        AppPrefs.getInstance().clearAll();
        AppPrefs.getInstance().setFirstLaunchDone();
        Ui.login();
        post("memberAddress/addConsignee", "provinceName=广东省&cityName=广州市&areaName=荔湾区&areaID=440103&address=一路1号&consignee=王五&mobile=13800000003&isDefault=true");
        post("Order/saveShopTrolley", "goodsId=1003&goodsNum=2");
        post("Order/saveShopTrolley", "goodsId=2003&goodsNum=1");
        String code = post("Order/submit", "passportUserName=王五&passportUserIDNum=440103199001011234").getJSONArray("data").getString(0).substring(1);
        String orderId = post("Order/getDetails", "orderCode=" + code).getJSONObject("data").getString("id");
        String token = post("Order/getPayParams", "orderID=" + orderId + "&onLineStyle=unionpay").getJSONObject("data").getString("payData");
        post("payment/notify", "tn=" + token + "&pay_result=success");
        assertTrue(SupuTestRunner.backend().shipOrder(code));
        return code;
    }

    @Test
    public void applyForAReturnFromTheOrdersGoods() throws Exception {
        SelectTypeActivity_ apply = applyScreen(0, 0);
        assertEquals("2", text(apply, R.id.tv_num));
        assertFalse(apply.findViewById(R.id.et_discount).isShown()); // the refund amount is for 仅退款 only
        apply.findViewById(R.id.btn_reduce).performClick();
        Ui.until(() -> "1".equals(text(apply, R.id.tv_num)));
        chooseReason(apply, 1);
        apply.findViewById(R.id.btn_submit).performClick();
        Intent details = Ui.nextStarted(apply);
        assertEquals(BackDetailsActivity_.class.getName(), details.getComponent().getClassName());
        JSONObject back = back(line(0));
        assertEquals(1, back.getInt("applyType"));
        assertEquals(1, back.getInt("goodsNum"));
        assertEquals(1, back.getInt("dealStatus"));
        assertEquals("289.00", back.getString("backAmount"));
    }

    @Test
    public void applicationNeedsAReasonAndARefundAmount() throws Exception {
        SelectTypeActivity_ apply = applyScreen(1, 1);
        apply.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择退换货原因", toast());
        chooseReason(apply, 0);
        apply.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入退款金额", toast());
        ((EditText) apply.findViewById(R.id.et_discount)).setText("999");
        apply.findViewById(R.id.btn_submit).performClick();
        Ui.until(() -> toast().startsWith("退款金额不能超过"));
        assertTrue(shadowOf(apply).getNextStartedActivity() == null);
        // J55: its edit starts from the refund asked (not the exchange's difference, 0.00), so a new reason alone keeps it
        ((EditText) apply.findViewById(R.id.et_discount)).setText("100");
        apply.findViewById(R.id.btn_submit).performClick();
        Ui.nextStarted(apply);
        assertTrue(SupuTestRunner.backend().refuseBack(back(line(1)).getString("id"))); // 修改申请 is for a refused application
        BackDetailsActivity_ d = details(1);
        d.findViewById(R.id.btn_edit).performClick();
        BackEditActivity_ edit = Ui.open(Ui.nextStarted(d));
        assertEquals("100.00", ((EditText) edit.findViewById(R.id.et_discount)).getText().toString());
    }

    /** J53 for an order paid with a coupon: a line refunds its price less its share of the coupon, a line the coupon is not for its price. */
    @Test
    public void aRefundLeavesOutTheLinesShareOfTheCoupon() throws Exception {
        post("Tickets/BindTicket", "ticketCode=CP10C");
        orderId = paidWith("CP10C"); // 满100减10 on 1003 ¥289.00 + 3002 ¥35.00, ¥314.00 paid
        assertEquals("最多退款280.08元", text(applyScreen(0, 0), R.id.tv_discount)); // 289 less 10 × 289 / 324 (was 289.0, more than the line was paid)
        post("Tickets/pointExchangeTicketForApp", "ticketId=PT1"); // 无门槛5元 for 1001–1003 alone
        orderId = paidWith(post("Tickets/GetTicketByGoods", "").getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("ticketCode"));
        assertEquals("最多退款35.0元", text(applyScreen(1, 0), R.id.tv_discount)); // 3002 was paid in full (it refunded 34.46, a share of the ¥5)
    }

    /** An order of 1003 and 3002 submitted with the coupon, paid and shipped; returns its id. */
    private static String paidWith(String ticketCode) throws Exception {
        post("Order/saveShopTrolley", "goodsId=1003&goodsNum=1");
        post("Order/saveShopTrolley", "goodsId=3002&goodsNum=1");
        String code = post("Order/submit", "ticketCode=" + ticketCode + "&passportUserName=王五&passportUserIDNum=440103199001011234").getJSONArray("data").getString(0).substring(1);
        String id = post("Order/getDetails", "orderCode=" + code).getJSONObject("data").getString("id");
        String token = post("Order/getPayParams", "orderID=" + id + "&onLineStyle=unionpay").getJSONObject("data").getString("payData");
        post("payment/notify", "tn=" + token + "&pay_result=success");
        assertTrue(SupuTestRunner.backend().shipOrder(code));
        return id;
    }

    /** J54: revoke, then the parcel sent back: filled in once the seller agreed, shown while 寄回中 and changed there. */
    @Test
    public void viewRevokeAndSubmitLogistics() throws Exception {
        // the return of line 0 is revoked from its details
        submit(0, 0);
        BackDetailsActivity_ first = details(0);
        assertEquals("退款退货", text(first, R.id.tv_type));
        assertEquals(View.VISIBLE, first.findViewById(R.id.btn_cancel).getVisibility());
        assertFalse(first.findViewById(R.id.btn_submit).isShown()); // no logistics form before the seller agrees
        first.findViewById(R.id.btn_cancel).performClick();
        positive();
        Ui.until(() -> back(line(0)).getInt("dealStatus") == 6);
        submit(0, 0); // the revoked line offers 退/换货 again, and a new return is made
        assertEquals(1, back(line(0)).getInt("dealStatus"));

        // the return of line 1 is agreed by the seller, then the goods are sent back
        submit(1, 0);
        assertTrue(SupuTestRunner.backend().advanceBack(back(line(1)).getString("id")));
        BackDetailsActivity_ second = details(1);
        assertTrue(second.findViewById(R.id.descriptionText).isShown() && text(second, R.id.descriptionText).startsWith("请您尽快将退货商品发回")); // the state's message
        assertEquals(View.VISIBLE, second.findViewById(R.id.logisticsLayout).getVisibility());
        Ui.until(() -> text(second, R.id.addressText).contains("退货组"));
        assertEquals("物流公司", ((TextView) ((android.view.ViewGroup) second.findViewById(R.id.logisticsNameEdit).getParent()).getChildAt(0)).getText().toString()); // each field on its label's row
        ((EditText) second.findViewById(R.id.logisticsNameEdit)).setText("示例快递");
        ((EditText) second.findViewById(R.id.logisticsNumberEdit)).setText("SF123456");
        second.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写快递费用信息", toast());
        ((EditText) second.findViewById(R.id.freightEdit)).setText("12");
        second.findViewById(R.id.btn_submit).performClick();
        Ui.until(() -> back(line(1)).getInt("dealStatus") == 3);
        assertEquals("SF123456", back(line(1)).getString("logisticsOddNum"));
        // 寄回中: the page, loaded again, keeps showing the parcel sent, and 修改 changes it
        Ui.until(() -> second.findViewById(R.id.logisticsLayout).isShown() && "SF123456".equals(text(second, R.id.logisticsNumberEdit)));
        second.findViewById(R.id.btn_modify).performClick();
        ((EditText) second.findViewById(R.id.logisticsNumberEdit)).setText("SF654321");
        second.findViewById(R.id.btn_confirm).performClick();
        Ui.until(() -> "SF654321".equals(back(line(1)).getString("logisticsOddNum")));
    }

    /** J54: two applications on one line of two pieces (the goods list, not reloaded, offers 退/换货 again); the later one revoked, 查看售后 opens the earlier one, still 申请中 (it opened the revoked one). */
    @Test
    public void aLinesDetailsShowItsOpenApplicationOnceAnotherIsRevoked() throws Exception {
        post("OrderBack/submitBackApply", "goodsDetailId=" + line(0) + "&goodsNum=1&applyType=1&applyReasonType=1");
        post("OrderBack/submitBackApply", "goodsDetailId=" + line(0) + "&goodsNum=1&applyType=2&applyReasonType=1&backAmount=10");
        BackDetailsActivity_ later = details(0);
        assertEquals("仅退款", text(later, R.id.tv_type));
        later.findViewById(R.id.btn_cancel).performClick();
        positive();
        Ui.until(later::isFinishing);
        BackDetailsActivity_ earlier = details(0);
        assertEquals("退款退货", text(earlier, R.id.tv_type));
        assertTrue(earlier.findViewById(R.id.btn_cancel).isShown());
    }

    /** An unpaid order cancelled in its details (opened from the me tab's 待付款) is gone from that list when the member is back on it. */
    @Test
    public void anOrderCancelledInItsDetailsLeavesTheToPayList() throws Exception {
        post("Order/saveShopTrolley", "goodsId=2001&goodsNum=1");
        post("Order/submit", "");
        HomeActivity_ home = Ui.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity_.class));
        home.findViewById(R.id.rr_tab_user).performClick();
        Ui.until(() -> home.findViewById(R.id.menu_pay_count) != null);
        home.findViewById(R.id.menu_pay_count).performClick(); // 待付款
        ActivityController<OrderActivity_> list = Robolectric.buildActivity(OrderActivity_.class, Ui.nextStarted(home)).setup();
        ViewPager pager = (ViewPager) list.get().findViewById(R.id.pager);
        RecyclerView rows = (RecyclerView) ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView().findViewById(R.id.rv_order_list);
        Ui.until(() -> rows.getAdapter() != null && ((OrderAdapter) rows.getAdapter()).getBasicItemCount() == 1 && rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        list.pause().stop();
        OrderDetailActivity_ order = Ui.open(Ui.nextStarted(list.get()));
        Ui.until(() -> order.findViewById(R.id.cancelView).isShown());
        order.findViewById(R.id.order_detail_cancel).performClick();
        View reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView items = (ListView) reasons.findViewById(R.id.lv_reason);
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        reasons.findViewById(R.id.btn_submit).performClick();
        Ui.until(() -> "已取消".equals(text(order, R.id.order_detail_orderStatus)));
        list.restart().start().resume();
        Ui.until(() -> ((OrderAdapter) rows.getAdapter()).getBasicItemCount() == 0);
    }

    // --- helpers

    /** Order details → goods list → a line's 退/换货 label → the type dialog → SelectTypeActivity. */
    private SelectTypeActivity_ applyScreen(int lineIndex, int dialogItem) {
        OrderGoodsActivity_ goods = orderGoods();
        ListView rows = (ListView) goods.findViewById(R.id.lv_goods);
        assertEquals(2, rows.getAdapter().getCount());
        View label = rows.getAdapter().getView(lineIndex, null, rows).findViewById(R.id.tv_state);
        assertEquals("退/换货", ((TextView) label).getText().toString());
        label.performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        items.performItemClick(items.getAdapter().getView(dialogItem, null, items), dialogItem, 0);
        SelectTypeActivity_ apply = Ui.open(Ui.nextStarted(goods));
        Ui.until(() -> ((TextView) apply.findViewById(R.id.tv_discount)).getText().toString().startsWith("最多退款"));
        return apply;
    }

    private OrderGoodsActivity_ orderGoods() {
        OrderDetailActivity_ order = Ui.open(OrderDetailActivity_.intent(org.robolectric.RuntimeEnvironment.getApplication()).orderId(orderId).get());
        Ui.until(() -> text(order, R.id.order_detail_orderSN).length() > 0);
        // J47: the bonded order's tax shows once, in its labelled 行邮税 row (no second 关税 of the same tax)
        assertEquals("行邮税", ((TextView) ((android.view.ViewGroup) order.findViewById(R.id.view_detail_clearance)).getChildAt(0)).getText().toString());
        assertFalse(order.findViewById(R.id.view_detail_tariff).isShown());
        order.findViewById(R.id.ll_arrow).performClick();
        return Ui.open(Ui.nextStarted(order));
    }

    private void submit(int lineIndex, int dialogItem) throws Exception {
        SelectTypeActivity_ apply = applyScreen(lineIndex, dialogItem);
        chooseReason(apply, 0);
        apply.findViewById(R.id.btn_submit).performClick();
        Ui.nextStarted(apply);
    }

    /** The line's label now opens its application's details. */
    private BackDetailsActivity_ details(int lineIndex) {
        OrderGoodsActivity_ goods = orderGoods();
        ListView rows = (ListView) goods.findViewById(R.id.lv_goods);
        rows.getAdapter().getView(lineIndex, null, rows).findViewById(R.id.tv_state).performClick();
        BackDetailsActivity_ d = Ui.open(Ui.nextStarted(goods));
        Ui.until(() -> ((TextView) d.findViewById(R.id.tv_type)).getText().length() > 0);
        return d;
    }

    private static void chooseReason(SelectTypeActivity_ apply, int index) {
        apply.findViewById(R.id.ll_reason).performClick();
        Ui.until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getAdapter().getView(index, null, items), index, 0);
    }

    private static void positive() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    private String line(int index) throws Exception {
        return post("Order/getDetails", "orderId=" + orderId).getJSONObject("data").getJSONArray("orderGoodsDetails").getJSONObject(index).getString("id");
    }

    private static JSONObject back(String goodsDetailId) throws Exception {
        return post("OrderBack/getOrderBackByGoodsDtlId", "goodsDetailId=" + goodsDetailId).getJSONObject("data");
    }
}
