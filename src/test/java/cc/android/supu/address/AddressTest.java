/*
 * Drives the address screens end to end against a logged-in user. It covers the user-centre
 * address book (add, edit, set default, delete), picking an address for checkout through an
 * activity result, the form's validation toasts, and the inline new-address panel of the two
 * checkout popups. Tests either navigate from the welcome screen or open an activity from its
 * intent, and they seed or read the server's address book with Ui.post calls to the memberAddress
 * endpoints. In the helpers, add fills the form, pickArea drives the area drawer, and save submits
 * it. finished then hands the result back to the book and waits until the book has swapped in a
 * new adapter, so every check after it reads the reloaded list.
 */
package cc.android.supu.address;

import static cc.android.supu.Ui.post;
import static cc.android.supu.Ui.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import cc.android.supu.R;
import cc.android.supu.Ui;
import cc.android.supu.activity.AddressActivity_;
import cc.android.supu.activity.AddressDetailsActivity_;
import cc.android.supu.activity.GoodDetailsActivity_;
import cc.android.supu.activity.HomeActivity_;
import cc.android.supu.activity.WelcomeActivity_;
import cc.android.supu.bean.ConsigneeBean;
import cc.android.supu.cart.CartTest;
import cc.android.supu.testhost.SupuTestRunner;
import cc.android.supu.util.AppPrefs;

/** J50 address book with the area picker, J51 picking an address for checkout. */
@RunWith(SupuTestRunner.class)
public class AddressTest {

    @Before
    public void loggedInUser() throws Exception {
        // Prefs are wiped before each test so no state from an earlier test reaches the welcome
        // screen or the login.
        AppPrefs.getInstance().clearAll();
        // With first launch marked done, the welcome screen's next started activity is the home
        // screen, which the first test opens directly.
        AppPrefs.getInstance().setFirstLaunchDone();
        cc.android.supu.database.DatabaseHelper.copyDbFromRaw(); // the area table, as WelcomeActivity ships it at start
        Ui.login();
    }

    @Test
    public void addEditDeleteAddressesFromTheUserCentre() {
        WelcomeActivity_ welcome = Robolectric.buildActivity(WelcomeActivity_.class).setup().get();
        // The intent the welcome screen started is opened as the home activity; Ui.open must
        // receive the HomeActivity_ intent for the assignment to hold.
        HomeActivity_ home = Ui.open(Ui.nextStarted(welcome));
        home.findViewById(R.id.rr_tab_user).performClick();
        // The user tab's views appear only after the click is processed, so the address row is
        // awaited before it is clicked.
        Ui.until(() -> home.findViewById(R.id.rl_address) != null);
        home.findViewById(R.id.rl_address).performClick();
        AddressActivity_ book = Ui.open(Ui.nextStarted(home));
        // Window focus is reported by hand before the list is awaited; the list's adapter is
        // checked only after this call.
        book.onWindowFocusChanged(true);
        Ui.until(() -> list(book).getAdapter() != null);
        // A freshly logged-in user starts with an empty book, so later counts and positions are
        // exact.
        assertEquals(0, list(book).getAdapter().getItemCount());

        // Area indexes 0,0,0 and 0,0,1 choose the first province and city for both addresses, and
        // the first or second district.
        add(book, "张三", "13800000001", 0, 0, 0);
        add(book, "李四", "13800000002", 0, 0, 1);
        assertEquals(2, list(book).getAdapter().getItemCount());
        ConsigneeBean first = addr(book, 0), second = addr(book, 1);
        // The first address is expected to come out as the default even though its default box was
        // never ticked.
        assertTrue(first.isDefault());
        // 广东省 is the first province in the area table, matching the prefix pickArea asserts.
        assertEquals("广东省", first.getProvinceName());
        assertEquals("李四", second.getConsignee());

        // edit the second one: new name, made the default
        AddressDetailsActivity_ edit = tapRow(book, 1);
        assertEquals("李四", ((EditText) edit.findViewById(R.id.et_add_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_add_name)).setText("李四四");
        // Ticking the default box on the second address must move the default away from the first,
        // as the next three assertions check.
        edit.findViewById(R.id.cb_default).performClick();
        save(book, edit);
        assertEquals("李四四", (addr(book, 1)).getConsignee());
        assertTrue((addr(book, 1)).isDefault());
        assertFalse((addr(book, 0)).isDefault());

        // delete the first one through the menu and its dialog
        AddressDetailsActivity_ del = tapRow(book, 0);
        // The delete menu item opens a MaterialDialog; only its positive button sends the delete,
        // and finished then waits for the form to close.
        shadowOf(del).clickMenuItem(R.id.menu_address_delete);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((com.afollestad.materialdialogs.MaterialDialog) dialog).getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        finished(book, del);
        assertEquals(1, list(book).getAdapter().getItemCount());
        assertEquals("李四四", (addr(book, 0)).getConsignee());
    }

    @Test
    public void checkoutPicksAnAddressFromTheBook() throws Exception {
        // Two addresses are seeded straight on the server, so the book loads them without going
        // through the form; only the first is the default.
        post("memberAddress/addConsignee", "provinceName=广东省&cityName=广州市&areaName=荔湾区&areaID=440103&address=一路1号&consignee=王五&mobile=13800000003&isDefault=true");
        post("memberAddress/addConsignee", "provinceName=广东省&cityName=广州市&areaName=荔湾区&areaID=440103&address=二路2号&consignee=赵六&mobile=13800000004&isDefault=false");
        // With type 0 the book acts as a picker: tapping a row finishes it with RESULT_OK and the
        // chosen ConsigneeBean under the "consignee" extra.
        AddressActivity_ book = Ui.open(AddressActivity_.intent(RuntimeContext.get()).type(0).get());
        book.onWindowFocusChanged(true);
        // The adapter may be set before the data arrives, so the wait also requires both seeded
        // rows.
        Ui.until(() -> list(book).getAdapter() != null && list(book).getAdapter().getItemCount() == 2);
        row(book, 1).performClick();
        assertTrue(book.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(book).getResultCode());
        assertEquals("赵六", ((ConsigneeBean) shadowOf(book).getResultIntent().getSerializableExtra("consignee")).getConsignee());
    }

    @Test
    public void missingNameAreaOrWrongPhoneIsCaughtBeforeSending() {
        AddressDetailsActivity_ form = Ui.open(AddressDetailsActivity_.builder(RuntimeContext.get()).withType(0).get());
        // An empty form shows the name message first; the checks run name, then area, then phone,
        // and each later message needs the earlier fields filled.
        form.findViewById(R.id.btn_add_submit).performClick();
        assertEquals(form.getString(R.string.activity_address_name), toast());
        ((EditText) form.findViewById(R.id.et_add_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_add_detail)).setText("一路1号");
        form.findViewById(R.id.btn_add_submit).performClick();
        assertEquals(form.getString(R.string.activity_address_province), toast());
        pickArea(form, 0, 0, 0);
        ((EditText) form.findViewById(R.id.et_add_phone)).setText("12345");
        form.findViewById(R.id.btn_add_submit).performClick();
        assertEquals(form.getString(R.string.activity_address_phone_correct), toast());
        // A rejected form stays open; it finishes only after a successful save.
        assertFalse(form.isFinishing());
    }

    /** J51: both checkout popups refuse a new address without its region (it crashed), and one touch opens the picker. */
    @Test
    public void checkoutPopupsRefuseANewAddressWithoutItsRegion() {
        // One cart line is seeded so the cart's compute button reads 结算(1) and opens the checkout
        // popup.
        post("Order/saveShopTrolley", "goodsId=3003&goodsNum=1");
        HomeActivity_ home = Ui.open(new Intent(RuntimeContext.get(), HomeActivity_.class));
        home.findViewById(R.id.rr_tab_cart).performClick();
        TextView compute = (TextView) CartTest.shownCart(home).getView().findViewById(R.id.btn_compute);
        Ui.until(() -> compute.getText().toString().equals("结算(1)"));
        compute.performClick();
        View cart = popup();
        // The expected stored count grows by one per call and runs on across both popups, from 0
        // to 3, since every successful save adds to the same book.
        newAddressNeedsItsRegion(cart, 0);
        newAddressNeedsItsRegion(cart, 1); // the form as a save has reset it
        // A second checkout path: a goods page whose buy-now popup leads to another checkout
        // popup.
        GoodDetailsActivity_ details = Ui.open(GoodDetailsActivity_.intentFor(RuntimeContext.get()).goodsId("1006").get());
        Ui.until(() -> ((TextView) details.findViewById(R.id.tv_title)).getText().length() > 0);
        details.findViewById(R.id.btn_add_cart).performClick();
        popup().findViewById(R.id.add_cart).performClick(); // 直接购买
        View buy = popup();
        newAddressNeedsItsRegion(buy, 2);
        newAddressNeedsItsRegion(buy, 3); // its 新增 still there after a save
    }

    // --- helpers

    /** In a checkout popup's address panel (opened when closed): 新增, saved without region (refused, nothing stored), then one touch on the region field, its picker's 确定, saved. */
    private static void newAddressNeedsItsRegion(View w, int stored) {
        // A non-empty amount shows the popup has finished loading before its address panel is
        // touched.
        Ui.until(() -> ((TextView) w.findViewById(R.id.tv_amount)).getText().length() > 0);
        if (!w.findViewById(R.id.ll_add_address).isShown()) Ui.tap(w.findViewById(R.id.ll_address_default)); // the address panel
        Ui.until(() -> w.findViewById(R.id.ll_add_address).isShown());
        Ui.tap(w.findViewById(R.id.ll_add_address));
        ((EditText) w.findViewById(R.id.et_add_name)).setText("张三");
        ((EditText) w.findViewById(R.id.et_add_details)).setText("一路1号");
        ((EditText) w.findViewById(R.id.et_add_phone)).setText("13800000001");
        // Saving with name, detail and phone but no region must be refused with the province
        // message.
        Ui.tap(w.findViewById(R.id.btn_save));
        assertEquals(w.getContext().getString(R.string.activity_address_province), toast());
        // The server's list length is unchanged, proving the refused save sent nothing.
        assertEquals(stored, post("memberAddress/getConsigneeList", "").optJSONArray("data").length());
        // A single tap on the region field must already show the area picker panel.
        Ui.tap(w.findViewById(R.id.et_add_address));
        assertTrue(w.findViewById(R.id.ll_address_select).isShown());
        // 确定 accepts whatever the picker shows by default, which is enough for the save to go
        // through.
        Ui.tap(w.findViewById(R.id.tv_sure));
        Ui.tap(w.findViewById(R.id.btn_save));
        // The save is asynchronous, so the server count is polled until the new address appears.
        Ui.until(() -> post("memberAddress/getConsigneeList", "").optJSONArray("data").length() == stored + 1);
    }

    /** The popup just shown, its slide-up animation ended (the test clock stands still). */
    private static View popup() {
        View content = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's bottom view has a slide-up animation that never ends on its own here, so it
        // is cleared before the content is used.
        content.findViewById(R.id.view_bottom).clearAnimation();
        return content;
    }

    /**
     * p, c and a are area list positions. pickArea asserts a 广东省 广州市 prefix, so callers pass 0 for
     * p and c.
     */
    private static void add(AddressActivity_ book, String name, String phone, int p, int c, int a) {
        shadowOf(book).clickMenuItem(R.id.menu_address_add);
        AddressDetailsActivity_ form = Ui.open(shadowOf(book).peekNextStartedActivity());
        ((EditText) form.findViewById(R.id.et_add_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_add_detail)).setText("中山路" + phone.substring(9) + "号");
        ((EditText) form.findViewById(R.id.et_add_phone)).setText(phone);
        pickArea(form, p, c, a);
        save(book, form);
    }

    /** Opens the drawer and picks province, city and district from the area table. */
    private static void pickArea(AddressDetailsActivity_ form, int p, int c, int a) {
        // The area drawer lists provinces first. Each click replaces the list with the next level,
        // so the same RecyclerView is reused for city and district.
        form.findViewById(R.id.view_address).performClick();
        RecyclerView areas = (RecyclerView) form.findViewById(R.id.rv_address_list);
        for (int pos : new int[]{p, c, a}) {
            // Each level loads after the previous click, so the wait needs enough items and a
            // laid-out holder at the position before clicking it.
            Ui.until(() -> areas.getAdapter() != null && areas.getAdapter().getItemCount() > pos
                    && areas.findViewHolderForAdapterPosition(pos) != null);
            areas.findViewHolderForAdapterPosition(pos).itemView.performClick();
        }
        form.findViewById(R.id.btn_submit).performClick();
        // The address line must read province, city and the district shown in tv_area, joined by
        // spaces.
        assertEquals("广东省 广州市 " + ((TextView) form.findViewById(R.id.tv_area)).getText(),
                ((TextView) form.findViewById(R.id.tv_add_address)).getText().toString());
    }

    private static void save(AddressActivity_ book, AddressDetailsActivity_ form) {
        form.findViewById(R.id.btn_add_submit).performClick();
        // Every save in this file is followed by finished, which consumes the form's start intent
        // and reloads the book.
        finished(book, form);
    }

    private static void finished(AddressActivity_ book, AddressDetailsActivity_ form) {
        // The form finishes only after its save or delete request succeeds, so this wait also
        // covers the network round trip.
        Ui.until(form::isFinishing);
        // add and tapRow only peek at the form's intent, so it is still queued here; this call
        // removes it, so the next peek finds the next form.
        Intent started = shadowOf(book).getNextStartedActivity();
        Object before = list(book).getAdapter();
        // A cancelled result with no data is enough for the book to reload; the code relies on the
        // book replacing its adapter on any result.
        shadowOf(book).receiveResult(started, Activity.RESULT_CANCELED, null);
        // The adapter reference taken before the result is compared by identity, so the wait ends
        // only once a new adapter is installed.
        Ui.until(() -> list(book).getAdapter() != before);
    }

    private static AddressDetailsActivity_ tapRow(AddressActivity_ book, int position) {
        row(book, position).performClick();
        // The intent is peeked rather than taken, so finished can later pair it with the result.
        return Ui.open(shadowOf(book).peekNextStartedActivity());
    }

    private static android.view.View row(AddressActivity_ book, int position) {
        RecyclerView rv = list(book);
        // Rows are bound asynchronously, so the holder at the position is awaited before its view
        // is returned.
        Ui.until(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static ConsigneeBean addr(AddressActivity_ book, int position) {
        // The adapter is cast to AddressAdapter to read the bean behind a row, so the checks see
        // model values rather than row text.
        return ((cc.android.supu.adapter.AddressAdapter) list(book).getAdapter()).getItemAt(position);
    }

    private static RecyclerView list(AddressActivity_ book) {
        return (RecyclerView) book.findViewById(R.id.rv_address);
    }

    private static final class RuntimeContext {
        static android.content.Context get() {
            return org.robolectric.RuntimeEnvironment.getApplication();
        }
    }
}
