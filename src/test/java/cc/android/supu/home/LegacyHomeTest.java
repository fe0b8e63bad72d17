/*
 * Opens the older home screens, tabs and web pages straight from intents or fragment hosts against
 * the runner's backend. Before each test, preferences are cleared and the bundled catalogue
 * database is copied in. Lists are laid out at a fixed 1080×1920 by lay or tapGoods so their rows
 * exist, then a row is clicked and the started intent is read. tapGoods returns the goods code it
 * carries, saleOf checks that the sale details screen opened and returns the sale id, and link
 * hands a URL to a web view's client. Several tests compare shown prices with what the goods page
 * charges.
 */
package cc.android.supu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cc.android.supu.R;
import cc.android.supu.activity.CategoryGoodsActivity_;
import cc.android.supu.Ui;
import cc.android.supu.activity.ActActivity_;
import cc.android.supu.activity.ActWebActivity_;
import cc.android.supu.activity.BoutiqueSaleDetailsActivity_;
import cc.android.supu.activity.BoutiqueSalesActivity_;
import cc.android.supu.activity.GoodDetailsActivity_;
import cc.android.supu.activity.WebActivity_;
import cc.android.supu.adapter.HomePagerAdapter;
import cc.android.supu.adapter.HomePagersAdapter;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.BoutiqueSaleBean;
import cc.android.supu.bean.CateBean;
import cc.android.supu.fragment.FragmentBoutiqueSales_;
import cc.android.supu.fragment.FragmentSpecialToday_;
import cc.android.supu.testhost.SupuTestRunner;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.view.LoadingView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/** J21 the older home screens that nothing starts, each from its intent. */
@RunWith(SupuTestRunner.class)
public class LegacyHomeTest {

    @Before
    public void fresh() {
        AppPrefs.getInstance().clearAll();
        // Must run before each test, since the homeglobal link below names its category from this
        // catalogue.
        cc.android.supu.database.DatabaseHelper.copyDbFromRaw(); // the bundled catalogue, as WelcomeActivity ships it at start
    }

    @Test
    public void activityScreenListsItsGoodsAndATapOpensTheGoods() {
        ActActivity_ act = Ui.open(ActActivity_.intent(RuntimeEnvironment.getApplication()).setLinkData("A1").get());
        RecyclerView list = (RecyclerView) act.findViewById(R.id.recyclerView);
        // Waits for at least three rows, so that row 1 exists when it is tapped.
        Ui.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        assertEquals("G3002", tapGoods(act, list, 1));
    }

    /** An activity's goods read the price their goods page and the cart charge: the app price (2001: ¥99.00, not the ¥109.00 web price), or a running sale's. */
    @Test
    public void activityScreenPricesItsGoodsAtTheAppPrice() {
        ActActivity_ act = Ui.open(ActActivity_.intent(RuntimeEnvironment.getApplication()).setLinkData("A2").get());
        RecyclerView list = (RecyclerView) act.findViewById(R.id.recyclerView);
        // Rows are read straight from the laid-out children, so at least one must be on screen.
        Ui.until(() -> list.getChildCount() > 0);
        assertEquals("¥99.00", ((TextView) list.getChildAt(0).findViewById(R.id.activity_shop_price)).getText().toString());
        // Row 2 holds the third goods.
        assertEquals("¥119.00", ((TextView) list.getChildAt(2).findViewById(R.id.activity_shop_price)).getText().toString()); // 2003 at flash sale P3's price (¥135.00 before)
    }

    /** The older home's top goods read what their goods page charges: 1001 at flash sale P1's ¥209.00, 2001 at its app price ¥99.00 (not the ¥248.00 / ¥109.00 web prices). */
    @Test
    public void olderHomeTopGoodsReadTheGoodsPagePrice() {
        cc.android.supu.activity.MenuActivity home = Ui.open(new Intent(RuntimeEnvironment.getApplication(), cc.android.supu.activity.MenuActivity.class));
        // The pull-to-refresh wrapper holds the real sticky-header list, which getRefreshableView
        // returns.
        se.emilsjolander.stickylistheaders.StickyListHeadersListView top = ((com.lee.pullrefresh.ui.PullToRefreshStickyListView) home.findViewById(R.id.menu_fragment_toplist)).getRefreshableView();
        Ui.ticking(() -> top.getAdapter() != null && top.getAdapter().getCount() == 2);
        // getView with a null convert view builds a new row each time, so each assertion binds its
        // own row for that position.
        assertEquals("¥209.00", ((TextView) top.getAdapter().getView(0, null, top).findViewById(R.id.goods_shop_price)).getText().toString());
        assertEquals("1", ((TextView) top.getAdapter().getView(0, null, top).findViewById(R.id.goods_num_comment_num)).getText().toString()); // 1001's comment, as the goods lists count it
        assertEquals("¥99.00", ((TextView) top.getAdapter().getView(1, null, top).findViewById(R.id.goods_shop_price)).getText().toString());
    }

    /** The older home's forced-update offer shows when the member leaves it and comes back before the check answers (it never showed again). */
    @Test
    public void olderHomeOffersAForcedUpdateAfterALeaveAndReturn() {
        // Makes the backend report a newer, forced version before the home screen checks for it.
        SupuTestRunner.backend().setLatestVersion(2, "2.0", true);
        try { // the check answers only once the looper runs, so after the return
            org.robolectric.android.controller.ActivityController<cc.android.supu.activity.MenuActivity> home = Robolectric.buildActivity(cc.android.supu.activity.MenuActivity.class).create().start().resume();
            // Runs the full leave-and-return cycle before anything lets the looper run, so the
            // check's answer can only land after the return.
            home.pause().saveInstanceState(new android.os.Bundle()).stop().restart().start().resume();
            // The forced-update offer is the dialog fragment found under the tag "simple_dialog".
            Ui.until(() -> home.get().getSupportFragmentManager().findFragmentByTag("simple_dialog") != null);
        } finally {
            // In finally, so the backend goes back to reporting version 1.0, not forced, for later
            // tests even if the wait fails.
            SupuTestRunner.backend().setLatestVersion(1, "1.0", false);
        }
    }

    /** The older member pages' 待收货 and 待发货 open those tabs of the orders (each opened the other's). */
    @Test
    public void olderMemberPagesOpenTheOrderTabTheyName() {
        // Logs in first, so the order buttons open the orders rather than login.
        Ui.login();
        cc.android.supu.activity.MenuActivity home = Ui.open(new Intent(RuntimeEnvironment.getApplication(), cc.android.supu.activity.MenuActivity.class));
        assertEquals("待收货", orders(home, R.id.menu_right_fragment_NoReceipt));
        assertEquals("待发货", orders(home, R.id.menu_right_fragment_NoDelivery));
        home.findViewById(R.id.menu_right_fragment_personImage).performClick();
        // The person image opens the member details page, whose own two order buttons are checked
        // next.
        Activity person = Ui.open(Ui.nextStarted(home));
        assertEquals("待收货", orders(person, R.id.person_detail_noReceipt));
        assertEquals("待发货", orders(person, R.id.person_detail_noDelivery));
        // Also checks the slide menu fragment in a bare host and the user center screen, each with
        // one button.
        assertEquals("待收货", orders(Ui.host(cc.android.supu.fragment.FragmentRight_.builder().build()), R.id.button_slide_menu_receipt));
        assertEquals("待收货", orders(Ui.open(cc.android.supu.activity.UserCenterActivity_.intent(RuntimeEnvironment.getApplication()).get()), R.id.unreceivedButton));
    }

    /** The title of the orders tab that a tap on the button opens. */
    private static String orders(Activity from, int button) {
        // Clicks the button, then opens the screen it started and returns its title, which names
        // the selected tab.
        from.findViewById(button).performClick();
        return Ui.open(Ui.nextStarted(from)).getTitle().toString();
    }

    @Test
    public void activityScreenOfAnUnknownActivityShowsTheError() {
        // An activity id the backend does not know.
        ActActivity_ act = Ui.open(ActActivity_.intent(RuntimeEnvironment.getApplication()).setLinkData("NONE").get());
        Ui.until(() -> act.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        // Equal heights mean the error panel covers the list's whole area.
        assertEquals(act.findViewById(R.id.recyclerView).getHeight(), act.findViewById(R.id.error_layout).getHeight()); // over the list's place, not a strip above it
    }

    @Test
    public void flashSaleScreenListsTheSaleGoodsAndSortsThem() {
        // The sale is passed as a bean holding only an id and a name, and the screen's title comes
        // from that name.
        BoutiqueSalesActivity_ sale = Ui.open(BoutiqueSalesActivity_.intent(RuntimeEnvironment.getApplication()).saleBean(sale("P1", "奶粉品牌特卖")).get());
        assertEquals("奶粉品牌特卖", sale.getTitle().toString());
        RecyclerView list = (RecyclerView) sale.findViewById(R.id.boutiquesales_recyclerview);
        Ui.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        assertEquals("G1001", tapGoods(sale, list, 0));

        Ui.tap(sale.findViewById(R.id.sort_text_two)); // 价格
        // Sorting by price reloads the list, so it polls until the first row's goods changes to
        // G1004.
        Ui.until(() -> "G1004".equals(tapGoods(sale, list, 0)));
    }

    @Test
    public void flashSaleScreenOfAnUnknownSaleShowsTheServerMessageAndTheEmptyView() {
        // A sale id the backend does not know.
        BoutiqueSalesActivity_ sale = Ui.open(BoutiqueSalesActivity_.intent(RuntimeEnvironment.getApplication()).saleBean(sale("NONE", "x")).get());
        Ui.until(() -> sale.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(sale.findViewById(R.id.boutiquesales_recyclerview).getHeight(), sale.findViewById(R.id.empty_view).getHeight()); // 暂无相关商品 over the list's place
        // The toast shows the backend's own error message.
        assertEquals("特卖不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void activityWebPageLoadsItsAddressAndOpensInPageLinksAsScreens() {
        String page = SupuTestRunner.backend().mobileBaseUrl().replace("mobile/spservice/app/", "web/huodong/spring");
        ActWebActivity_ web = Ui.open(ActWebActivity_.intent(RuntimeEnvironment.getApplication()).webUrl(page).get());
        WebView view = (WebView) web.findViewById(R.id.webpage_view);
        // Unlike the web screen in HomeFeedTest, this one loads the address unchanged.
        assertEquals(page, shadowOf(view).getLastLoadedUrl());

        // The type query parameter picks the screen: hometemai opens a sale, goods opens the goods
        // details, huodong opens another web page.
        assertEquals(BoutiqueSalesActivity_.class.getName(), link(web, view, page + "?type=hometemai&flashid=P1&temainame=sale"));
        assertEquals(GoodDetailsActivity_.class.getName(), link(web, view, page + "?type=goods&id=G1001"));
        assertEquals(ActWebActivity_.class.getName(), link(web, view, page + "?type=huodong"));
        // homeglobal is checked for its extras rather than its target class.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, page + "?type=homeglobal&categoryid=11"));
        Intent global = shadowOf(web).getNextStartedActivity();
        // The category name is taken from the bundled catalogue copied in fresh(), since the link
        // carries only the category id.
        assertEquals("婴儿奶粉", global.getStringExtra("categoryName")); // named from the bundled catalogue
        assertEquals("11", global.getStringExtra("categoryId"));
    }

    /** A page that fails to load shows the retry panel under the default title (the panel was set off the main thread, which threw). */
    @Test
    public void activityWebPageThatFailsToLoadShowsTheRetryPanel() {
        String page = SupuTestRunner.backend().mobileBaseUrl().replace("mobile/spservice/app/", "web/huodong/spring");
        // Started with a title extra, so the check below shows that a failed load puts the default
        // title in its place.
        ActWebActivity_ web = Ui.open(ActWebActivity_.intent(RuntimeEnvironment.getApplication()).webUrl(page).get().putExtra(ActWebActivity_.EXTRA_TITLE, "春季活动"));
        WebView view = (WebView) web.findViewById(R.id.webpage_view);
        // Calls the client's error callback directly, as a failed host lookup would.
        shadowOf(view).getWebViewClient().onReceivedError(view, android.webkit.WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", page);
        Ui.ticking(() -> web.findViewById(R.id.error_layout).isShown());
        assertEquals("活动详情", web.getTitle().toString());
    }

    @Test
    public void webScreenShowsItsAddressUnderItsTitle() {
        String page = SupuTestRunner.backend().mobileBaseUrl().replace("mobile/spservice/app/", "web/agreement");
        // Built with plain extras named webUrl and title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity_.class).putExtra("webUrl", page).putExtra("title", "协议");
        WebActivity_ web = Ui.open(intent);
        assertEquals("协议", web.getTitle().toString());
        assertEquals(page, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void flashSalesTabListsTheSalesAndOpensAStartedOne() {
        FragmentActivity host = Ui.host(FragmentBoutiqueSales_.builder().build());
        RecyclerView list = (RecyclerView) host.findViewById(R.id.recycler_view);
        // Waits for at least four rows, so the preview sale at position 3 is laid out when it is
        // tapped.
        Ui.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 4);
        // Row 0 opens sale details for P1.
        assertEquals("P1", saleOf(tap(host, list, 0)));
        // tomorrow's preview sale does not open yet
        assertNull(tap(host, list, 3));
    }

    @Test
    public void specialTodayTabListsTodaysPromotionsAndOpensOne() {
        FragmentActivity host = Ui.host(FragmentSpecialToday_.builder().build());
        RecyclerView list = (RecyclerView) host.findViewById(R.id.recycler_view_4);
        Ui.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        // The basic count leaves out the header and footer the adapter adds.
        assertEquals(3, ((cc.android.supu.adapter.HeaderFooterAdapter) list.getAdapter()).getBasicItemCount()); // the running P1-P3, not tomorrow's P4 (it opened at prices not yet charged)
        assertEquals("P2", saleOf(tap(host, list, 1)));
        View card = list.getChildAt(0);
        // Taken from the first laid-out row, which is a sale card.
        assertEquals(View.GONE, card.findViewById(R.id.tv_time_label).getVisibility()); // no blank countdown label
        assertTrue(((com.facebook.drawee.view.SimpleDraweeView) card.findViewById(R.id.tm_content_img)).getController() != null); // the sale's picture is set
    }

    @Test
    public void homeCategoryPageShowsTheRunningSalesAndASubCategoryListsItsGoods() {
        List<BaseBean> cates = new ArrayList<>();
        // A single category, parsed with Gson from an id and a name.
        cates.add(new Gson().fromJson("{\"id\":\"1\",\"name\":\"奶粉\"}", CateBean.class));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomePagerAdapter pager = new HomePagerAdapter(host.getSupportFragmentManager(), cates);
        // The category's page sits at index 2, so two fixed pages come before the first category.
        assertEquals("奶粉", pager.getPageTitle(2).toString());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pager.getItem(2)).commitNow();
        // Loads after the commit, so the fragment's views already exist when the load starts.
        pager.loadFragment(2);
        LoadingView loading = (LoadingView) host.findViewById(R.id.loading);
        // Waits for the loading view to reach state 4 before the list is read.
        Ui.until(() -> loading.getLoadingState() == 4);
        RecyclerView list = (RecyclerView) host.findViewById(R.id.rv_boutique);
        assertEquals(3, list.getAdapter().getItemCount()); // header, the running milk sale (not the diapers' or food's), footer
        lay(list);
        // The header row holds the category's sub-category list.
        RecyclerView subCategories = (RecyclerView) list.getChildAt(0).findViewById(R.id.rv_category);
        assertEquals(2, subCategories.getAdapter().getItemCount());
        // Child 1 is the running sale's row; clicking it must open sale details for P1.
        list.getChildAt(1).performClick();
        assertEquals("P1", saleOf(shadowOf(host).getNextStartedActivity()));

        // The inner list is laid out on its own, so its first child exists to be clicked.
        lay(subCategories);
        subCategories.getChildAt(0).performClick();
        CategoryGoodsActivity_ goods = Ui.open(shadowOf(host).getNextStartedActivity());
        RecyclerView grid = (RecyclerView) goods.findViewById(R.id.rv_goods_list);
        Ui.until(() -> grid.getAdapter() != null);
        assertEquals(5, grid.getAdapter().getItemCount()); // header, the sub-category's three goods, footer
        assertEquals(View.VISIBLE, goods.findViewById(R.id.banner_view).getVisibility()); // the banner of home category 11
    }

    @Test
    public void recommendTabShowsTheSixGroupsTheStoredGroupsStrategyAndLoadsATappedGroup() {
        // Stored before the tab is built, so the tab starts on group 3.
        AppPrefs.getInstance().setRecommendGroup(3);
        // The pager adapter makes the recommend tab's fragment for position 0 without a container.
        FragmentActivity host = Ui.host((Fragment) new HomePagersAdapter().instantiateItem(null, 0));
        assertEquals("备孕", Ui.text(host, R.id.groupName1));
        assertEquals("3岁以上", Ui.text(host, R.id.groupName6));
        RecyclerView list = (RecyclerView) host.findViewById(R.id.recyclerView_recommend);
        Ui.until(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(list.isShown()); // under the groups, not in the content layout that starts hidden
        // Group 3's first strategy row lists two items.
        assertEquals("新生儿奶粉", strategy(list, 0, 2));

        host.findViewById(R.id.groupButton4).performClick();
        // A tap on group 4 must store 4, polled because it takes effect later; the list then shows
        // group 4's strategy with three items.
        Ui.until(() -> AppPrefs.getInstance().getRecommendGroup() == 4);
        assertEquals("辅食添加", strategy(list, 0, 3));
        // The chosen group's label turns pink.
        assertEquals(host.getResources().getColor(R.color.pink), ((TextView) host.findViewById(R.id.groupName4)).getCurrentTextColor());
    }

    /** The name of the strategy row, checking that it lists that many items. */
    private static String strategy(RecyclerView list, int position, int items) {
        // Lays the list out so the asked-for row exists, then checks its inner grid's item count
        // before returning the row's title.
        lay(list);
        View row = list.getChildAt(position);
        assertEquals(items, ((RecyclerView) row.findViewById(R.id.item_rv_grid)).getAdapter().getItemCount());
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    private static BoutiqueSaleBean sale(String id, String name) {
        // Only the id and name are set, which are what the tests read back.
        BoutiqueSaleBean bean = new BoutiqueSaleBean();
        bean.setFlashSaleId(id);
        bean.setFlashSaleName(name);
        return bean;
    }

    private static void lay(RecyclerView list) {
        // Exact specs force a 1080×1920 size whatever room the test window gives, so rows are
        // created for getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static Intent tap(Activity screen, RecyclerView list, int position) {
        lay(list);
        // A row that starts nothing makes this return null, as the preview sale does.
        list.getChildAt(position).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String saleOf(Intent intent) {
        assertEquals(BoutiqueSaleDetailsActivity_.class.getName(), intent.getComponent().getClassName());
        // The sale bean travels as the serializable extra "boutiqueSaleBean", and its id is
        // returned for comparison.
        return ((BoutiqueSaleBean) intent.getSerializableExtra("boutiqueSaleBean")).getId();
    }

    private static String tapGoods(Activity screen, RecyclerView list, int position) {
        // the screen's panels leave the list little room in the test window: lay it out full size
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(position).performClick();
        // Returns the goods code the started goods details intent carries under CODE_KEY.
        return shadowOf(screen).getNextStartedActivity().getStringExtra(GoodDetailsActivity_.CODE_KEY);
    }

    private static String link(Activity web, WebView view, String url) {
        // The client must consume the URL, and the class of the screen it started is returned.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url));
        return shadowOf(web).getNextStartedActivity().getComponent().getClassName();
    }
}
