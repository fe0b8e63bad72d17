/*
 * Robolectric tests that drive the app's checkout, payment, order list, order detail and logistics
 * screens against the backend that SupuTestRunner provides. They check on-screen text and layout,
 * then read the order state back from the backend. Each test starts from cleared preferences, logs
 * in and registers a default address. It then fills the server cart by posts and checks out from
 * the cart tab's popup, or places orders with placeOrder and opens a screen on them. Backend state
 * is read by posting with the same member id, so the assertions hold only when the screens and the
 * backend agree.
 */
package cc.android.supu.order;

import static cc.android.supu.Ui.loginOnScreen;
import static cc.android.supu.Ui.postAs;
import static cc.android.supu.cart.CartTest.addSuit;
import static cc.android.supu.cart.CartTest.shownCart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;

import com.google.gson.Gson;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import cc.android.supu.R;
import cc.android.supu.Ui;
import cc.android.supu.activity.ComputeActivity_;
import cc.android.supu.activity.HomeActivity_;
import cc.android.supu.activity.InvoiceEditActivity_;
import cc.android.supu.activity.LogisticActivity_;
import cc.android.supu.activity.OrderActivity_;
import cc.android.supu.activity.OrderDetailActivity_;
import cc.android.supu.activity.OrderListActivity_;
import cc.android.supu.activity.PayActivity_;
import cc.android.supu.activity.PayWebActivity_;
import cc.android.supu.activity.PaymentActivity_;
import cc.android.supu.activity.ToEvaluateActivity_;
import cc.android.supu.adapter.OrderAdapter;
import cc.android.supu.adapter.TicketSelectAdapter;
import cc.android.supu.adapter.ToEvaluateGoodsAdapter;
import cc.android.supu.bean.CartBean;
import cc.android.supu.bean.OrderBean;
import cc.android.supu.bean.PayStyleBean;
import cc.android.supu.fragment.FragmentCart_;
import cc.android.supu.testhost.SupuTestRunner;
import cc.android.supu.util.AppPrefs;

/** J41–J49: checkout, payment, orders and logistics, against the stand-in backend. */
@RunWith(SupuTestRunner.class)
public class OrderTest {

    @Before
    public void fresh() {
        // Preferences are wiped before every test so no login, cart or screen state carries over
        // from the previous one. The first-launch flag is set again at once, so each test starts
        // past that step.
        AppPrefs.getInstance().clearAll();
        AppPrefs.getInstance().setFirstLaunchDone();
    }

    /**
     * Quick checkout from the cart popup. Two of goods 2001 give 198, and binding coupon CP5A
     * takes 5 off to 193. The order stored on submit then holds 193.00, and its details show the
     * coupon as its own line.
     */
    @Test
    public void quickCheckoutInTheCartPlacesTheOrderAndOpensPayment() {
        String uid = loginOnScreen();
        address(uid);
        // Two of 2001 go straight into the server cart, so the cart tab's button must read 结算(2)
        // before checkout can start.
        postAs(uid, "Order/saveShopTrolley", "goodsId=2001&goodsNum=2");
        FragmentCart_ cart = cartTab("结算(2)");
        View window = checkout(cart);
        // The popup fills its total after its own load. 198 is two of 2001 at 99 each, the price
        // the stored-order test reads back as 99.00.
        Ui.until(() -> ((android.widget.TextView) window.findViewById(R.id.tv_amount)).getText().toString().contains("198"));
        View top = window.findViewById(R.id.view_top), panel = window.findViewById(R.id.sv_clearance);
        // The veil's bottom must meet the scroll panel's top, the panel must end at the window's
        // bottom, and the veil must span the full width.
        assertTrue(top.getBottom() == panel.getTop() && panel.getBottom() == window.getHeight() && top.getWidth() == window.getWidth()); // the panel at the foot, the closing veil above it
        assertEquals("合计", ((TextView) ((ViewGroup) window.findViewById(R.id.tv_amount_total).getParent()).getChildAt(0)).getText().toString()); // each amount on its label's row
        assertEquals("合计", ((TextView) ((ViewGroup) window.findViewById(R.id.tv_amount).getParent()).getChildAt(0)).getText().toString()); // 金额明细's too
        // This array receives the output of both getLocationInWindow calls. Index 1 is the y
        // offset, so y plus the button's height must not pass the window's height.
        int[] ok = new int[2];
        window.findViewById(R.id.btn_submit).getLocationInWindow(ok);
        assertTrue(ok[1] + window.findViewById(R.id.btn_submit).getHeight() <= window.getHeight()); // 提交订单 within the window, not below it
        // Opening the amount row reveals btn_amount. Its position is checked the same way before
        // it is tapped to close the panel again.
        Ui.tap(window.findViewById(R.id.ll_amount_default));
        window.findViewById(R.id.btn_amount).getLocationInWindow(ok);
        assertTrue(ok[1] + window.findViewById(R.id.btn_amount).getHeight() <= window.getHeight()); // 金额明细's 确定 within the window, not below it
        Ui.tap(window.findViewById(R.id.btn_amount));
        // After the amount panel closes, the coupon row must be on screen again before it can be
        // tapped.
        Ui.ticking(() -> window.findViewById(R.id.ll_ticket_default).isShown());
        // Both views are looked up once. The coupon list and the bind form share one panel, and
        // the next assertions check that only one of them shows at a time.
        View tickets = window.findViewById(R.id.lv_ticket), bindForm = window.findViewById(R.id.ll_ticket_bind);
        assertFalse(tickets.isShown()); // the coupon panel opens from its row
        Ui.tap(window.findViewById(R.id.ll_ticket_default));
        Ui.until(tickets::isShown);
        assertFalse(bindForm.isShown());
        Ui.tap(window.findViewById(R.id.ll_bind_ticket)); // 绑定优惠券
        assertTrue(bindForm.isShown() && !tickets.isShown());
        ((EditText) window.findViewById(R.id.et_ticket_no)).setText("CP5A");
        // The bind button is clicked directly once the code is typed. The popup then re-prices:
        // 198 less this coupon's 5 gives 193.
        window.findViewById(R.id.btn_bind_ticket).performClick();
        Ui.until(() -> ((TextView) window.findViewById(R.id.tv_amount)).getText().toString().contains("193"));
        assertEquals("无门槛5元", ((TextView) window.findViewById(R.id.tv_ticket_num)).getText().toString()); // the applied coupon stays in its row
        TextView off = (TextView) window.findViewById(R.id.tv_ticket_des);
        assertTrue(off.getText().toString().equals("¥5") && off.getVisibility() == View.VISIBLE); // and what it takes off
        window.findViewById(R.id.btn_submit).performClick();
        // Submitting starts the pay screen. Its intent carries the new order's id as the orderId
        // extra, which opens the detail screen below.
        Intent pay = Ui.nextStarted(cart.getActivity());
        assertEquals(PayActivity_.class.getName(), pay.getComponent().getClassName());
        // Order/getByMember with status=0 returns the member's orders as JSON. The raw text is
        // searched and also passed as the assertion message, so a failure prints the whole list.
        String orders = postAs(uid, "Order/getByMember", "status=0").toString();
        assertTrue(orders, orders.contains("\"orderAmount\":\"193.00\""));
        OrderDetailActivity_ details = Ui.open(OrderDetailActivity_.intent(RuntimeEnvironment.getApplication()).orderId(pay.getStringExtra("orderId")).get());
        Ui.until(() -> shown(details));
        assertEquals("-¥5.00", Ui.text(details, R.id.order_detail_discountJuan));
        assertFalse(details.findViewById(R.id.view_detail_discount).isShown()); // no goods discount: the coupon is not counted again as 优惠
    }

    /** J41/J42: a bonded group after a self-operated one still asks for customs data, and its seller's flag for the ID photos. */
    @Test
    public void checkoutOfMixedSellersAsksForCustomsDataAndIdPhotos() {
        String uid = loginOnScreen();
        address(uid);
        // 1005 sits in a bonded seller's group that asks for ID photos, so a customs panel with a
        // picture strip must appear.
        postAs(uid, "Order/saveShopTrolley", "goodsId=3003&goodsNum=1");
        postAs(uid, "Order/saveShopTrolley", "goodsId=1005&goodsNum=1");
        FragmentCart_ cart = cartTab("结算(2)");
        assertEquals("¥218.90", ((TextView) cart.getView().findViewById(R.id.bottom).findViewById(R.id.tv_total)).getText().toString()); // 13.90 + 205, 1005's bargain price: the cart leaves freight out, and 205's tax, 24.40, is within ¥50
        View window = checkout(cart);
        // The address line must begin with 张三, the consignee that address() registers, and the
        // total must be filled before any amount is compared.
        Ui.until(() -> ((TextView) window.findViewById(R.id.tv_address)).getText().toString().startsWith("张三")
                && ((TextView) window.findViewById(R.id.tv_amount)).getText().length() > 0);
        assertEquals("¥228.90", ((TextView) window.findViewById(R.id.tv_amount)).getText().toString()); // checkout adds the self-operated group's freight, 10
        assertEquals("+¥24.40", ((TextView) window.findViewById(R.id.tv_amount_tax)).getText().toString()); // the tax within ¥50, shown struck through as not charged
        window.findViewById(R.id.btn_submit).performClick();
        // Submitting without a customs name and ID number is refused with this toast.
        assertEquals("请完善清关信息", Ui.toast());
        assertFalse(window.findViewById(R.id.et_clearance_name).isShown()); // the customs panel opens from its row
        assertFalse(window.findViewById(R.id.tv_payment).isShown()); // fixed to online payment, its row hidden with its value
        Ui.tap(window.findViewById(R.id.ll_clearance_default));
        assertTrue(window.findViewById(R.id.ll_picture).isShown());
        for (int frame : new int[]{R.id.rl_positive, R.id.rl_negative}) { // a touch at each ID frame's middle picks its photo (it fell on 确定 under a 36 px photo strip)
            Ui.tap(window.findViewById(frame));
            // Each frame tap must start a photo picker. getNextStartedActivity also removes that
            // intent from the shadow's queue, so the second frame's check sees only its own start.
            assertNotNull(shadowOf(cart.getActivity()).getNextStartedActivity());
        }
        // getLocationInWindow writes x then y. y plus the height equal to the window's height puts
        // the button's bottom edge exactly on the window's bottom.
        int[] ok = new int[2];
        window.findViewById(R.id.btn_clearance).getLocationInWindow(ok);
        assertEquals(window.getHeight(), ok[1] + window.findViewById(R.id.btn_clearance).getHeight()); // 确定 stays at the panel's foot
    }

    /** J41 after a customs order for a seller that asks no ID photos (保税仓): the next cart checkout, of other goods, is stored. */
    @Test
    public void checkoutAfterACustomsOrderWithoutIdPhotosIsStored() throws Exception {
        String uid = loginOnScreen();
        address(uid);
        // 3002 is a customs goods from a seller that asks no ID photos, so a name and an ID number
        // alone complete its customs data.
        postAs(uid, "Order/saveShopTrolley", "goodsId=3002&goodsNum=1");
        FragmentCart_ cart = cartTab("结算(1)");
        View window = checkout(cart);
        Ui.until(() -> ((TextView) window.findViewById(R.id.tv_amount)).getText().length() > 0);
        Ui.tap(window.findViewById(R.id.ll_clearance_default));
        ((EditText) window.findViewById(R.id.et_clearance_name)).setText("张三");
        ((EditText) window.findViewById(R.id.et_clearance_num)).setText("310104199001011234");
        // Confirming the customs panel with both fields filled lets the submit below go past the
        // customs check.
        Ui.tap(window.findViewById(R.id.btn_clearance));
        // With customs goods, submit raises the agreement dialog first. The pay screen starts only
        // after that dialog's positive button is clicked.
        window.findViewById(R.id.btn_submit).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick(); // the customs agreement
        // The first order's pay-screen start is taken and not examined. What matters here is the
        // next checkout.
        Ui.nextStarted(cart.getActivity());

        // A plain goods, 2001, ordered after the customs one. Its checkout must reach the pay
        // screen, and the stored order must be 99.00, the price of one 2001.
        postAs(uid, "Order/saveShopTrolley", "goodsId=2001&goodsNum=1");
        FragmentCart_ next = cartTab("结算(1)");
        View again = checkout(next);
        Ui.until(() -> ((TextView) again.findViewById(R.id.tv_amount)).getText().length() > 0);
        again.findViewById(R.id.btn_submit).performClick();
        Intent pay = Ui.nextStarted(next.getActivity());
        assertEquals(PayActivity_.class.getName(), pay.getComponent().getClassName());
        assertEquals("99.00", postAs(uid, "Order/getDetails", "orderId=" + pay.getStringExtra("orderId")).getJSONObject("data").getString("orderAmount"));
    }

    /** J41 then the cart tab again: back from the pay screen, the emptied cart's 结算 and total read 0 (they kept the goods just ordered). */
    @Test
    public void theCartTabAfterACheckoutCountsNoGoods() {
        String uid = loginOnScreen();
        address(uid);
        postAs(uid, "Order/saveShopTrolley", "goodsId=2001&goodsNum=1");
        // The activity is built through an ActivityController so the same instance can be paused
        // and resumed later, as happens on return from the pay screen.
        ActivityController<HomeActivity_> home = Robolectric.buildActivity(HomeActivity_.class).setup();
        home.get().findViewById(R.id.rr_tab_cart).performClick();
        FragmentCart_ cart = shownCart(home.get());
        TextView compute = (TextView) cart.getView().findViewById(R.id.btn_compute);
        // The button reads 结算(1) once the single 2001 row has loaded.
        Ui.until(() -> compute.getText().toString().equals("结算(1)"));
        View window = checkout(cart);
        Ui.until(() -> ((TextView) window.findViewById(R.id.tv_amount)).getText().length() > 0);
        window.findViewById(R.id.btn_submit).performClick();
        Ui.nextStarted(home.get()); // the pay screen
        home.pause().resume(); // and back from it
        // The resume must reload the cart. The empty-state view shows once the cart, emptied by
        // the order, comes back from the backend.
        Ui.until(() -> cart.getView().findViewById(R.id.rl_empty).isShown());
        assertEquals("结算(0)", compute.getText().toString());
        assertEquals("¥0.00", ((TextView) cart.getView().findViewById(R.id.bottom).findViewById(R.id.tv_total)).getText().toString());
    }

    /** J41 after a customs order with ID photos: another person's name with a new front photo only shows in the customs row (it kept the stored name). */
    @Test
    public void aNewNameWithANewFrontPhotoShowsInTheCustomsRow() throws Exception {
        String uid = loginOnScreen();
        address(uid);
        postAs(uid, "Order/saveShopTrolley", "goodsId=3002&goodsNum=1");
        // A first customs order is posted straight to Order/submit with a name, an ID number and
        // both photo file names. The next checkout therefore starts with that person's data
        // already stored.
        postAs(uid, "Order/submit", "passportUserName=张三&passportUserIDNum=310104199001011234&passportCardFaceImage=card_f.png&passportCardBackImage=card_b.png");
        postAs(uid, "Order/saveShopTrolley", "goodsId=1005&goodsNum=1"); // 澳洲馆保税 asks for ID photos
        FragmentCart_ cart = cartTab("结算(1)");
        View window = checkout(cart);
        TextView name = (TextView) window.findViewById(R.id.tv_clearance);
        // The customs row first shows 张三, the name stored with the earlier order.
        Ui.until(() -> name.getText().toString().equals("张三"));
        Ui.tap(window.findViewById(R.id.ll_clearance_default));
        ((EditText) window.findViewById(R.id.et_clearance_name)).setText("李四");
        ((EditText) window.findViewById(R.id.et_clearance_num)).setText("310104199001015678");
        window.findViewById(R.id.rl_positive).performClick();
        // The front frame's click starts a picker. Its result is fed back as RESULT_OK with a
        // bitmapPath extra naming front2.png in the app's cache directory.
        Intent choose = Ui.nextStarted(cart.getActivity());
        shadowOf(cart.getActivity()).receiveResult(choose, android.app.Activity.RESULT_OK,
                new Intent().putExtra("bitmapPath", Ui.png(new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "front2.png")).getPath()));
        // The front frame's camera hint hides once the picked photo is shown in its place.
        Ui.until(() -> !window.findViewById(R.id.tv_positive_camera).isShown());
        Ui.tap(window.findViewById(R.id.btn_clearance));
        Ui.until(() -> !window.findViewById(R.id.view_clearance).isShown()); // the new front photo uploaded
        // After the upload, the row must show the newly typed 李四 instead of the stored 张三.
        assertEquals("李四", name.getText().toString());
    }

    /** J41: the address panel takes another address by a touch on its row's box. */
    @Test
    public void checkoutTakesAnotherAddressByATouchOnItsBox() {
        String uid = loginOnScreen();
        address(uid);
        // A second consignee, 李四, so the address list holds two rows.
        postAs(uid, "memberAddress/addConsignee", "consignee=李四&mobile=13800000001&address=示例路2号&provinceName=上海&cityName=上海市&areaName=徐汇区&areaID=310104");
        postAs(uid, "Order/saveShopTrolley", "goodsId=3003&goodsNum=1");
        FragmentCart_ cart = cartTab("结算(1)");
        View window = checkout(cart);
        Ui.until(() -> ((TextView) window.findViewById(R.id.tv_address)).getText().toString().startsWith("张三"));
        Ui.tap(window.findViewById(R.id.ll_address_default));
        ListView addresses = (ListView) window.findViewById(R.id.lv_address);
        // One row for each address added. Editing row 0 below changes the popup's address line, so
        // that row is the chosen 张三 address.
        Ui.until(() -> addresses.isShown() && addresses.getChildCount() == 2);
        Ui.tap(addresses.getChildAt(0).findViewById(R.id.img_edit)); // an edit of the chosen address reaches the popup's address line
        ((EditText) window.findViewById(R.id.et_add_name)).setText("张三丰");
        Ui.tap(window.findViewById(R.id.btn_save));
        // The line reads name then mobile; 13800000000 is the number address() registers.
        Ui.until(() -> ((TextView) window.findViewById(R.id.tv_address)).getText().toString().startsWith("张三丰 13800000000"));
        // Ticking the second row's box and confirming with btn_address switches the popup's
        // address to 李四.
        Ui.tap(addresses.getChildAt(1).findViewById(R.id.cb_is_select));
        Ui.tap(window.findViewById(R.id.btn_address));
        Ui.until(() -> ((TextView) window.findViewById(R.id.tv_address)).getText().toString().startsWith("李四"));
    }

    /**
     * J41: the coupon panel takes a coupon by a touch on its row's box (the box's frame was 0 px high, out of reach); a category
     * coupon bought with points for 1001–1003 (PT1) is not offered for 2001 (it was, and Order/submit took it).
     */
    @Test
    public void checkoutTakesACouponByATouchOnItsBox() {
        String uid = loginOnScreen();
        address(uid);
        // CP5B is bound and PT1 bought with points. With two of 2001 in the cart, exactly one
        // coupon row must be offered, as PT1 covers only 1001–1003.
        postAs(uid, "Tickets/BindTicket", "ticketCode=CP5B");
        postAs(uid, "Tickets/pointExchangeTicketForApp", "ticketId=PT1");
        postAs(uid, "Order/saveShopTrolley", "goodsId=2001&goodsNum=2");
        View window = checkout(cartTab("结算(2)"));
        Ui.until(() -> ((TextView) window.findViewById(R.id.tv_amount)).getText().length() > 0);
        Ui.tap(window.findViewById(R.id.ll_ticket_default));
        ListView coupons = (ListView) window.findViewById(R.id.lv_ticket);
        Ui.until(() -> coupons.isShown() && coupons.getChildCount() == 1);
        // A touch on rl_cb, the box's frame, must select that row's coupon in the adapter.
        Ui.tap(coupons.getChildAt(0).findViewById(R.id.rl_cb));
        assertEquals("CP5B", ((TicketSelectAdapter) coupons.getAdapter()).getSelectedTicket().getTicketCode());
    }

    /** J41/J45 split by seller: a category coupon bought with points for 1001–1003 (PT1) goes to 1003's order (保税仓), not to the first seller's order of 3003, which it is not for. */
    @Test
    public void aCategoryCouponGoesToTheOrderOfItsGoods() {
        String uid = loginOnScreen();
        address(uid);
        // PT1 is the only coupon this member holds, so the list below has one row.
        postAs(uid, "Tickets/pointExchangeTicketForApp", "ticketId=PT1");
        postAs(uid, "Order/saveShopTrolley", "goodsId=3003&goodsNum=1");
        postAs(uid, "Order/saveShopTrolley", "goodsId=1003&goodsNum=1");
        FragmentCart_ cart = cartTab("结算(2)");
        View window = checkout(cart);
        TextView amount = (TextView) window.findViewById(R.id.tv_amount);
        Ui.until(() -> amount.getText().length() > 0);
        Ui.tap(window.findViewById(R.id.ll_ticket_default));
        ListView coupons = (ListView) window.findViewById(R.id.lv_ticket);
        Ui.until(() -> coupons.isShown() && coupons.getChildCount() == 1);
        Ui.tap(coupons.getChildAt(0).findViewById(R.id.rl_cb));
        // btn_ticket confirms the choice, and the popup re-prices with the coupon applied.
        Ui.tap(window.findViewById(R.id.btn_ticket));
        Ui.until(() -> amount.getText().toString().equals("¥307.90")); // 13.90 + 10 freight + 289 - 5
        // 1003 is a customs goods, so its name and ID number must be entered before submit can
        // pass.
        Ui.ticking(() -> window.findViewById(R.id.ll_clearance_default).isShown());
        Ui.tap(window.findViewById(R.id.ll_clearance_default));
        ((EditText) window.findViewById(R.id.et_clearance_name)).setText("张三");
        ((EditText) window.findViewById(R.id.et_clearance_num)).setText("310104199001011234");
        Ui.tap(window.findViewById(R.id.btn_clearance));
        Ui.ticking(() -> window.findViewById(R.id.btn_submit).isShown());
        window.findViewById(R.id.btn_submit).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick(); // the customs agreement
        // A checkout split by seller opens the order list next, with one row for each seller's
        // order.
        OrderListActivity_ list = Ui.open(Ui.nextStarted(cart.getActivity()));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_order_list);
        // A RecyclerView lays out no children until it is measured. This explicit 480 by 2000 pass
        // creates the rows so getChildAt can reach them.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 2000);
        assertEquals("¥23.90", ((TextView) rows.getChildAt(0).findViewById(R.id.item_amount)).getText().toString()); // 自营: 3003 and its freight
        assertEquals("¥284.00", ((TextView) rows.getChildAt(1).findViewById(R.id.item_amount)).getText().toString()); // 保税仓: 1003 less the coupon
    }

    /**
     * The first Alipay attempt, with no answer set, must leave the order 待支付 and the pay screen
     * open. Once PayTask is set to answer paid, the screen finishes and the order moves to 待发货.
     */
    @Test
    public void paymentStaysUnpaidUntilAlipayAnswersPaid() throws Exception {
        String uid = loginOnScreen();
        address(uid);
        // Three of 3003 are ordered at the backend without going through the cart popup.
        JSONObject order = placeOrder(uid, "3003", 3);
        PayActivity_ pay = payScreen(Ui.open(PayActivity_.intent(RuntimeEnvironment.getApplication())
                .orderCode(order.getString("orderCode")).orderId(order.getString("id")).get()));
        choose(pay, "alipay");
        int[] at = new int[2];
        pay.findViewById(R.id.btn_pay).getLocationOnScreen(at);
        assertTrue(at[1] + pay.findViewById(R.id.btn_pay).getHeight() <= pay.getWindow().getDecorView().getHeight()); // 确认支付 on the screen, under the list

        // The toast count is taken before paying, so the wait below detects the toast raised by
        // the unanswered first attempt.
        int toasts = ShadowToast.shownToastCount();
        pay.findViewById(R.id.btn_pay).performClick();
        Ui.until(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("待支付", status(uid, order));
        assertFalse(pay.isFinishing());

        // resultStatus 9000 is Alipay's paid status, so this second attempt succeeds.
        PayTask.setNextResult("resultStatus={9000};memo={};result={}");
        pay.findViewById(R.id.btn_pay).performClick();
        Ui.until(pay::isFinishing);
        assertEquals("待发货", status(uid, order));
    }

    /** J44 by a web bank (psbc): the stand-in's bank page names the bank and the order, which stays unpaid until the bank reports it. */
    @Test
    public void aWebBankOpensItsPageAndTheOrderStaysUnpaid() throws Exception {
        String uid = loginOnScreen();
        address(uid);
        JSONObject order = placeOrder(uid, "3003", 1);
        PayActivity_ pay = payScreen(Ui.open(PayActivity_.intent(RuntimeEnvironment.getApplication())
                .orderCode(order.getString("orderCode")).orderId(order.getString("id")).get()));
        // psbc must be one of the five listed styles, or choose cannot find it.
        choose(pay, "psbc");
        pay.findViewById(R.id.btn_pay).performClick();
        Intent web = Ui.nextStarted(pay);
        assertEquals(PayWebActivity_.class.getName(), web.getComponent().getClassName());
        // The page address comes in the url extra. With \A as the delimiter, Scanner returns the
        // whole stream as one token.
        String page = new Scanner(new URL(web.getStringExtra("url")).openStream(), "UTF-8").useDelimiter("\\A").next();
        // The page must name the bank and carry the order code after ordersn:, matching the order
        // placed above.
        assertTrue(page, page.contains("邮储银行") && page.contains("ordersn:" + order.getString("orderCode")));
        assertEquals("待支付", status(uid, order));
    }

    /**
     * Three lists are opened from the me tab. All orders must show both orders, the to-ship list
     * only the paid one, and the to-receive list none, with its loading view still visible.
     */
    @Test
    public void myOrdersAreListedByStatus() throws Exception {
        String uid = loginOnScreen();
        address(uid);
        JSONObject paid = placeOrder(uid, "2001", 2);
        placeOrder(uid, "3003", 1);
        // Only the 2001 order is paid, so the 3003 order stays 待支付 and is counted only in the full
        // list.
        pay(uid, paid);
        HomeActivity_ home = Ui.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity_.class));
        home.findViewById(R.id.rr_tab_user).performClick();
        // The condition is met only once the user tab's views exist.
        Ui.until(() -> home.findViewById(R.id.rl_order) != null);
        home.findViewById(R.id.rl_order).performClick();
        OrderActivity_ all = Ui.open(Ui.nextStarted(home));
        Ui.until(() -> orderRows(all) == 2);
        home.findViewById(R.id.menu_send_count).performClick();
        OrderActivity_ toShip = Ui.open(Ui.nextStarted(home));
        Ui.until(() -> orderRows(toShip) == 1);
        home.findViewById(R.id.menu_NoReceipt).performClick();
        OrderActivity_ toReceive = Ui.open(Ui.nextStarted(home));
        // orderRows returns -1 until an adapter is set, so a count of 0 means the page loaded and
        // holds no rows.
        Ui.until(() -> toReceive.findViewById(R.id.loading) != null && orderRows(toReceive) == 0 && page(toReceive).getView().findViewById(R.id.loading).getVisibility() == View.VISIBLE);
    }

    /**
     * An unpaid order offers cancel and no receipt confirmation. Cancelling with the first reason
     * marks it 已取消. A paid order offers confirmation only after the backend ships it, and
     * confirming marks it 已完成.
     */
    @Test
    public void orderDetailsCancelAnUnpaidOrderAndConfirmAShippedOneOnly() throws Exception {
        String uid = loginOnScreen();
        address(uid);
        JSONObject unpaid = placeOrder(uid, "3003", 1);
        OrderDetailActivity_ details = Ui.open(OrderDetailActivity_.intent(RuntimeEnvironment.getApplication()).orderId(unpaid.getString("id")).get());
        assertEquals("订单详情", Ui.text(details, R.id.tv_title));
        // The cancel button must show text before the check goes on. showsText also requires the
        // view and its children to be on screen.
        Ui.until(() -> shown(details) && showsText(details.findViewById(R.id.order_detail_cancel)));
        assertEquals("上海 上海市 徐汇区 示例路1号", Ui.text(details, R.id.order_detail_address));
        assertFalse(showsText(details.findViewById(R.id.order_detail_sure))); // an unshipped order can't be confirmed as received
        details.findViewById(R.id.order_detail_cancel).performClick();
        // The cancel reasons come in a popup window. The application's shadow records the latest
        // one shown.
        View reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView list = (ListView) reasons.findViewById(R.id.lv_reason);
        // The first reason is picked by an item click with a freshly built row view, then sent
        // with the popup's submit button.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        reasons.findViewById(R.id.btn_submit).performClick();
        Ui.until(() -> "已取消".equals(status(uid, unpaid)));

        JSONObject shipped = placeOrder(uid, "2001", 1);
        pay(uid, shipped);
        OrderDetailActivity_ unshipped = Ui.open(OrderDetailActivity_.intent(RuntimeEnvironment.getApplication()).orderId(shipped.getString("id")).get());
        Ui.until(() -> shown(unshipped));
        assertFalse(showsText(unshipped.findViewById(R.id.order_detail_sure))); // paid, not yet shipped
        // The backend marks the paid order shipped, and its answer is asserted true before the
        // screen is reopened.
        assertTrue(SupuTestRunner.backend().shipOrder(shipped.getString("id")));
        // A new detail screen is opened because the earlier one loaded the order before it was
        // shipped.
        OrderDetailActivity_ received = Ui.open(OrderDetailActivity_.intent(RuntimeEnvironment.getApplication()).orderId(shipped.getString("id")).get());
        Ui.until(() -> shown(received) && showsText(received.findViewById(R.id.order_detail_sure)));
        assertFalse(showsText(received.findViewById(R.id.order_detail_cancel)));
        received.findViewById(R.id.order_detail_sure).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Ui.until(() -> "已完成".equals(status(uid, shipped)));
    }

    /** A goods received alone and in a suit of the same order waits for one review: the me tab's 待评价 and the list count it once. */
    @Test
    public void aGoodsBoughtAloneAndInASuitIsReviewedOnce() throws Exception {
        String uid = loginOnScreen();
        address(uid);
        addSuit(uid); // the suit S1: 1001 + 3001
        JSONObject order = placeOrder(uid, "1001", 1); // and 1001 alone, in the same order
        pay(uid, order);
        // The order is shipped, then completed by the member's own completeOrder post, so its
        // goods wait for review.
        SupuTestRunner.backend().shipOrder(order.getString("id"));
        postAs(uid, "Order/completeOrder", "orderId=" + order.getString("id"));
        HomeActivity_ home = Ui.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity_.class));
        home.findViewById(R.id.rr_tab_user).performClick();
        Ui.until(() -> home.findViewById(R.id.ll_to_evaluation) != null);
        // The badge is the second child of the 待评价 entry's parent.
        TextView badge = (TextView) ((ViewGroup) home.findViewById(R.id.ll_to_evaluation).getParent()).getChildAt(1);
        Ui.until(() -> badge.isShown() && badge.getText().length() > 0);
        assertEquals("2", badge.getText().toString()); // 1001 and 3001, not 1001 twice
        home.findViewById(R.id.menu_to_evaluation).performClick();
        ToEvaluateActivity_ toEvaluate = Ui.open(Ui.nextStarted(home));
        ViewPager pager = (ViewPager) toEvaluate.findViewById(R.id.pager);
        // The pager's first page is reached through its adapter's instantiateItem at position 0,
        // and its list is taken from that fragment's view.
        RecyclerView rows = (RecyclerView) ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.rv_toevaluate_list);
        Ui.until(() -> rows.getAdapter() != null);
        // The list must hold two goods, the same count the badge showed.
        assertEquals(2, ((ToEvaluateGoodsAdapter) rows.getAdapter()).getBasicItemCount());
    }

    @Test
    public void logisticsOfAShippedOrderListTheStepsAndCallTheCourier() throws Exception {
        String uid = loginOnScreen();
        address(uid);
        JSONObject order = placeOrder(uid, "2001", 1);
        pay(uid, order);
        SupuTestRunner.backend().shipOrder(order.getString("id"));
        OrderDetailActivity_ details = Ui.open(OrderDetailActivity_.intent(RuntimeEnvironment.getApplication()).orderId(order.getString("id")).get());
        // The logistics button must be visible once the details of the shipped order have loaded.
        Ui.until(() -> shown(details) && details.findViewById(R.id.order_detail_wuliu).getVisibility() == View.VISIBLE);
        details.findViewById(R.id.order_detail_wuliu).performClick();
        LogisticActivity_ logistic = Ui.open(Ui.nextStarted(details));
        RecyclerView steps = (RecyclerView) logistic.findViewById(R.id.recycle_view);
        // Three tracking steps are listed for the shipped order.
        Ui.until(() -> steps.getAdapter() != null && steps.getAdapter().getItemCount() == 3);
        steps.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        steps.layout(0, 0, 480, 2000);
        // The rows are laid out by the measure and layout pass above, so child 0 exists. A click
        // on the first step starts a call to the courier.
        steps.getChildAt(0).performClick();
        Intent call = shadowOf(logistic).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900001111", call.getDataString());
    }

    @Test
    public void splitCheckoutOrdersArePaidOneByOne() throws Exception {
        String uid = loginOnScreen();
        address(uid);
        JSONObject first = placeOrder(uid, "2001", 1), second = placeOrder(uid, "3003", 2);
        ArrayList<OrderBean> orders = new ArrayList<>();
        // Both orders are parsed into OrderBean with Gson and given to the list screen in its
        // orderList extra.
        orders.add(new Gson().fromJson(first.toString(), OrderBean.class));
        orders.add(new Gson().fromJson(second.toString(), OrderBean.class));
        OrderListActivity_ list = Ui.open(OrderListActivity_.intent(RuntimeEnvironment.getApplication()).orderList(orders).get());
        assertEquals("订单列表", Ui.text(list, R.id.tv_title));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_order_list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 2000);
        // Row 1 holds the second order, so its pay button must start the pay screen for the 3003
        // order.
        rows.getChildAt(1).findViewById(R.id.item_button_pay).performClick();
        Intent payIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(second.getString("id"), payIntent.getStringExtra("orderId"));

        PayActivity_ pay = payScreen(Ui.open(payIntent));
        PayTask.setNextResult("resultStatus={9000};memo={};result={}");
        pay.findViewById(R.id.btn_pay).performClick();
        Ui.until(pay::isFinishing);
        assertEquals("待发货", status(uid, second));
        // Robolectric does not deliver an activity result on its own, so the pay screen's code and
        // intent are handed to the list here. The paid row then drops out, leaving one.
        shadowOf(list).receiveResult(payIntent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        assertEquals(1, rows.getAdapter().getItemCount());
        // The first order is untouched by paying the second.
        assertEquals("待支付", status(uid, first));
    }

    /**
     * 2001 plus two of 3003 sum to 126.80, that is 99 + 2 × 13.90. The test picks 在线支付, sets a
     * company invoice titled 示例公司 and submits. The stored order must carry that amount, both goods
     * lines and the invoice.
     */
    @Test
    public void checkoutScreenTakesPaymentAndSubmitsTheCart() throws Exception {
        String uid = loginOnScreen();
        address(uid);
        postAs(uid, "Order/saveShopTrolley", "goodsId=2001&goodsNum=1");
        postAs(uid, "Order/saveShopTrolley", "goodsId=3003&goodsNum=2");
        // The server cart is read back and parsed into CartBean, which the checkout screen takes
        // in its cart extra.
        CartBean cart = new Gson().fromJson(postAs(uid, "Order/getShopTrolleyListByUsrId", "").getJSONObject("data").toString(), CartBean.class);
        ComputeActivity_ compute = Ui.open(ComputeActivity_.intent(RuntimeEnvironment.getApplication()).cart(cart).get());
        TextView sum = (TextView) compute.findViewById(R.id.compute_sumAmount);
        Ui.until(() -> sum.getText().toString().contains("126.80"));
        assertEquals("运费", ((TextView) ((ViewGroup) compute.findViewById(R.id.tv_compute_freight).getParent()).getChildAt(0)).getText().toString());

        Intent[] started = new Intent[1];
        Ui.until(() -> { // the address arrives in its own request; until then the screen asks for one
            compute.findViewById(R.id.view_payment).performClick();
            // Each round clicks the payment row and takes any started intent. The assignment keeps
            // that intent for use after the wait ends.
            return (started[0] = shadowOf(compute).getNextStartedActivity()) != null;
        });
        Intent choose = started[0];
        PaymentActivity_ payment = Ui.open(choose);
        ListView styles = (ListView) payment.findViewById(R.id.lv_payment);
        // Only one payment style is offered on this screen.
        Ui.until(() -> styles.getAdapter() != null && styles.getAdapter().getCount() == 1);
        styles.performItemClick(styles.getAdapter().getView(0, null, styles), 0, 0);
        payment.findViewById(R.id.btn_confirm).performClick();
        // The payment screen's result is handed back to the checkout screen, since Robolectric
        // does not deliver it.
        shadowOf(compute).receiveResult(choose, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        assertEquals("在线支付", ((TextView) compute.findViewById(R.id.tv_payment)).getText().toString());

        compute.findViewById(R.id.view_invoice).performClick();
        Intent edit = shadowOf(compute).getNextStartedActivity();
        InvoiceEditActivity_ invoice = Ui.open(edit);
        GridView types = (GridView) invoice.findViewById(R.id.gv_invoice_type);
        Ui.until(() -> types.getAdapter() != null && types.getAdapter().getCount() == 2);
        // Position 1 is the second invoice type. The test then types the title field for it.
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        ((EditText) invoice.findViewById(R.id.et_invoice_tt)).setText("示例公司");
        Ui.tap(invoice.findViewById(R.id.btn_invoice_submit)); // 确定 within reach of a touch under the invoice types
        // The invoice result is fed back the same way as the payment one.
        shadowOf(compute).receiveResult(edit, shadowOf(invoice).getResultCode(), shadowOf(invoice).getResultIntent());

        compute.findViewById(R.id.compute_submit).performClick();
        Intent details = Ui.nextStarted(compute);
        assertEquals(OrderDetailActivity_.class.getName(), details.getComponent().getClassName());
        // The stored order is read back through Order/getDetails with the id that the detail
        // screen's intent carries.
        JSONObject order = postAs(uid, "Order/getDetails", "orderId=" + details.getStringExtra("orderId")).getJSONObject("data");
        assertEquals("126.80", order.getString("orderAmount"));
        assertEquals(2, order.getJSONArray("orderGoodsDetails").length());
        assertTrue(order.getBoolean("isNeedInvoice"));
        assertEquals("示例公司", order.getString("invoiceInfo"));
    }

    /** J44: WeChat Pay answers through WXPayEntryActivity: cancelled unless the provider answers paid, which reaches PayActivity and the order. */
    @Test
    public void wechatPayAnswersThroughItsEntryScreen() throws Exception {
        String uid = loginOnScreen();
        address(uid);
        JSONObject order = placeOrder(uid, "3003", 3);
        PayActivity_ pay = payScreen(Ui.open(PayActivity_.intent(RuntimeEnvironment.getApplication())
                .orderCode(order.getString("orderCode")).orderId(order.getString("id")).get()));
        choose(pay, "wechat");
        // The WeChat app is reported as installed for this test only. The finally block resets the
        // flag so later tests do not see it.
        WXAPIFactory.setWXAppInstalled(true);
        try {
            pay.findViewById(R.id.btn_pay).performClick();
            // With no answer set, the entry screen finishes at once and the pay screen reports a
            // cancelled payment.
            assertTrue(Ui.open(Ui.nextStarted(pay)).isFinishing());
            assertEquals("您已取消了本次订单的支付", Ui.toast());
            assertFalse(pay.isFinishing());
            assertEquals("待支付", status(uid, order));

            // 0 is WeChat's success code, and the notify address lets the backend learn the order
            // is paid.
            WXAPIFactory.setNextPayResult(0, SupuTestRunner.backend().mobileBaseUrl() + "payment/notify");
            pay.findViewById(R.id.btn_pay).performClick();
            Ui.open(Ui.nextStarted(pay));
            assertEquals("支付成功", Ui.toast());
            Ui.until(pay::isFinishing);
            assertEquals("待发货", status(uid, order));
        } finally {
            WXAPIFactory.setWXAppInstalled(false);
        }
    }

    // ---- helpers ----

    /** The pay screen, once it lists the stand-in's five payment styles. */
    private static PayActivity_ payScreen(PayActivity_ pay) {
        // Five styles must be listed before choose can run, since choose reads the adapter's
        // items.
        ListView styles = (ListView) pay.findViewById(R.id.lv_pay);
        Ui.until(() -> styles.getAdapter() != null && styles.getAdapter().getCount() == 5);
        return pay;
    }

    /** Picks the payment style with this key in the pay screen's list. */
    private static void choose(PayActivity_ pay, String key) {
        ListView styles = (ListView) pay.findViewById(R.id.lv_pay);
        // Linear search by pay key. The loop stops only on a match, so the key must be in the
        // list.
        int i = 0;
        while (!key.equals(((PayStyleBean) styles.getAdapter().getItem(i)).getPayKey())) i++;
        // The click passes the built row view, with position and id both set to the index found.
        styles.performItemClick(styles.getAdapter().getView(i, null, styles), i, i);
    }

    /**
     * The detail screen counts as loaded once its order-number text starts with 订单号.
     */
    private static boolean shown(OrderDetailActivity_ details) {
        return ((TextView) details.findViewById(R.id.order_detail_orderSN)).getText().toString().startsWith("订单号");
    }

    /** Whether a view shows any text on the screen, itself or through a child. */
    private static boolean showsText(View v) {
        // A view that is not shown counts as empty. A TextView counts by its own text. Any other
        // group is searched depth first and returns true on the first child with text.
        if (!v.isShown()) return false;
        if (v instanceof TextView) return ((TextView) v).getText().length() > 0;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++)
            if (showsText(((android.view.ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    /**
     * Counts the rows on the order page now shown. -1 while no adapter is set, so a wait for 0 is
     * not met before the data loads.
     */
    private static int orderRows(OrderActivity_ orders) {
        RecyclerView rows = (RecyclerView) page(orders).getView().findViewById(R.id.rv_order_list);
        return rows.getAdapter() == null ? -1 : ((OrderAdapter) rows.getAdapter()).getBasicItemCount();
    }

    /**
     * instantiateItem at the pager's current position returns the fragment of the page on screen.
     */
    private static Fragment page(OrderActivity_ orders) {
        ViewPager pager = (ViewPager) orders.findViewById(R.id.pager);
        return (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    /** An order of one goods placed at the stand-in (cart row, submit, cache key). */
    public static JSONObject placeOrder(String uid, String goodsId, int n) throws Exception {
        postAs(uid, "Order/saveShopTrolley", "goodsId=" + goodsId + "&goodsNum=" + n);
        // Order/submit with no parameters orders the whole server cart, so rows already in it,
        // such as a suit added before, join this order. The first key in data is then used as the
        // orderCode.
        String key = postAs(uid, "Order/submit", "").getJSONArray("data").getString(0);
        return postAs(uid, "Order/getOrderStatusByCache", "orderCode=" + key).getJSONObject("data").getJSONObject("order");
    }

    /** Pays an order as the provider would report it to the stand-in (payment data, then notify). */
    static void pay(String uid, JSONObject order) throws Exception {
        // For alipay, getPayParams returns a payData string. The regex keeps the text between the
        // quotes after pay_token=, so pay_token="abc" gives abc. That token is posted to
        // payment/notify with TRADE_SUCCESS and no member id.
        String data = postAs(uid, "Order/getPayParams", "orderId=" + order.getString("id") + "&onLineStyle=alipay").getJSONObject("data").getString("payData");
        String token = data.replaceAll(".*pay_token=\"([^\"]*)\".*", "$1");
        postAs(null, "payment/notify", "pay_token=" + token + "&trade_status=TRADE_SUCCESS");
    }

    static String status(String uid, JSONObject order) throws Exception {
        // orderUserDes is the status text the member sees. In these tests it is 待支付, 待发货, 已取消 or
        // 已完成.
        return postAs(uid, "Order/getDetails", "orderId=" + order.getString("id")).getJSONObject("data").getJSONObject("orderRefStatus").getString("orderUserDes");
    }

    static void address(String uid) {
        // The consignee 张三, mobile 13800000000, in 徐汇区. The checkout and detail tests read these
        // values back.
        postAs(uid, "memberAddress/addConsignee", "consignee=张三&mobile=13800000000&address=示例路1号&provinceName=上海&cityName=上海市&areaName=徐汇区&areaID=310104");
    }

    /** The checkout popup that the cart tab's checkout button opens. */
    private static View checkout(FragmentCart_ cart) {
        // The popup that the click opens is the latest one recorded by the application's shadow,
        // and its content view is returned.
        cart.getView().findViewById(R.id.btn_compute).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Home, its cart tab, shown once its checkout button reads {@code compute}. */
    private static FragmentCart_ cartTab(String compute) {
        // A new home screen is opened for each call, so a second checkout in one test gets a fresh
        // cart fragment.
        HomeActivity_ home = Ui.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity_.class));
        home.findViewById(R.id.rr_tab_cart).performClick();
        FragmentCart_ cart = shownCart(home);
        // The wait on the button's text makes sure the cart rows posted before have loaded before
        // checkout.
        Ui.until(() -> ((TextView) cart.getView().findViewById(R.id.btn_compute)).getText().toString().equals(compute));
        return cart;
    }
}
