/*
 * Drives the parent-child service screens end to end under Robolectric. Each test clicks a view,
 * takes the intent that screen started from Ui.nextStarted, and opens it with Ui.open, so control
 * runs from home to city picker and lists, or from detail to buy to pay. Ui.until polls for views
 * filled asynchronously. Backend state is read back through Ui.oto and Ui.post. AppPrefs is the
 * state shared across screens and tests, and clean resets it before each test.
 */
package cc.android.supu.pcservice;

import static cc.android.supu.Ui.oto;
import static cc.android.supu.Ui.text;
import static cc.android.supu.Ui.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import cc.android.supu.R;
import cc.android.supu.Ui;
import cc.android.supu.activity.CityActivity_;
import cc.android.supu.activity.LocationActivity_;
import cc.android.supu.activity.PCServiceBuyActivity_;
import cc.android.supu.activity.PCServiceDetailActivity_;
import cc.android.supu.activity.PayServiceActivity_;
import cc.android.supu.view.MyGridView;
import cc.android.supu.activity.PCServiceActivity_;
import cc.android.supu.activity.PCServiceListActivity_;
import cc.android.supu.adapter.CityHAdapter;
import cc.android.supu.adapter.PCServiceListAdapter;
import cc.android.supu.testhost.SupuTestRunner;
import cc.android.supu.util.AppPrefs;

/** J78–J82: the parent-child services on the oto host, each screen from the intent Android sends it. */
@RunWith(SupuTestRunner.class)
public class PcServiceJobsTest {

    @Before
    public void clean() {
        // Clearing first drops the city an earlier test picked, which the city asserts depend on;
        // the first-launch flag is set after the clear because clearing afterwards would wipe it.
        AppPrefs.getInstance().clearAll();
        AppPrefs.getInstance().setFirstLaunchDone();
    }

    /** J78: the city picked by hand (no location fix), then a service type and a brand list its services in that city. */
    @Test
    public void browseServicesByCityTypeAndBrand() {
        // The controller is kept rather than just the activity so the home can be paused and
        // resumed at the end of the test.
        org.robolectric.android.controller.ActivityController<PCServiceActivity_> shown = org.robolectric.Robolectric.buildActivity(PCServiceActivity_.class).setup();
        PCServiceActivity_ home = shown.get();
        home.findViewById(R.id.tv_address).performClick();
        // The started intent is kept because receiveResult has to be handed the same intent that
        // launched the picker.
        Intent pick = Ui.nextStarted(home);
        CityActivity_ cities = Ui.open(pick);
        RecyclerView cityList = (RecyclerView) cities.findViewById(R.id.rv_city);
        Ui.until(() -> cityList.getAdapter() != null);
        // The picker lists 4 cities; the index loops below are bounded by this count.
        assertEquals(4, cityList.getAdapter().getItemCount());
        assertTrue(cityList.getHeight() > 0); // the list stands beside its side bar, not under it
        // no fix: tapping the located city does nothing
        cities.findViewById(R.id.ll_city).performClick();
        assertFalse(cities.isFinishing());
        // Stays -1 unless one of indexes 0 to 3 holds the Shanghai entry.
        int shanghai = -1;
        for (int k = 0; k < 4; k++) {
            if ("上海".equals(((CityHAdapter) cityList.getAdapter()).getItem(k))) shanghai = k;
        }
        PcServiceOrdersTest.tapRow(cityList, shanghai);
        // The picker itself writes the city into AppPrefs and sets RESULT_OK before the home
        // learns anything.
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
        assertEquals("上海", AppPrefs.getInstance().getCity());
        // Robolectric does not route the result back on its own, so it is delivered to the home
        // here; only then does the home's address label change.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        assertEquals("上海", ((TextView) home.findViewById(R.id.tv_address)).getText().toString());

        home.findViewById(R.id.tv_1).performClick();
        PCServiceListActivity_ byType = Ui.open(Ui.nextStarted(home));
        // With the city set to Shanghai, the first type lists 3 services, the trial class first.
        assertEquals(3, services(byType).getBasicItemCount());
        assertEquals("早教体验课", services(byType).getItem(0).getTitle());
        assertTrue(byType.findViewById(R.id.listView).getHeight() > 200); // below one sort row, not four

        // The brand list is opened straight from a built intent with brandId PB2 rather than from
        // a click on the home.
        PCServiceListActivity_ byBrand = Ui.open(PCServiceListActivity_.intent(home).brandId("PB2").get());
        assertEquals(1, services(byBrand).getBasicItemCount());
        assertEquals("婴儿游泳单次", services(byBrand).getItem(0).getTitle());
        byBrand.findViewById(R.id.tv_address).performClick(); // the list's own city cell: 北京, which the home then shows too
        Intent other = Ui.nextStarted(byBrand);
        CityActivity_ again = Ui.open(other);
        RecyclerView againList = (RecyclerView) again.findViewById(R.id.rv_city);
        Ui.until(() -> againList.getAdapter() != null);
        // Every row whose entry is Beijing is tapped; with one such entry, that is a single tap.
        for (int k = 0; k < 4; k++) if ("北京".equals(((CityHAdapter) againList.getAdapter()).getItem(k))) PcServiceOrdersTest.tapRow(againList, k);
        shadowOf(byBrand).receiveResult(other, Activity.RESULT_OK, shadowOf(again).getResultIntent());
        // The pause and resume cycle is what makes the home show the city the brand list's picker
        // saved, since no result reaches the home here.
        shown.pause().resume();
        assertEquals("北京", ((TextView) home.findViewById(R.id.tv_address)).getText().toString());
    }

    /** J79: a service with its store (description, business time, environment images), the store's map, favourite and share. */
    @Test
    public void serviceAndItsStore() throws Exception {
        Ui.login();
        PCServiceDetailActivity_ detail = Ui.open(PCServiceDetailActivity_.intentBuilder(RuntimeEnvironment.getApplication()).withId("PS1").get());
        // The business time is the last field awaited, as the sign that the store's data has
        // arrived before title and store are read.
        Ui.until(() -> "09:00-18:00".equals(text(detail, R.id.tv_time)));
        assertEquals("早教体验课", text(detail, R.id.tv_title));
        assertEquals("布丁早教徐汇店", text(detail, R.id.tv_store));
        Ui.until(() -> ((MyGridView) detail.findViewById(R.id.gv_hj)).getAdapter() != null);
        // The store has two environment images.
        assertEquals(2, ((MyGridView) detail.findViewById(R.id.gv_hj)).getAdapter().getCount());

        detail.findViewById(R.id.ll_address).performClick();
        LocationActivity_ map = Ui.open(Ui.nextStarted(detail));
        assertFalse(map.isFinishing());

        // The two clicks must stay in this order: the first favourites the service, and the second
        // gets the already-favourited toast.
        shadowOf(detail).clickMenuItem(R.id.detail_menu_collection);
        Ui.until(() -> "收藏成功".equals(toast()));
        shadowOf(detail).clickMenuItem(R.id.detail_menu_collection);
        Ui.until(() -> "您已收藏过该服务".equals(toast()));
    }

    /** J80: buying a service makes an unpaid order; Alipay's 9000 pays it (the stand-in notifies the backend), its points taken once. */
    @Test
    public void buyAndPayForAService() throws Exception {
        Ui.login();
        PCServiceDetailActivity_ detail = Ui.open(PCServiceDetailActivity_.intentBuilder(RuntimeEnvironment.getApplication()).withId("PS3").get());
        Ui.until(() -> "婴儿游泳单次".equals(text(detail, R.id.tv_title)));
        detail.findViewById(R.id.tv_buy).performClick();
        PCServiceBuyActivity_ buy = Ui.open(Ui.nextStarted(detail));
        // The third child of the points text's parent is the separator between points and cash, so
        // the price reads as points plus cash in one phrase.
        assertEquals("积分+", ((TextView) ((android.view.ViewGroup) buy.findViewById(R.id.pointsText).getParent()).getChildAt(2)).getText().toString()); // 100积分+¥49.00, not "100 ¥49.00"
        buy.findViewById(R.id.tv_buy).performClick();
        PayServiceActivity_ pay = Ui.open(Ui.nextStarted(buy));
        Ui.until(() -> ((ListView) pay.findViewById(R.id.lv_pay)).getAdapter() != null);
        assertEquals("¥30.00", text(pay, R.id.tv_discount));
        // The order code comes from the intent the buy screen started, and identifies the order in
        // the backend calls below.
        String orderCode = pay.getIntent().getStringExtra("orderCode");
        // State type 1 holds exactly one order here, the one just made by buying.
        assertEquals("1", oto("ye/order/getOrderList", "{\"stateType\":1}").getJSONObject("data").optString("total"));

        // a bank payment begun first and left open, which the bank confirms after Alipay paid
        String bank = oto("ye/order/getPayParams", "{\"payment\":\"unionpay\",\"orderCode\":\"" + orderCode + "\"}").getJSONObject("data").getString("payData");
        // Set before the tap, so the pay task returns this result for the next payment.
        com.alipay.sdk.app.PayTask.setNextResult("resultStatus={9000};memo={};result={}");
        int[] at = new int[2];
        pay.findViewById(R.id.btn_pay).getLocationOnScreen(at);
        // The button's top on screen plus its height equals the window's height, so the button's
        // bottom lies on the screen's bottom edge.
        assertEquals(pay.getWindow().getDecorView().getHeight(), at[1] + pay.findViewById(R.id.btn_pay).getHeight()); // 确认支付 at the screen's foot, not below it in the scroll
        Ui.tap(pay.findViewById(R.id.btn_pay));
        Ui.until(() -> "支付成功".equals(toast()));
        // After payment the order moves to state type 2, and it is the first entry there.
        JSONObject usable = oto("ye/order/getOrderList", "{\"stateType\":2}").getJSONObject("data");
        assertEquals(orderCode, usable.getJSONArray("list").getJSONObject(0).getString("orderCode"));
        // Worked example: the account starts at 100 points and the service costs 80, leaving 20.
        assertEquals(20, Ui.post("Member/getUserDetails", "").getJSONObject("data").getInt("points")); // 100 less the service's 80积分
        Ui.post("payment/notify", "{\"tn\":\"" + bank + "\",\"pay_result\":\"success\"}");
        // Still 20 after the late bank confirmation, so the points were not deducted a second
        // time.
        assertEquals(20, Ui.post("Member/getUserDetails", "").getJSONObject("data").getInt("points")); // taken once
    }

    /** J80: a points-only service (早教月卡, 500积分) reads 500积分 on the buy screen as on its details, with no cash part. */
    @Test
    public void aPointsOnlyServiceIsPricedInPointsAlone() {
        Ui.login();
        PCServiceDetailActivity_ detail = Ui.open(PCServiceDetailActivity_.intentBuilder(RuntimeEnvironment.getApplication()).withId("PS2").get());
        Ui.until(() -> "早教月卡".equals(text(detail, R.id.tv_title)));
        detail.findViewById(R.id.tv_buy).performClick();
        PCServiceBuyActivity_ buy = Ui.open(Ui.nextStarted(detail));
        // The three texts joined must equal the plain points price, so the type and cash texts
        // have to be empty for this service.
        assertEquals("500积分", text(buy, R.id.pointsText) + text(buy, R.id.tv_type) + text(buy, R.id.cashText)); // not 500积分+¥0.00
    }

    /** J80 twice: two cards bought before paying, the 100 points cover only the first paid (80积分); the other is refused. */
    @Test
    public void aSecondOrderIsNotPaidWithPointsAlreadySpent() throws Exception {
        Ui.login();
        // Both orders exist before either is paid, and the second one is paid first.
        PayServiceActivity_ first = payScreen("PS3"), second = payScreen("PS3");
        com.alipay.sdk.app.PayTask.setNextResult("resultStatus={9000};memo={};result={}");
        Ui.tap(second.findViewById(R.id.btn_pay));
        Ui.until(() -> "支付成功".equals(toast()));
        Ui.tap(first.findViewById(R.id.btn_pay));
        // The first order now needs 80 points against the 20 left, so it is refused and the
        // balance is unchanged.
        Ui.until(() -> "积分不足".equals(toast()));
        assertEquals(20, Ui.post("Member/getUserDetails", "").getJSONObject("data").getInt("points"));
    }

    /**
     * Walks detail to buy to pay for one service. A non-empty title is taken as the sign that the
     * detail has loaded before buying, and the helper returns once the pay methods list has an
     * adapter.
     */
    private static PayServiceActivity_ payScreen(String serviceId) {
        PCServiceDetailActivity_ detail = Ui.open(PCServiceDetailActivity_.intentBuilder(RuntimeEnvironment.getApplication()).withId(serviceId).get());
        Ui.until(() -> text(detail, R.id.tv_title).length() > 0);
        detail.findViewById(R.id.tv_buy).performClick();
        PCServiceBuyActivity_ buy = Ui.open(Ui.nextStarted(detail));
        buy.findViewById(R.id.tv_buy).performClick();
        PayServiceActivity_ pay = Ui.open(Ui.nextStarted(buy));
        Ui.until(() -> ((ListView) pay.findViewById(R.id.lv_pay)).getAdapter() != null);
        return pay;
    }

    /**
     * The list's adapter is set asynchronously, so this waits for it before casting to read the
     * item count and titles.
     */
    private static PCServiceListAdapter services(PCServiceListActivity_ screen) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.listView);
        Ui.until(() -> list.getAdapter() != null);
        return (PCServiceListAdapter) list.getAdapter();
    }
}
