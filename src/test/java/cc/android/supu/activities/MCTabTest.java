/*
 * Robolectric tests that start the app at its welcome screen, switch the home screen to the
 * mother-child tab, and follow the screens its rows open: the mother-child activity list and its
 * sign-up form, the member club's three product pages with sorting and a screening drawer, and
 * product details with collecting, points exchange and comments. Every test begins from the
 * preferences reset in fresh(). Tests that need a user call Ui.login, and all tests wait with
 * Ui.until or Ui.ticking until asynchronously loaded rows or messages appear. Points are added on
 * the test backend and copied into the stored UserBean, so the screens and the backend see the
 * same balance. The helpers at the end open screens, lay out lists off-screen, join a view tree's
 * texts, count adapter footers and pick an area.
 */
package cc.android.supu.activities;

import static cc.android.supu.Ui.login;
import static cc.android.supu.Ui.post;
import static cc.android.supu.Ui.text;
import static cc.android.supu.Ui.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cc.android.supu.R;
import cc.android.supu.Ui;
import cc.android.supu.activity.AddressExchangeActivity_;
import cc.android.supu.activity.BabyShowActivity_;
import cc.android.supu.activity.CaptureActivity;
import cc.android.supu.activity.CollectionActivity_;
import cc.android.supu.activity.HomeActivity_;
import cc.android.supu.activity.LoginActivity_;
import cc.android.supu.activity.MCActivity_;
import cc.android.supu.activity.MCRegInfoActivity_;
import cc.android.supu.activity.MemberClubActivity_;
import cc.android.supu.activity.PregnantMotherGiftActivity_;
import cc.android.supu.activity.ProductDetailsActivity_;
import cc.android.supu.activity.WelcomeActivity_;
import cc.android.supu.adapter.DialogExchangeAdapter;
import cc.android.supu.bean.UserBean;
import cc.android.supu.fragment.FragmentParenting;
import cc.android.supu.fragment.FragmentScreenProduct_;
import cc.android.supu.testhost.SupuTestRunner;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.view.EditDialog;
import cc.android.supu.view.ExchangeDialog;

/** The mother-child tab (J68) and the screens it opens. */
@RunWith(SupuTestRunner.class)
public class MCTabTest {

    /**
     * Runs before every test so that no login, stored user or collected state carries over between
     * tests.
     */
    @Before
    public void fresh() {
        // Clearing everything also clears the first-launch mark, so the next line sets it again.
        // mcTab relies on the welcome screen's next started activity being HomeActivity_.
        AppPrefs.getInstance().clearAll();
        AppPrefs.getInstance().setFirstLaunchDone();
    }

    /**
     * The first four rows are checked while logged out. The gift row sends a logged-out user to
     * the login screen, and after login() it opens the gift screen itself.
     */
    @Test
    public void tabRowsOpenTheirScreensAndTheGiftAsksForLogin() throws Exception {
        HomeActivity_ home = mcTab();
        assertEquals(MemberClubActivity_.class.getName(), tap(home, R.id.rl_member_club));
        assertEquals(MCActivity_.class.getName(), tap(home, R.id.rl_mother_child));
        assertEquals(BabyShowActivity_.class.getName(), tap(home, R.id.rl_baby_show));
        assertEquals(CaptureActivity.class.getName(), tap(home, R.id.rl_sweep));
        // The sweep and gift rows must be laid out at the same width.
        assertEquals(home.findViewById(R.id.rl_sweep).getWidth(), home.findViewById(R.id.rl_mother_gift).getWidth());
        assertEquals(LoginActivity_.class.getName(), tap(home, R.id.rl_mother_gift));
        login();
        assertEquals(PregnantMotherGiftActivity_.class.getName(), tap(home, R.id.rl_mother_gift));
    }

    /**
     * Walks the sign-up form's checks in order: session, contact, phone format, then area. Each
     * fix exposes the next message until the backend accepts the sign-up and then refuses a second
     * sign-up for the same session.
     */
    @Test
    public void motherChildActivitiesListAndRegister() throws Exception {
        login();
        HomeActivity_ home = mcTab();
        home.findViewById(R.id.rl_mother_child).performClick();
        MCActivity_ mc = Ui.open(Ui.nextStarted(home));
        RecyclerView rv = (RecyclerView) mc.findViewById(R.id.rv_mc);
        // Waits for two bound rows because the list is filled asynchronously and the row count is
        // asserted next.
        Ui.until(() -> rv.getAdapter() != null && rv.findViewHolderForAdapterPosition(1) != null);
        assertTrue(rv.getAdapter().getItemCount() >= 2);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Only the type the details screen is opened with is shown here, so it is held as a plain
        // Activity.
        android.app.Activity details = Ui.open(Ui.nextStarted(mc));
        // The submit button is tapped only after the title has loaded, which shows the activity's
        // data has arrived.
        Ui.until(() -> ((TextView) details.findViewById(R.id.tv_title)).getText().length() > 0);
        details.findViewById(R.id.btn_submit).performClick();
        MCRegInfoActivity_ reg = Ui.open(Ui.nextStarted(details));
        // A submit with no session chosen must stop at the first check.
        reg.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择活动场次", toast());
        reg.findViewById(R.id.nextSessionText).performClick();
        // Tapping the session field shows an ExchangeDialog that lists the sessions.
        ExchangeDialog sessions = (ExchangeDialog) ShadowDialog.getLatestDialog();
        Ui.ticking(() -> sessions.listView.findViewHolderForAdapterPosition(0) != null);
        assertEquals(sessions.listView.getWidth(), sessions.listView.findViewHolderForAdapterPosition(0).itemView.getWidth()); // a session's row spans the dialog
        sessions.listView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Submitting before the adapter records a selected id would leave no session chosen.
        Ui.ticking(() -> ((DialogExchangeAdapter) sessions.listView.getAdapter()).getSelectedId() != null); // the tapped row is bound again
        sessions.submitButton.performClick();
        reg.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写联系人", toast());
        ((EditText) reg.findViewById(R.id.et_name)).setText("张三");
        ((EditText) reg.findViewById(R.id.phoneEdit)).setText("12345");
        // "12345" is too short to pass the phone check, so the string register_notphone is shown.
        reg.findViewById(R.id.btn_submit).performClick();
        assertEquals(reg.getString(R.string.register_notphone), toast());
        ((EditText) reg.findViewById(R.id.phoneEdit)).setText("13800000001");
        reg.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择所在地区", toast());
        reg.findViewById(R.id.tv_add_address).performClick();
        // The area picker is a fragment placed in drawer_content, and pickArea fills all three
        // levels.
        pickArea(reg.getSupportFragmentManager().findFragmentById(R.id.drawer_content).getView());
        reg.findViewById(R.id.btn_submit).performClick();
        Ui.until(() -> "报名成功".equals(toast()));
        // The dialog that was used for choosing a session never shows its success layout.
        assertEquals(View.GONE, sessions.successLayout.getVisibility());
        // Submitting the same session again is refused by the backend with its own message.
        reg.findViewById(R.id.btn_submit).performClick();
        Ui.until(() -> "您已报名该场次".equals(toast()));
        in.srain.cube.views.ptr.PtrFrameLayout ptr = (in.srain.cube.views.ptr.PtrFrameLayout) mc.findViewById(R.id.ptr_refresh);
        // Each sort tap reloads the list. The wait requires pull-to-refresh to have finished and
        // row 0 to carry the expected title.
        mc.findViewById(R.id.rl_activity_time).performClick(); // the earliest first: the ended walk
        Ui.ticking(() -> !ptr.isAutoRefresh() && rv.findViewHolderForAdapterPosition(0) != null && texts(rv.findViewHolderForAdapterPosition(0).itemView).contains("亲子户外徒步"));
        mc.findViewById(R.id.rl_apply_people).performClick(); // the most signed up first: the baking just signed up for
        Ui.ticking(() -> !ptr.isAutoRefresh() && rv.findViewHolderForAdapterPosition(0) != null && texts(rv.findViewHolderForAdapterPosition(0).itemView).contains("周末亲子烘焙"));
        // The screening container must hold a single panel after the two sort reloads.
        assertEquals(1, ((android.view.ViewGroup) mc.findViewById(R.id.fragment_screening)).getChildCount()); // one screening panel over the reloads (one more came with each)
    }

    /** J71: an activity open for sign-up and one that is over are labelled as such. */
    @Test
    public void motherChildActivitiesShowTheirState() {
        // Runs without login, so the state labels do not depend on a user.
        HomeActivity_ home = mcTab();
        home.findViewById(R.id.rl_mother_child).performClick();
        MCActivity_ mc = Ui.open(Ui.nextStarted(home));
        RecyclerView rv = (RecyclerView) mc.findViewById(R.id.rv_mc);
        Ui.until(() -> rv.getAdapter() != null && rv.findViewHolderForAdapterPosition(1) != null);
        assertEquals("活动报名中", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_label)).getText().toString());
        assertEquals("活动已结束", ((TextView) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_label)).getText().toString());
    }

    @Test
    public void memberClubPagesListTheirProductsAndOpenOne() {
        // The expected first-row product for each page index: 0 parenting, 1 coupons, 2 points
        // exchange.
        String[] names = {"亲子摄影体验", "20元全场券", "宝宝围兜"};
        MemberClubActivity_ club = club();
        for (int page = 0; page < 3; page++) {
            RecyclerView list = clubPage(club, page);
            // Footer rows are subtracted, so only products are counted. For example, an adapter
            // with 3 items and 1 footer gives 2 for page 0.
            assertEquals(page == 0 ? 2 : 1, list.getAdapter().getItemCount() - footers(list));
            assertTrue(texts(list.findViewHolderForAdapterPosition(0).itemView).contains(names[page]));
        }
        // The points-exchange item shows its original price with the label and currency sign.
        assertEquals("原价：¥39.00", ((TextView) clubPage(club, 2).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_product_price)).getText().toString());
        clubPage(club, 2).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = Ui.nextStarted(club);
        assertEquals(ProductDetailsActivity_.class.getName(), details.getComponent().getClassName());
        // Opening a product passes its id and, from page 2, a productType of 2.
        assertEquals("PR2", details.getStringExtra("productId"));
        assertEquals(2, details.getIntExtra("productType", -1));
        // Page 0 is already loaded, so this returns as soon as row 0 exists.
        RecyclerView parenting = clubPage(club, 0); // the price tab sorts by price: the cheaper first, then the dearer
        // The list sits inside the pull-to-refresh layout, and the price row is found two levels
        // above that layout.
        in.srain.cube.views.ptr.PtrFrameLayout ptr = (in.srain.cube.views.ptr.PtrFrameLayout) parenting.getParent();
        View price = ((View) ptr.getParent().getParent()).findViewById(R.id.rl_price);
        // The first tap sorts cheaper first and the second tap reverses the order. Each wait lets
        // the reload finish first.
        price.performClick();
        Ui.ticking(() -> !ptr.isAutoRefresh() && texts(parenting.findViewHolderForAdapterPosition(0).itemView).contains("亲子游泳体验"));
        price.performClick();
        Ui.ticking(() -> !ptr.isAutoRefresh() && texts(parenting.findViewHolderForAdapterPosition(0).itemView).contains("亲子摄影体验"));
    }

    /** J69: a page's screening narrows its products: a merchant with no parenting services leaves the page empty. */
    @Test
    public void memberClubScreeningFiltersAPage() {
        // The screening drawer is a separate fragment in fragment_screening_parenting, added after
        // the page loads.
        MemberClubActivity_ club = club();
        RecyclerView list = clubPage(club, 0);
        Ui.until(() -> club.getSupportFragmentManager().findFragmentById(R.id.fragment_screening_parenting) != null);
        View drawer = club.getSupportFragmentManager().findFragmentById(R.id.fragment_screening_parenting).getView();
        // The drawer is not drawn in a window, so its lists are measured and laid out by hand
        // before their rows can be found.
        RecyclerView conditions = laidOut((RecyclerView) drawer.findViewById(R.id.rv_screen_product));
        // Each condition row holds its own nested list of choices. The first condition's list
        // holds the merchants.
        RecyclerView merchants = laidOut((RecyclerView) conditions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_screen_child));
        assertTrue(texts(merchants.findViewHolderForAdapterPosition(1).itemView).contains("积分商城"));
        // Choosing the merchant at position 1 and confirming filters page 0 down to no products.
        merchants.findViewHolderForAdapterPosition(1).itemView.performClick();
        drawer.findViewById(R.id.btn_screen_confirm).performClick();
        Ui.until(() -> list.getAdapter().getItemCount() - footers(list) == 0);
        android.view.ViewGroup panels = (android.view.ViewGroup) club.findViewById(R.id.fragment_screening_parenting);
        // After the reload, the container must hold exactly one panel, and it must not be the old
        // one.
        Ui.until(() -> panels.getChildCount() == 1 && panels.getChildAt(0) != drawer); // the reload's panel takes the old one's place
        // The adapter is kept so that a later reload can be detected by the list getting a new
        // adapter.
        RecyclerView.Adapter<?> empty = list.getAdapter();
        panels.getChildAt(0).findViewById(R.id.btn_screen_confirm).performClick(); // the reload's panel, 确定 again
        Ui.until(() -> list.getAdapter() != empty);
        // Confirming on the new panel must keep the earlier merchant choice, so the list stays
        // empty.
        assertEquals(0, list.getAdapter().getItemCount() - footers(list)); // still that merchant's: the panel kept 积分商城
    }

    /** J69: a page whose screening came without conditions: 确定 still closes the drawer (it crashed on the missing list). */
    @Test
    public void aScreeningWithoutConditionsClosesOnConfirm() {
        MemberClubActivity_ club = club();
        clubPage(club, 0);
        // instantiateItem returns the pager's existing fragment for page 0, which owns the drawer.
        FragmentParenting parenting = (FragmentParenting) club.viewPager.getAdapter().instantiateItem(club.viewPager, 0);
        Ui.until(() -> club.getSupportFragmentManager().findFragmentById(R.id.fragment_screening_parenting) != null);
        // Puts in a screening panel built with an empty condition list and channel 0, so confirm
        // runs with no conditions.
        club.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_screening_parenting, // as showScreenFragment builds it
                FragmentScreenProduct_.builder().conditionList(new java.util.ArrayList<>()).channel(0).create()).commitNow();
        // Opens the drawer without animation so that only the closing has to be advanced.
        parenting.drawerLayout.openDrawer(parenting.rightPanel, false);
        club.findViewById(R.id.fragment_screening_parenting).findViewById(R.id.btn_screen_confirm).performClick();
        Ui.ticking(() -> {
            // Each computeScroll call moves the drawer a step further on its slide, until it
            // reports closed.
            parenting.drawerLayout.computeScroll(); // slid out frame by frame, as drawing would
            return !parenting.drawerLayout.isDrawerOpen(parenting.rightPanel);
        });
    }

    /** 25 touches on the club's tabs stay as quick as the first (the tab strip listens to the pager once), tab, page, title and list agreeing. */
    @Test(timeout = 120000)
    public void memberClubStaysQuickOverManyTabSwitches() {
        // The tab strip's children are the tabs, in page order 0 to 2.
        MemberClubActivity_ club = club();
        android.view.ViewGroup strip = (android.view.ViewGroup) ((android.view.ViewGroup) club.findViewById(R.id.tabs)).getChildAt(0);
        String[] titles = new String[3];
        for (int k = 1; k <= 25; k++) {
            // Because k starts at 1, the pages go 1, 2, 0, 1, … so the first touch leaves the page
            // already shown.
            int page = k % 3;
            strip.getChildAt(page).performClick();
            // The thread's interrupt flag is checked after each switch, so a run past the timeout
            // fails naming the switch where it happened.
            assertFalse("switch " + k + " ran past the time limit", Thread.currentThread().isInterrupted()); // Robolectric's timeout only interrupts
            assertEquals(page, club.viewPager.getCurrentItem());
            for (int i = 0; i < 3; i++) assertEquals(i == page, strip.getChildAt(i).isSelected());
            // Each page's title is recorded on its first visit, and every later visit must show
            // the same title.
            if (titles[page] == null) titles[page] = text(club, R.id.tv_title);
            assertEquals(titles[page], text(club, R.id.tv_title));
            RecyclerView list = clubPage(club, page); // already on the page: it only waits for the first row
            assertTrue(list.getAdapter().getItemCount() > footers(list));
        }
    }

    @Test
    public void memberClubGoodsAreCollectedAndExchangedForPointsWithAnAddress() throws Exception {
        // The 1000 points are added on the backend and to the stored user, so the client's own
        // points check and the server agree.
        login();
        SupuTestRunner.backend().addPoints(AppPrefs.getInstance().getUserId(), 1000);
        UserBean user = AppPrefs.getInstance().getUserInfo();
        user.setPoints(user.getPoints() + 1000);
        AppPrefs.getInstance().saveUser(user);
        MemberClubActivity_ club = club();
        clubPage(club, 2).findViewHolderForAdapterPosition(0).itemView.performClick();
        ProductDetailsActivity_ details = Ui.open(Ui.nextStarted(club));
        Ui.until(() -> text(details, R.id.tv_title).length() > 0);
        // Collecting sets the label to collected and shows a success toast.
        details.findViewById(R.id.rl_collection).performClick();
        Ui.until(() -> "已收藏".equals(text(details, R.id.tv_collection)));
        assertEquals("收藏成功", toast());

        // This points-exchange goods goes to the address form rather than a phone dialog.
        details.findViewById(R.id.btn_submit).performClick();
        AddressExchangeActivity_ form = Ui.open(Ui.nextStarted(details));
        // Submitting the empty form stops at the recipient name. Once name, phone and detail are
        // filled, it stops at the province.
        form.findViewById(R.id.btn_add_submit).performClick();
        assertEquals("收件人姓名不能为空！", toast());
        ((EditText) form.findViewById(R.id.et_add_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_add_phone)).setText("13800000001");
        ((EditText) form.findViewById(R.id.et_add_detail)).setText("中山路1号");
        form.findViewById(R.id.btn_add_submit).performClick();
        assertEquals(form.getString(R.string.activity_address_province), toast());
        form.findViewById(R.id.tv_add_address).performClick();
        pickArea(form.getSupportFragmentManager().findFragmentById(R.id.drawer_content).getView());
        form.findViewById(R.id.btn_add_submit).performClick();
        // The exchange has succeeded once an ExchangeDialog is showing.
        Ui.until(() -> ShadowDialog.getLatestDialog() instanceof ExchangeDialog && ShadowDialog.getLatestDialog().isShowing());
        // The exchange record kept by the backend must carry the province, city and district ids
        // of the first entries chosen by pickArea.
        assertTrue(SupuTestRunner.backend().kept(AppPrefs.getInstance().getUserId()).contains("\"provinceId\":\"440000\",\"cityId\":\"440100\",\"areaId\":\"440103\""));

        // Reopening the product checks that the collection was stored, and it checks the shown
        // stock.
        ProductDetailsActivity_ again = product("PR2", 2);
        assertEquals("已收藏", text(again, R.id.tv_collection));
        assertEquals("9件", text(again, R.id.tv_inventory));
        View info = again.findViewById(R.id.sv); // the details fill the screen, each merchant value beside its label
        // The scroll view holding the details must be as tall as its parent.
        assertEquals(((View) info.getParent()).getHeight(), info.getHeight());
        // The join-time label and its value must share one parent.
        assertEquals(again.findViewById(R.id.text_join_time).getParent(), again.findViewById(R.id.tv_merchant_join_time).getParent());
        // The nickname is changed before the comment is posted, so the comment must carry the new
        // nickname.
        post("Member/memberEdit", "nickName=豆豆妈");
        post("product/addProductComment", "productId=PR2&commentContent=很好用&productScore=5&isAnonymous=false");
        // The comments screen is opened from the details menu and given window focus before its
        // list is awaited.
        shadowOf(again).clickMenuItem(R.id.detail_menu_comment);
        android.app.Activity comments = Ui.open(Ui.nextStarted(again));
        comments.onWindowFocusChanged(true);
        RecyclerView rv = (RecyclerView) comments.findViewById(R.id.rv_comment);
        Ui.until(() -> rv.findViewHolderForAdapterPosition(0) != null);
        assertTrue(texts(rv.findViewHolderForAdapterPosition(0).itemView).contains("很好用"));
        assertEquals("豆豆妈", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_comment_name)).getText().toString()); // not 游客
    }

    /** A club goods opened from the collected products (which pass no product type) is exchanged with an address too. */
    @Test
    public void aCollectedGoodsIsExchangedWithAnAddress() throws Exception {
        // The same points setup as above, with the product collected through a direct post instead
        // of the details screen.
        login();
        SupuTestRunner.backend().addPoints(AppPrefs.getInstance().getUserId(), 1000);
        UserBean user = AppPrefs.getInstance().getUserInfo();
        user.setPoints(user.getPoints() + 1000);
        AppPrefs.getInstance().saveUser(user);
        post("product/addProductCollection", "productId=PR2");
        CollectionActivity_ collection = Ui.open(new Intent(RuntimeEnvironment.getApplication(), CollectionActivity_.class));
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) collection.findViewById(R.id.pager);
        // Page 1 of the collection pager holds collected products. The list is laid out by hand
        // because it is not drawn.
        RecyclerView products = laidOut((RecyclerView) ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView().findViewById(R.id.collection_recycle_view));
        // Layout is repeated on each check because rows only appear after the collected data
        // arrives.
        Ui.until(() -> laidOut(products).findViewHolderForAdapterPosition(0) != null);
        products.findViewHolderForAdapterPosition(0).itemView.performClick();
        ProductDetailsActivity_ details = Ui.open(Ui.nextStarted(collection));
        Ui.until(() -> text(details, R.id.tv_title).length() > 0);
        details.findViewById(R.id.btn_submit).performClick();
        // The product was opened without a product type, yet it must still go to the address form.
        assertEquals(AddressExchangeActivity_.class.getName(), Ui.nextStarted(details).getComponent().getClassName()); // not the phone dialog, which the server refuses with 请填写收货地址
    }

    @Test
    public void couponsAreExchangedWithAPhoneNumberAndNeedEnoughPoints() throws Exception {
        // The new user's points are not enough for the coupon, so exchange stops at a toast.
        login();
        ProductDetailsActivity_ poor = product("PR1", 1);
        poor.findViewById(R.id.btn_submit).performClick();
        assertEquals("您当前可用积分不足!", toast());

        SupuTestRunner.backend().addPoints(AppPrefs.getInstance().getUserId(), 1000);
        UserBean user = AppPrefs.getInstance().getUserInfo();
        user.setPoints(user.getPoints() + 1000);
        AppPrefs.getInstance().saveUser(user);
        ProductDetailsActivity_ details = product("PR1", 1);
        details.findViewById(R.id.btn_submit).performClick();
        // For a coupon, exchange asks for a phone number in an EditDialog instead of an address.
        EditDialog phone = (EditDialog) ShadowDialog.getLatestDialog();
        phone.editText.setText("123");
        phone.submitButton.performClick();
        assertEquals(details.getString(R.string.register_notphone), toast());
        phone.editText.setText("13800000001");
        phone.submitButton.performClick();
        // A valid number completes the exchange, and an ExchangeDialog shows the product name and
        // a code starting with EX.
        Ui.until(() -> ShadowDialog.getLatestDialog() instanceof ExchangeDialog);
        ExchangeDialog done = (ExchangeDialog) ShadowDialog.getLatestDialog();
        assertEquals("20元全场券", done.productNameView.getText().toString());
        assertTrue(done.couponCodeView.getText().toString().startsWith("EX"));
    }

    // --- helpers

    static HomeActivity_ mcTab() {
        // setup() runs the welcome activity through create, start and resume so that it starts the
        // home screen.
        WelcomeActivity_ welcome = Robolectric.buildActivity(WelcomeActivity_.class).setup().get();
        HomeActivity_ home = Ui.open(Ui.nextStarted(welcome));
        home.findViewById(R.id.rr_tab_mc).performClick();
        // The main looper is idled so that the tab switch posted by the click has finished before
        // rows are tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Clicks a view and returns the class name of the activity that the click started.
     */
    private static String tap(HomeActivity_ home, int id) {
        home.findViewById(id).performClick();
        return Ui.nextStarted(home).getComponent().getClassName();
    }

    /**
     * Opens the member club from the mother-child tab and returns the started club activity.
     */
    private static MemberClubActivity_ club() {
        HomeActivity_ home = mcTab();
        home.findViewById(R.id.rl_member_club).performClick();
        return Ui.open(Ui.nextStarted(home));
    }

    /** The list of a member-club page (0 parenting, 1 coupons, 2 points exchange), once it shows its first row. */
    private static RecyclerView clubPage(MemberClubActivity_ club, int page) {
        // Selecting the page first makes the pager create and load its fragment.
        club.viewPager.setCurrentItem(page);
        // instantiateItem returns the page's fragment, whose view holds the list.
        RecyclerView list = (RecyclerView) ((android.support.v4.app.Fragment) club.viewPager.getAdapter()
                .instantiateItem(club.viewPager, page)).getView().findViewById(R.id.rv_parenting);
        Ui.until(() -> list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    /**
     * Opens product details directly with an id and type, and returns once the title has loaded.
     */
    private static ProductDetailsActivity_ product(String id, int type) {
        ProductDetailsActivity_ details = Ui.open(ProductDetailsActivity_.intent(RuntimeEnvironment.getApplication())
                .productId(id).productType(type).get());
        Ui.until(() -> text(details, R.id.tv_title).length() > 0);
        return details;
    }

    /**
     * Measures at exactly 480 pixels wide and at most 2000 high, then lays out from the origin at
     * the measured height. For example, content measuring 900 high is laid out at 480 by 900.
     */
    private static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 480, view.getMeasuredHeight());
        return view;
    }

    /** All texts shown in a view tree, joined. */
    static String texts(View v) {
        // A TextView is a leaf: only its own text is returned, with no separator.
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        // Each child of a group is followed by '|'. For example, a group of TextViews "a" and "b"
        // gives "a|b|", and a view that is neither a TextView nor a group gives "".
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                b.append(texts(((android.view.ViewGroup) v).getChildAt(i))).append('|');
        return b.toString();
    }

    /**
     * For a HeaderFooterAdapter, the footer count is all items minus basic items, for example 3
     * minus 2 gives 1. Any other adapter counts as having no footers.
     */
    private static int footers(RecyclerView list) {
        return list.getAdapter() instanceof cc.android.supu.adapter.HeaderFooterAdapter
                ? list.getAdapter().getItemCount() - ((cc.android.supu.adapter.HeaderFooterAdapter) list.getAdapter()).getBasicItemCount() : 0;
    }

    /** Picks the first province, city and district in an area picker fragment and confirms. */
    public static void pickArea(View picker) {
        // The same list is refilled for each level, so it is looked up once.
        RecyclerView areas = (RecyclerView) picker.findViewById(R.id.rv_address_list);
        for (int level = 0; level < 3; level++) {
            // Each level is loaded after the previous tap, so every pick waits for a new row 0.
            Ui.until(() -> areas.getAdapter() != null && areas.findViewHolderForAdapterPosition(0) != null);
            areas.findViewHolderForAdapterPosition(0).itemView.performClick();
        }
        // Confirms once province, city and district have all been chosen.
        picker.findViewById(R.id.btn_submit).performClick();
    }
}
