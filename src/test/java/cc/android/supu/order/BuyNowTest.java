/*
 * Buys goods 1006 through its buy-now popup on the goods details screen and checks what the popup
 * shows, refuses and sends. details() opens that screen and waits for the goods to load, buyNow()
 * sets the number in the spec popup and taps its button, and shown() hands back the newest popup's
 * content. Each test then opens the address, customs, payment or coupon panel by tapping its row,
 * fills it in and confirms it with its button. Last, it submits and checks the toast, the activity
 * started, or the order the server now holds. Preferences are wiped before each test, so no login
 * carries over.
 */
package cc.android.supu.order;

import static cc.android.supu.Ui.loginOnScreen;
import static cc.android.supu.Ui.postAs;
import static cc.android.supu.Ui.toast;
import static cc.android.supu.order.OrderTest.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cc.android.supu.R;
import cc.android.supu.Ui;
import cc.android.supu.activity.GoodDetailsActivity_;
import cc.android.supu.activity.PayActivity_;
import cc.android.supu.adapter.ConsigneeAddressAdapter;
import cc.android.supu.adapter.TicketSelectAdapter;
import cc.android.supu.testhost.SupuTestRunner;
import cc.android.supu.util.AppPrefs;

/** J43: buy now from the goods details (ImmediateOrderPopup), against the stand-in backend. */
@RunWith(SupuTestRunner.class)
public class BuyNowTest {

    /** Direct-mail goods the stand-in sells by "buy now" only. */
    private static final String GOODS = "1006";

    @Before
    public void fresh() {
        // Clears everything an earlier test saved in the shared preferences singleton, the login
        // included.
        AppPrefs.getInstance().clearAll();
        // Set after clearAll, which would otherwise leave this flag unset too.
        AppPrefs.getInstance().setFirstLaunchDone();
    }

    @Test
    public void buyNowTakesAddressPaymentAndCustomsThenOpensPayment() throws Exception {
        // The returned uid is what the server calls below act as.
        String uid = loginOnScreen();
        // Gives the member an address. Without it the popup shows 添加收货地址 and refuses to submit, as
        // the next test checks.
        address(uid);
        GoodDetailsActivity_ details = details();
        View popup = buyNow(details, "2"); // J43: the number chosen in the spec popup is the number bought now
        TextView amount = (TextView) popup.findViewById(R.id.tv_amount);
        Ui.until(() -> amount.getText().toString().contains("300.00")); // 2 × 150, its bargain price (free freight from 299); its 11.9% tax, 35.70, is within ¥50 and not charged
        // The default address is shown with its consignee first and then the mobile number.
        assertTrue(text(popup, R.id.tv_address).startsWith("张三 13800000000"));
        View panel = popup.findViewById(R.id.sv_clearance), name = popup.findViewById(R.id.tv_goods_name);
        // The customs panel starts where view_top ends and reaches the popup's bottom edge.
        assertTrue(popup.findViewById(R.id.view_top).getBottom() == panel.getTop() && panel.getBottom() == popup.getHeight()); // the panel at the foot
        int[] at = new int[2], img = new int[2];
        name.getLocationOnScreen(at);
        popup.findViewById(R.id.img_goods).getLocationOnScreen(img);
        // Same top as the picture, and its left edge at or past the picture's right edge.
        assertTrue(at[1] == img[1] && at[0] >= img[0] + popup.findViewById(R.id.img_goods).getWidth()); // the goods name beside its picture
        // Each amount's label is the first child of the amount's parent, so it is read from the
        // same row as its value.
        assertEquals("运费", ((TextView) ((android.view.ViewGroup) popup.findViewById(R.id.tv_amount_shipping).getParent()).getChildAt(0)).getText().toString());
        assertEquals("商品金额", ((TextView) ((android.view.ViewGroup) popup.findViewById(R.id.tv_amount_goods).getParent()).getChildAt(0)).getText().toString());
        assertEquals("合计", ((TextView) ((android.view.ViewGroup) amount.getParent()).getChildAt(0)).getText().toString());

        // Opening the customs panel is what shows the name and ID fields.
        popup.findViewById(R.id.ll_clearance_default).performClick();
        assertFalse(popup.findViewById(R.id.tv_positive_camera).isShown()); // no ID photos for a seller that asks none
        ((EditText) popup.findViewById(R.id.et_clearance_name)).setText("张三");
        ((EditText) popup.findViewById(R.id.et_clearance_num)).setText("310104199001011234");
        // Confirms the customs entry. An 18-digit number is taken here; a 14-digit one is refused
        // in the next test.
        popup.findViewById(R.id.btn_clearance).performClick();

        popup.findViewById(R.id.ll_payment_default).performClick();
        ListView styles = (ListView) popup.findViewById(R.id.lv_payment);
        // The payment styles load after the panel opens, so the row is tapped only once the list
        // has one.
        Ui.until(() -> styles.getAdapter() != null && styles.getAdapter().getCount() > 0);
        Ui.tap(styles.getChildAt(0)); // a touch on the row, as the user's finger lands on it, after the customs panel too (its middle fell on 确定 under a 48 px list)
        assertTrue(((CheckBox) styles.getChildAt(0).findViewById(R.id.cb_is_select)).isChecked()); // its tick follows
        // Confirms the ticked style, and the popup's payment row then names it.
        popup.findViewById(R.id.btn_payment).performClick();
        assertEquals("在线支付", text(popup, R.id.tv_payment));

        // Submitting asks first in a MaterialDialog. Only its positive button places the order and
        // starts PayActivity_.
        popup.findViewById(R.id.btn_submit).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Intent pay = Ui.nextStarted(details);
        assertEquals(PayActivity_.class.getName(), pay.getComponent().getClassName());
        // The order is read back from the server by the orderId extra that PayActivity_ got. The
        // server must agree with the popup: 300.00 with no tax added, the customs number and 2
        // goods.
        JSONObject order = postAs(uid, "Order/getDetails", "orderId=" + pay.getStringExtra("orderId")).getJSONObject("data");
        assertEquals("300.00", order.getString("orderAmount"));
        assertEquals("310104199001011234", order.getString("passportUserIDNum"));
        assertEquals(2, order.getInt("goodsNum"));
        assertEquals(GOODS, order.getJSONArray("orderGoodsDetails").getJSONObject(0).getString("goodsId"));
    }

    @Test
    public void buyNowNeedsAnAddressAndCustomsAndStopsWhenTheServerIsOutOfStock() throws Exception {
        String uid = loginOnScreen();
        // A member with no address yet, buying 1.
        View popup = buyNow(details(), "1");
        // Waits for both the empty address row and a loaded amount, so the submit below is refused
        // for the address alone.
        Ui.until(() -> "添加收货地址".equals(text(popup, R.id.tv_address)) && text(popup, R.id.tv_amount).length() > 0);
        // No confirm dialog comes up. The toast is the whole answer.
        popup.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择收货地址", toast());
        // The empty-list text stays hidden until the address row is tapped and the list loads with
        // nothing in it.
        assertFalse(popup.findViewById(R.id.tv_address_empty).isShown()); // the address list opens from its row
        Ui.tap(popup.findViewById(R.id.ll_address_default));
        Ui.until(() -> popup.findViewById(R.id.tv_address_empty).isShown());

        address(uid);
        // A fresh details screen and popup, so the address just added is loaded.
        View again = buyNow(details(), "1");
        Ui.until(() -> text(again, R.id.tv_address).startsWith("张三"));
        again.findViewById(R.id.btn_submit).performClick();
        // The address now passes, and the missing customs entry is what stops the submit.
        assertEquals("请完善清关信息", toast());
        again.findViewById(R.id.ll_clearance_default).performClick();
        ((EditText) again.findViewById(R.id.et_clearance_name)).setText("张三");
        ((EditText) again.findViewById(R.id.et_clearance_num)).setText("31010419900101");
        again.findViewById(R.id.btn_clearance).performClick();
        // 31010419900101 has 14 digits, so it is refused.
        assertEquals("请输入有效的18位身份证号码", toast());
        ((EditText) again.findViewById(R.id.et_clearance_num)).setText("310104199001011234");
        again.findViewById(R.id.btn_clearance).performClick();

        // Another member buys what is left before this one submits.
        String other = Ui.register(Ui.phone(), "secret1").optString("userId");
        address(other);
        // Reads how many are left now, so the other member's order takes all of them whatever
        // earlier orders used.
        int left = postAs(null, "Goods/id", "goodsId=" + GOODS).getJSONObject("data").getInt("stock");
        String key = postAs(other, "Order/createImmediateOrder", "goodsId=" + GOODS + "&goodNum=" + left
                + "&realName=李四&passportCartID=310104199001015678").getString("data");
        // createImmediateOrder returns a key, not the order. getOrderStatusByCache turns that key
        // into the order id needed to cancel.
        String taken = postAs(other, "Order/getOrderStatusByCache", "orderCode=" + key).getJSONObject("data").getJSONObject("order").getString("id");
        // The finally cancels the other member's order and gives its stock back, even when an
        // assertion below fails.
        try {
            // Counted before the submit, so the wait below ends on the new toast and not on the
            // earlier customs one.
            int toasts = ShadowToast.shownToastCount();
            again.findViewById(R.id.btn_submit).performClick();
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
            Ui.until(() -> ShadowToast.shownToastCount() > toasts);
            assertTrue(toast(), toast().endsWith("库存不足"));
            // Nothing was started, so no payment screen opens for a refused order.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            postAs(other, "Order/cancel", "orderId=" + taken);
        }
    }

    /** J43: the coupon applied and the address chosen show ticked when their panels open again, so an untouched 确定 keeps them (they came unticked: 确定 dropped the coupon, ¥300.00 again, and answered 请选择收货地址). */
    @Test
    public void thePanelsShowTheChoicesMadeWhenOpenedAgain() throws Exception {
        String uid = loginOnScreen();
        address(uid);
        // Binds coupon CP5B to this member, so it is the single coupon the panel lists.
        postAs(uid, "Tickets/BindTicket", "ticketCode=CP5B");
        View popup = buyNow(details(), "2");
        TextView amount = (TextView) popup.findViewById(R.id.tv_amount);
        Ui.until(() -> amount.getText().toString().contains("300.00"));
        ListView coupons = (ListView) popup.findViewById(R.id.lv_ticket);
        popup.findViewById(R.id.ll_ticket_default).performClick();
        Ui.until(() -> coupons.getAdapter() != null && coupons.getAdapter().getCount() == 1);
        // A fresh row view is passed in to pick row 0, CP5B.
        coupons.performItemClick(coupons.getAdapter().getView(0, null, coupons), 0, 0);
        popup.findViewById(R.id.btn_ticket).performClick();
        // 300.00 less the coupon's ¥5 comes to 295.00.
        Ui.until(() -> amount.getText().toString().contains("295.00"));
        assertTrue(text(popup, R.id.tv_ticket_des).equals("¥5") && popup.findViewById(R.id.tv_ticket_des).isShown()); // what the coupon takes off
        // Reopening the panel installs a new adapter. Waiting for an instance other than this one
        // makes sure the check reads the reloaded list.
        Object first = coupons.getAdapter();
        popup.findViewById(R.id.ll_ticket_default).performClick();
        Ui.until(() -> coupons.getAdapter() != first);
        // The reloaded list comes up with the applied coupon already selected.
        assertEquals("CP5B", ((TicketSelectAdapter) coupons.getAdapter()).getSelectedTicket().getTicketCode());
        // Confirmed untouched, the applied coupon stays.
        popup.findViewById(R.id.btn_ticket).performClick();
        ListView addresses = (ListView) popup.findViewById(R.id.lv_address);
        popup.findViewById(R.id.ll_address_default).performClick();
        Ui.until(() -> addresses.getAdapter() != null);
        // The address panel likewise opens with the consignee already chosen selected.
        assertEquals("张三", ((ConsigneeAddressAdapter) addresses.getAdapter()).getSelectedConsignee().getConsignee());
    }

    /** J43: the ID-card photo picked from the buy-now popup comes back into it. */
    @Test
    public void theIdCardPhotoPickedComesBackToThePopup() throws Exception {
        loginOnScreen();
        GoodDetailsActivity_ details = details();
        View popup = buyNow(details, "1");
        // The rl_positive row starts an activity to pick the photo, and its intent is taken next.
        popup.findViewById(R.id.rl_positive).performClick();
        Intent choose = Ui.nextStarted(details);
        File photo = Ui.png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "front.png"));
        // The result goes to the details activity that shows the popup, carrying a PNG from the
        // cache directory as bitmapPath.
        shadowOf(details).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("bitmapPath", photo.getPath()));
        // Once a photo is there, the camera prompt is hidden and tv_positive is shown in its
        // place.
        assertEquals(View.GONE, popup.findViewById(R.id.tv_positive_camera).getVisibility());
        assertEquals(View.VISIBLE, popup.findViewById(R.id.tv_positive).getVisibility());
    }

    // ---- helpers ----

    /** The goods details as its callers open them, loaded. */
    private static GoodDetailsActivity_ details() {
        // Opened by goods id, as the goods' callers open it.
        GoodDetailsActivity_ d = Ui.open(GoodDetailsActivity_.intentFor(RuntimeEnvironment.getApplication()).goodsId(GOODS).get());
        // The title holds 澳洲版 only once the goods has loaded, so the popups below act on loaded
        // data.
        Ui.until(() -> text(d.getWindow().getDecorView(), R.id.tv_title).contains("澳洲版"));
        return d;
    }

    /** Opens the spec popup, whose button reads "直接购买" for this goods, chooses the number and taps it: the buy-now popup. */
    private static View buyNow(GoodDetailsActivity_ details, String number) {
        // For this goods, btn_add_cart opens the spec popup rather than adding to the cart.
        details.findViewById(R.id.btn_add_cart).performClick();
        ((EditText) shown().findViewById(R.id.et_number)).setText(number);
        Button direct = (Button) shown().findViewById(R.id.add_cart);
        // A goods also sold through the cart would fail here instead of being put in the cart.
        assertEquals("直接购买", direct.getText().toString());
        direct.performClick();
        // After the tap, the newest popup is the buy-now one.
        return shown();
    }

    /** The popup just shown; its slide-up animation is ended, since the test clock stands still. */
    private static View shown() {
        // The application's latest PopupWindow is the one this test just opened.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Ended by hand, because the animation would not finish on a clock that stands still.
        content.findViewById(R.id.view_bottom).clearAnimation();
        return content;
    }

    /**
     * A missing id or a view that is not a TextView fails here with an exception.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
