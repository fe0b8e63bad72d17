/*
 * Exercises the older address and consignee screens, each opened directly from its intent. The
 * tests cover the consignee list and detail (edit and delete), AddAddressActivity's checks and
 * post, AddressManageActivity's row menu, empty notice and reload after an add, and the wheel area
 * picker. They seed and read the server's book with Ui.post calls to the order endpoints. Dialog
 * outcomes are driven either by calling an activity's onPositiveButtonClicked or
 * onNegativeButtonClicked directly with a number, or by clicking a MaterialDialog's positive
 * button. drag synthesizes a finger gesture on a wheel, and rowMenu lays the list out by hand,
 * taps a row and picks an entry from the menu it opens.
 */
package cc.android.supu.address;

import static cc.android.supu.Ui.toast;
import static cc.android.supu.activities.MCTabTest.pickArea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import cc.android.supu.R;
import cc.android.supu.Ui;
import cc.android.supu.activity.AddAddressActivity_;
import cc.android.supu.activity.AddressAddActivity_;
import cc.android.supu.activity.AddressManageActivity_;
import cc.android.supu.activity.ConsigneeActivity_;
import cc.android.supu.activity.ConsigneeDetailActivity_;
import cc.android.supu.bean.ConsigneeBean;
import cc.android.supu.bean.ResultSingleBean;
import cc.android.supu.bean.UserBean;
import cc.android.supu.bean.greenbean.DistrictBean;
import cc.android.supu.net.ResponseParser;
import cc.android.supu.testhost.SupuTestRunner;
import cc.android.supu.util.AppPrefs;

/** J52 the older address and consignee screens, run from their intents against the stand-in. */
@RunWith(SupuTestRunner.class)
public class LegacyAddressTest {

    @Before
    public void loggedInUser() throws Exception {
        AppPrefs.getInstance().clearAll();
        AppPrefs.getInstance().setFirstLaunchDone();
        // Unlike AddressTest, setup copies no area table; the tests that need one copy it
        // themselves before opening a screen.
        Ui.login();
    }

    @Test
    public void consigneeListThenEditAndDeleteOne() throws Exception {
        // isDefault is posted as True or False, so only the first seeded address is the default.
        Ui.post("order/PostAddOrMoidfyConsignee", "consignee=王五&address=一路1号&areaID=310104&cityID=310100&provinceID=310000&mobile=13800000003&isDefault=True");
        Ui.post("order/PostAddOrMoidfyConsignee", "consignee=赵六&address=二路2号&areaID=310104&cityID=310100&provinceID=310000&mobile=13800000004&isDefault=False");
        ConsigneeActivity_ list = Ui.open(ConsigneeActivity_.intentBuilder(RuntimeEnvironment.getApplication()).withType(0).get());
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.consignee_list)).getRefreshableView();
        Ui.ticking(() -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 2);
        // The pull-to-refresh list carries header views, so the adapter position is offset by the
        // header count; +1 gives the second address.
        ConsigneeBean second = (ConsigneeBean) rows.getAdapter().getItem(rows.getHeaderViewsCount() + 1);
        assertEquals("赵六", second.getConsignee());
        // The posted province id comes back on the bean as the name 上海市, as asserted here.
        assertEquals("上海市", second.getProvinceName());

        // edit: the screen deletes the old address and posts the form again
        ConsigneeDetailActivity_ edit = Ui.open(ConsigneeDetailActivity_.intent(list).withConsignee(second).get());
        assertEquals("赵六", ((EditText) edit.findViewById(R.id.consignee__et_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.consignee__et_name)).setText("赵六六");
        Ui.tap(edit.findViewById(R.id.consignee_submit)); // 保存 is within reach of a touch, under the form
        // Tapping save does not post at once; it shows a confirm dialog, the one fragment counted
        // here.
        assertEquals(1, edit.getSupportFragmentManager().getFragments().size()); // its confirm dialog
        // The dialog's positive callback is invoked directly with 43, which sends the edit that
        // the result code and list then confirm.
        edit.onPositiveButtonClicked(43);
        Ui.until(() -> shadowOf(edit).getResultCode() == Activity.RESULT_OK);
        JSONArray book = Ui.post("order/GetConsigneeList", "x=1").getJSONArray("data");
        // After the edit the book still holds two entries, with the edited name at index 1.
        assertEquals(2, book.length());
        assertEquals("赵六六", book.getJSONObject(1).getString("consignee"));

        // delete the first one
        ConsigneeBean first = (ConsigneeBean) rows.getAdapter().getItem(rows.getHeaderViewsCount());
        ConsigneeDetailActivity_ del = Ui.open(ConsigneeDetailActivity_.intent(list).withConsignee(first).get());
        // Calling the positive callback with 42 on a freshly opened detail screen deletes that
        // consignee and closes the screen.
        del.onPositiveButtonClicked(42);
        Ui.until(del::isFinishing);
        book = Ui.post("order/GetConsigneeList", "x=1").getJSONArray("data");
        assertEquals(1, book.length());
        assertEquals("赵六六", book.getJSONObject(0).getString("consignee"));
    }

    @Test
    public void addAddressChecksTheFormThenPostsIt() throws Exception {
        AddAddressActivity_ form = Ui.open(AddAddressActivity_.intent(RuntimeEnvironment.getApplication()).get());
        form.findViewById(R.id.add_address_btn).performClick();
        // A missing name shows as an error on the field, while the later checks use toasts.
        assertEquals("请填写收货人姓名", String.valueOf(((EditText) form.findViewById(R.id.add_address__et_name)).getError()));
        ((EditText) form.findViewById(R.id.add_address__et_name)).setText("孙七");
        ((EditText) form.findViewById(R.id.add_address_et_address)).setText("Road3"); // the address field keeps ASCII only (StringUtils.addWatcher)
        ((EditText) form.findViewById(R.id.add_address_et_mobile)).setText("12345678901");
        form.findViewById(R.id.add_address_btn).performClick();
        assertEquals("请输入正确的手机号码！", toast());
        ((EditText) form.findViewById(R.id.add_address_et_mobile)).setText("13800000005");
        form.findViewById(R.id.add_address_btn).performClick();
        // The area is checked only after the phone passes, so it is the last message before a
        // pick.
        assertEquals("请选择省市区！", toast());

        form.findViewById(R.id.add_address_addressId).performClick();
        // A picker result is built by hand with province, city and district beans, so this test
        // needs no area table.
        Intent picked = new Intent().putExtra("province", new DistrictBean("310000", "上海", "0"))
                .putExtra("city", new DistrictBean("310100", "上海市", "310000")).putExtra("area", new DistrictBean("310104", "徐汇区", "310100"));
        // The result is paired with the intent the form started, so the form's own result handler
        // fills the field.
        shadowOf(form).receiveResult(Ui.nextStarted(form), Activity.RESULT_OK, picked);
        // The three names are joined without separators in the field.
        assertEquals("上海上海市徐汇区", ((TextView) form.findViewById(R.id.add_address_addressId)).getText().toString());
        form.findViewById(R.id.add_address_btn).performClick();
        // Submitting opens a dialog whose negative callback, called with 42, still saves the
        // address, and it is stored as the default.
        form.onNegativeButtonClicked(42);
        Ui.until(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);
        JSONArray book = Ui.post("order/GetConsigneeList", "x=1").getJSONArray("data");
        assertEquals(1, book.length());
        assertEquals("孙七", book.getJSONObject(0).getString("consignee"));
        assertEquals("上海市上海市徐汇区Road3", book.getJSONObject(0).getString("addressInfo"));
        assertTrue(book.getJSONObject(0).getBoolean("isDefault"));
    }

    /** J52 AddressManageActivity: lists the book, sets a default and deletes from the row menu, reloads after an add. */
    @Test
    public void addressManageSetDefaultDeleteAndAddResult() throws Exception {
        cc.android.supu.database.DatabaseHelper.copyDbFromRaw(); // the area table, as WelcomeActivity ships it at start
        Ui.post("order/PostAddOrMoidfyConsignee", "consignee=周一&address=三路3号&areaID=310104&cityID=310100&provinceID=310000&mobile=13800000006&isDefault=True");
        Ui.post("order/PostAddOrMoidfyConsignee", "consignee=吴二&address=四路4号&areaID=310104&cityID=310100&provinceID=310000&mobile=13800000007&isDefault=False");
        // The screen is opened in mode 1 directly; rows are awaited until both seeded addresses
        // are listed.
        AddressManageActivity_ screen = Ui.open(AddressManageActivity_.intent(RuntimeEnvironment.getApplication()).mode(1).get());
        RecyclerView rows = (RecyclerView) screen.findViewById(R.id.address_manage_recycle);
        Ui.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);

        // Menu entry 0 sets the tapped row as default; entry 2 deletes it after a confirm dialog.
        rowMenu(rows, 1, 0); // set as default
        // The server is polled until the second address is the default; the next line checks that
        // the first lost it.
        Ui.until(() -> Ui.post("order/GetConsigneeList", "x=1").getJSONArray("data").getJSONObject(1).getBoolean("isDefault"));
        assertTrue(!Ui.post("order/GetConsigneeList", "x=1").getJSONArray("data").getJSONObject(0).getBoolean("isDefault"));

        rowMenu(rows, 0, 2); // delete, then confirm
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Ui.until(() -> Ui.post("order/GetConsigneeList", "x=1").getJSONArray("data").length() == 1);
        // The server count and the list count are awaited separately, because the list updates
        // after the server delete.
        Ui.until(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("吴二", Ui.post("order/GetConsigneeList", "x=1").getJSONArray("data").getJSONObject(0).getString("consignee"));

        shadowOf(screen).clickMenuItem(R.id.action_new_address);
        Intent add = Ui.nextStarted(screen);
        // The toolbar's new-address action must start AddressAddActivity_, checked by class name.
        assertEquals(AddressAddActivity_.class.getName(), add.getComponent().getClassName());
        AddressAddActivity_ form = Ui.open(add);
        assertEquals("保存地址", ((TextView) form.findViewById(R.id.submitButton)).getText().toString());
        ((EditText) form.findViewById(R.id.consigneeInput)).setText("郑三");
        form.findViewById(R.id.submitButton).performClick();
        // With only a name filled, the missing district is reported first.
        assertEquals(form.getString(R.string.error_address_add_no_district), toast());
        ((EditText) form.findViewById(R.id.addressInput)).setText("五路5号");
        ((EditText) form.findViewById(R.id.mobileInput)).setText("13800000008");
        form.findViewById(R.id.drawerButton).performClick();
        // The drawer's area list lives in the fragment inside drawer_content, and its view is
        // handed to MCTabTest.pickArea.
        pickArea(form.getSupportFragmentManager().findFragmentById(R.id.drawer_content).getView());
        form.findViewById(R.id.submitButton).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Ui.until(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);
        // The new address is appended at index 1, and its addressInfo joins the picked area names
        // with the street.
        assertEquals("广东省广州市荔湾区五路5号", Ui.post("order/GetConsigneeList", "x=1").getJSONArray("data").getJSONObject(1).getString("addressInfo"));
        // The screen reloads only after it receives the add form's OK result, which is fed back
        // here by hand.
        shadowOf(screen).receiveResult(add, Activity.RESULT_OK, null);
        Ui.until(() -> rows.getAdapter().getItemCount() == 2);
    }

    /** J52 AddressManageActivity: 地址列表为空 shows for an empty book, goes once the first address is listed and is back once it is deleted. */
    @Test
    public void addressManageEmptyNoticeGoesWithTheFirstAddress() {
        AddressManageActivity_ screen = Ui.open(AddressManageActivity_.intent(RuntimeEnvironment.getApplication()).mode(1).get());
        TextView notice = (TextView) screen.findViewById(R.id.error_retry);
        // An empty book shows 地址列表为空 in the error view once loading ends.
        Ui.until(() -> notice.isShown() && "地址列表为空".equals(notice.getText().toString()));
        Ui.post("order/PostAddOrMoidfyConsignee", "consignee=钱八&address=六路6号&areaID=310104&cityID=310100&provinceID=310000&mobile=13800000009&isDefault=True");
        // The refresh is triggered directly so the newly posted address is fetched without a pull
        // gesture.
        screen.onRefresh();
        RecyclerView rows = (RecyclerView) screen.findViewById(R.id.address_manage_recycle);
        Ui.until(() -> rows.getAdapter().getItemCount() == 1);
        assertTrue(!notice.isShown());
        rowMenu(rows, 0, 2); // delete, then confirm
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Ui.until(() -> rows.getAdapter().getItemCount() == 0);
        assertTrue(notice.isShown()); // it was hidden with its container (the screen stayed blank)
    }

    /** J52 AddressSelectActivity: the add-address form's picker, province, city and district dragged on its wheels, then another province when opened again; the form gets the area back and the stand-in stores its names. */
    @Test
    public void theAreaPickedOnTheWheelsReturnsToTheForm() throws Exception {
        cc.android.supu.database.DatabaseHelper.copyDbFromRaw(); // the area table, as WelcomeActivity ships it at start
        AddAddressActivity_ form = Ui.open(AddAddressActivity_.intent(RuntimeEnvironment.getApplication()).get());
        // The area field starts the picker for a result; that intent is opened as its own
        // activity.
        form.findViewById(R.id.add_address_addressId).performClick();
        Intent pick = Ui.nextStarted(form);
        Activity picker = Ui.open(pick);
        drag(picker.findViewById(R.id.address_province), 1); // 广东省 → 江苏省
        drag(picker.findViewById(R.id.address_city), 1); // 南京市 → 苏州市
        drag(picker.findViewById(R.id.address_area), 1); // 吴中区 → 姑苏区
        picker.findViewById(R.id.address_sure).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's own result intent is handed back to the form, so the form reads the beans
        // the wheels chose.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("江苏省苏州市姑苏区", ((TextView) form.findViewById(R.id.add_address_addressId)).getText().toString());
        // The district's area code travels in the result's "area" bean.
        assertEquals("320508", ((DistrictBean) shadowOf(picker).getResultIntent().getSerializableExtra("area")).getAreaCode());
        form.findViewById(R.id.add_address_addressId).performClick(); // again: the wheels start at that area, and another province brings its cities
        Intent again = Ui.nextStarted(form);
        Activity second = Ui.open(again);
        // A negative count drags the wheel down, back one province.
        drag(second.findViewById(R.id.address_province), -1); // 江苏省 → 广东省
        second.findViewById(R.id.address_sure).performClick();
        shadowOf(form).receiveResult(again, Activity.RESULT_OK, shadowOf(second).getResultIntent());
        // Changing the province must reset city and district to that province's first entries, not
        // keep the previous province's picks.
        assertEquals("广东省广州市荔湾区", ((TextView) form.findViewById(R.id.add_address_addressId)).getText().toString()); // it kept 江苏省's: 广东省苏州市姑苏区
        ((EditText) form.findViewById(R.id.add_address__et_name)).setText("孙七");
        ((EditText) form.findViewById(R.id.add_address_et_address)).setText("Road3");
        ((EditText) form.findViewById(R.id.add_address_et_mobile)).setText("13800000005");
        form.findViewById(R.id.add_address_btn).performClick();
        // The negative callback saves, as in the add test, and the stored addressInfo must follow
        // the second pick.
        form.onNegativeButtonClicked(42);
        Ui.until(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);
        assertEquals("广东省广州市荔湾区Road3", Ui.post("order/GetConsigneeList", "x=1").getJSONArray("data").getJSONObject(0).getString("addressInfo"));
    }

    /** Drags a wheel up by some items, as a finger would. */
    private static void drag(android.view.View wheel, int items) {
        // The finger starts at y 400 and moves by 40 dp per item, for example 40 px at density 1,
        // so items 1 ends at 360 and items -1 at 440.
        float y = 400, step = 40 * wheel.getResources().getDisplayMetrics().density;
        // DOWN, MOVE and UP are sent 10 ms apart at the same x, with the wheel handling the events
        // directly, so there is no dispatch through a window.
        wheel.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 100, y, 0));
        wheel.onTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 100, y - items * step, 0));
        wheel.onTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_UP, 100, y - items * step, 0));
    }

    /** Taps a row of the address book and picks an entry of the menu it opens. */
    private static void rowMenu(RecyclerView rows, int row, int item) {
        // The list is measured and laid out at 480 by 800 by hand, so view holders exist for the
        // rows without a real window.
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        // The row's menu dialog is awaited until it is a shown MaterialDialog, since its list view
        // is read next.
        Ui.until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        // The clicked item's view is built from the adapter, so the dialog's item listener
        // receives a real view for that position.
        items.performItemClick(items.getAdapter().getView(item, null, items), item, 0);
    }
}
