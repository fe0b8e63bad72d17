/*
 * Drives the home screen and its campaign web page under SupuTestRunner, after fresh() wipes
 * stored preferences and marks the first launch done. Most tests open the home activity through
 * home() and poll with Ui.until until its lists fill from the runner's backend. They then click a
 * view and read the intent it started from the activity's shadow, which assertOpens and link wrap.
 * Campaign links are fed straight to the web view's client as "applink::" URLs whose URL-encoded
 * JSON payload picks the screen. home() and count() are package-visible, so other tests in the
 * package can reuse them.
 */
package cc.android.supu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.PopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cc.android.supu.R;
import cc.android.supu.Ui;
import cc.android.supu.activity.BoutiqueSaleActivity_;
import cc.android.supu.activity.BoutiqueSaleDetailsActivity_;
import cc.android.supu.activity.CabbageAreaActivity_;
import cc.android.supu.activity.HomeActivity_;
import cc.android.supu.activity.LoginActivity_;
import cc.android.supu.activity.NYuanChooseActivity_;
import cc.android.supu.activity.RushToPurchaseActivity_;
import cc.android.supu.activity.SearchHistoryActivity_;
import cc.android.supu.activity.SignActivity_;
import cc.android.supu.activity.WebActActivity_;
import cc.android.supu.adapter.FloorAdapter;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.FloorBean;
import cc.android.supu.bean.FloorItemBean;
import cc.android.supu.testhost.SupuTestRunner;
import cc.android.supu.util.AppPrefs;

/** J15 the home feed and its shortcuts, J16 a campaign web page. */
@RunWith(SupuTestRunner.class)
public class HomeFeedTest {

    @Before
    public void fresh() {
        // Clears every stored preference, so each test starts as a guest with no member logged in.
        AppPrefs.getInstance().clearAll();
        // Set after clearAll so the wipe cannot undo it.
        AppPrefs.getInstance().setFirstLaunchDone();
    }

    @Test
    public void homeFeedShowsBannersSalesAndFloorsAndItsShortcutsOpenTheirScreens() {
        HomeActivity_ home = home();
        // Polls until all three lists hold more than one item and the banner pager has an adapter,
        // so nothing below reads a list that is still loading.
        Ui.until(() -> count(home, R.id.rv_floor) > 1 && count(home, R.id.rv_boutique) > 1 && count(home, R.id.rv_buying) > 1
                && ((ViewPager) home.findViewById(R.id.bannerPager)).getAdapter() != null);
        assertTrue(((ViewPager) home.findViewById(R.id.bannerPager)).getAdapter().getCount() >= 3);
        // The first card of the flash-sale list, whose picture bounds are checked below.
        ViewGroup card = (ViewGroup) ((RecyclerView) home.findViewById(R.id.rv_buying)).getChildAt(0);
        View picture = card.findViewById(R.id.item_goods_img);
        Rect shown = new Rect(0, 0, picture.getWidth(), picture.getHeight());
        // Moves the picture's own 0,0-based rect into the card's coordinates. For example, a
        // 120-pixel picture placed 10 pixels down in a 200-pixel card gives a bottom of 130, which
        // passes.
        card.offsetDescendantRectToMyCoords(picture, shown);
        assertTrue(shown.height() > 0 && shown.bottom <= card.getHeight()); // a 整点抢购 card holds its picture

        // Each assertOpens pops the next started intent, so the shortcuts are checked one at a
        // time in order; a shortcut that started nothing would leave a null intent and throw.
        assertOpens(home, R.id.rl_boutique, BoutiqueSaleActivity_.class);
        assertOpens(home, R.id.rl_cabbage, CabbageAreaActivity_.class);
        assertOpens(home, R.id.rl_sign_icon, SignActivity_.class);
        assertOpens(home, R.id.rl_buying, RushToPurchaseActivity_.class);
        assertOpens(home, R.id.ll_search, SearchHistoryActivity_.class);
        assertOpens(home, R.id.rl_code, cc.android.supu.activity.CaptureActivity.class);
        assertOpens(home, R.id.img_bonded_1, WebActActivity_.class);

        RecyclerView floors = (RecyclerView) home.findViewById(R.id.rv_floor);
        // Both measure specs are 0, which is UNSPECIFIED; the explicit layout that follows is what
        // creates the child rows read by getChildAt below.
        floors.measure(0, 0);
        floors.layout(0, 0, 480, 4000);
        View more = floors.getChildAt(0).findViewById(R.id.ll_more); // the first floor's "more" link
        assertEquals(View.VISIBLE, more.getVisibility());
        assertEquals(floors.getChildAt(0).findViewById(R.id.rl_title), more.getParent()); // the 更多 arrow in the floor's title row
        // Child 1 is a goods row, as child 0 is the floor's title row checked above.
        View cell = floors.getChildAt(1).findViewById(R.id.ll_main);
        assertEquals(cell.getWidth(), cell.findViewById(R.id.item_img).getWidth()); // the floor picture spans its cell
        more.performClick();
        // The "more" link opens the web screen, and its URL extra must end in the floor's own
        // path.
        assertTrue(shadowOf(home).getNextStartedActivity().getStringExtra(WebActActivity_.EXTRA_WEB_URL).endsWith("web/floor/milk"));
    }

    /** A floor of eight goods lists its last six, the same each time the list counts and binds them. */
    @Test
    public void aFloorOfEightGoodsListsTheSameSixEachTime() {
        // Eight empty goods, two more than the six a floor shows.
        List<FloorItemBean> goods = new ArrayList<>();
        for (int i = 0; i < 8; i++) goods.add(new FloorItemBean());
        FloorBean floor = new FloorBean();
        floor.setGoodsFloorMedias(goods);
        // The grid has three columns; the adapter gets a one-floor list, and its third argument is
        // null.
        FloorAdapter adapter = new FloorAdapter(new ArrayList<BaseBean>(Arrays.asList(floor)), new GridLayoutManager(RuntimeEnvironment.getApplication(), 3), null);
        assertEquals(8, adapter.getItemCount()); // the header, six goods and the footer
        // Counting again must give the same 8: if each count trimmed the floor again, this would
        // drop to six rows.
        assertEquals(8, adapter.getItemCount());
        // The floor's list now starts with the original third item, so the adapter kept items 2 to
        // 7, that is the last six of eight.
        assertEquals(goods.get(2), floor.getGoodsFloorMedias().get(0));
        // The caller's list still holds eight, so the trimmed six were put on the floor as a new
        // list rather than cut out of this one.
        assertEquals(8, goods.size());
    }

    @Test
    public void messagesLuckyDrawAndInvitationsAskAGuestToLogIn() {
        // No member is logged in after fresh(), so each of these shortcuts must lead to the login
        // screen.
        HomeActivity_ home = home();
        assertOpens(home, R.id.rl_message, LoginActivity_.class);
        assertOpens(home, R.id.rl_cj, LoginActivity_.class);
        View draw = home.findViewById(R.id.rl_cj), share = home.findViewById(R.id.rl_share);
        // Compared by top edge and width, so the lucky-draw entry must sit in the same row as the
        // share entry and take up as much space.
        assertEquals(share.getTop(), draw.getTop()); // 抽奖 stands in 分享有礼's row, as wide
        assertEquals(share.getWidth(), draw.getWidth());
        assertOpens(home, R.id.rl_share, LoginActivity_.class);
    }

    @Test
    public void campaignPageOpensInPageLinksAsNativeScreensAndShares() throws Exception {
        // Swaps the API path in the backend's base URL for a campaign page path, so the page stays
        // on the backend's host.
        String page = SupuTestRunner.backend().mobileBaseUrl().replace("mobile/spservice/app/", "web/huodong/spring");
        WebActActivity_ web = Ui.open(WebActActivity_.intentFor(RuntimeEnvironment.getApplication()).url(page).get());
        WebView view = (WebView) web.findViewById(R.id.webView);
        // The web screen appends "/type/app" to the address it was given before loading it.
        assertEquals(page + "/type/app", shadowOf(view).getLastLoadedUrl());

        // Each JSON type opens its own native screen; data and title are carried along in the
        // payload.
        assertEquals(BoutiqueSaleDetailsActivity_.class.getName(), link(web, view, "{\"type\":\"BoutiqueSaleGoods\",\"data\":\"P1\",\"title\":\"奶粉\"}"));
        assertEquals(CabbageAreaActivity_.class.getName(), link(web, view, "{\"type\":\"CabbageArea\"}"));
        assertEquals(NYuanChooseActivity_.class.getName(), link(web, view, "{\"type\":\"NYUANChoose\",\"data\":\"A1\",\"title\":\"N元\"}"));

        web.setTitle("春季活动");
        // Calls the share handler directly with a fake menu item; the sheet it shows is then taken
        // as the application's latest popup.
        web.onOptionsItemSelected(new RoboMenuItem(R.id.detail_menu_share));
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        GridView platforms = (GridView) sheet.getContentView().findViewById(R.id.pw_menu);
        // Builds the first platform's cell from the sheet's adapter and clicks it; success is seen
        // only as the toast, polled for because it comes later.
        platforms.getAdapter().getView(0, null, platforms).findViewById(R.id.item_main).performClick();
        Ui.until(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A campaign page's link with nothing after its prefix stays on the page. */
    @Test
    public void campaignPageLinkWithoutContentOpensNothing() {
        WebActActivity_ web = Ui.open(WebActActivity_.intentFor(RuntimeEnvironment.getApplication()).url(SupuTestRunner.backend().mobileBaseUrl().replace("mobile/spservice/app/", "web/huodong/spring")).get());
        WebView view = (WebView) web.findViewById(R.id.webView);
        // True means the client handles the link itself, so the web view loads nothing, and no
        // screen may start.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "applink::"));
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    /** A page link that needs login carries the member's login only to the shop's own web host. */
    @Test
    public void loginLinksCarryTheMemberOnlyToTheShopsWebHost() throws Exception {
        // The backend root with the API path removed, the host the shop's own pages live on.
        String root = SupuTestRunner.backend().mobileBaseUrl().replace("mobile/spservice/app/", "");
        AppPrefs.getInstance().setHomeUrl(root + "web/app/home/index"); // as the start sets it from the dictionary
        // Ui.login returns the member id expected in the login link.
        String uid = Ui.login();
        WebActActivity_ web = Ui.open(WebActActivity_.intentFor(RuntimeEnvironment.getApplication()).url(root + "web/huodong/spring").get());
        WebView view = (WebView) web.findViewById(R.id.webView);
        // A page on the shop's host gets the app marker followed by the member's id and a password
        // segment.
        assertTrue(loginLink(web, view, root + "web/huodong/club").contains("/type/app/userid/" + uid + "/password/"));
        // A page on another host gets only "/type/app" added, with no member details.
        assertEquals("http://partner.example/page/type/app", loginLink(web, view, "http://partner.example/page"));
    }

    private static String loginLink(Activity web, WebView view, String page) throws Exception {
        // Sends a Wap link that needs login, then opens whatever screen the link started and
        // returns the address its web view loaded.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "applink::" + URLEncoder.encode("{\"type\":\"Wap\",\"data\":\"" + page + "\",\"isNeedLogin\":true}", "UTF-8"));
        Activity opened = Ui.open(shadowOf(web).getNextStartedActivity());
        return shadowOf((WebView) opened.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** A flash sale's goods that another member has bought out shows sold out in the sale's list. */
    @Test
    public void aFlashSaleMarksItsGoodsBoughtOut() {
        // A second member with a fresh phone number buys out the stock, so the screen shows what
        // another member's purchase did.
        String other = Ui.register(Ui.phone(), "secret1").optString("userId");
        Ui.postAs(other, "memberAddress/addConsignee", "consignee=张三&mobile=13800000000&address=示例路1号&provinceName=上海&cityName=上海市&areaName=徐汇区&areaID=310104");
        // Asked with no member; the goods' promotion stock is how many are still left in the sale.
        int left = Ui.postAs(null, "Goods/id", "goodsId=1004").optJSONObject("data").optJSONObject("promotion").optInt("promotionStock");
        // Orders the whole remaining stock at once; the returned data is an order key that is
        // turned into an order id at the end.
        String key = Ui.postAs(other, "Order/createImmediateOrder", "goodsId=1004&goodNum=" + left).optString("data");
        HomeActivity_ home = home();
        home.findViewById(R.id.rl_boutique).performClick();
        Activity sales = PromotionsTest.focused(Ui.nextStarted(home));
        // The sales list must hold exactly four items before the first one is clicked.
        Ui.until(() -> count(sales, R.id.rv_boutique_sale) == 4);
        PromotionsTest.click(sales, R.id.rv_boutique_sale, 0, 0);
        Activity sale = Ui.open(Ui.nextStarted(sales));
        RecyclerView goods = (RecyclerView) sale.findViewById(R.id.rv_boutique_sale);
        // Waits both for three items and for position 2's row to be bound, since the label is read
        // from its view.
        Ui.until(() -> count(sale, R.id.rv_boutique_sale) == 3 && goods.findViewHolderForAdapterPosition(2) != null);
        assertEquals(View.VISIBLE, goods.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_label).getVisibility()); // 1004, sold out
        assertEquals(View.GONE, goods.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_label).getVisibility()); // 1001
        // Order/cancel takes the order id, which this looks up from the key returned when the
        // order was created.
        String id = Ui.postAs(other, "Order/getOrderStatusByCache", "orderCode=" + key).optJSONObject("data").optJSONObject("order").optString("id");
        Ui.postAs(other, "Order/cancel", "orderId=" + id);
    }

    private static String link(Activity web, WebView view, String json) throws Exception {
        // The link must be consumed by the client, and the class of the screen it started is
        // returned.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "applink::" + URLEncoder.encode(json, "UTF-8")));
        return shadowOf(web).getNextStartedActivity().getComponent().getClassName();
    }

    static HomeActivity_ home() {
        // Opens the home screen through an explicit intent, as the launcher would.
        return Ui.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity_.class));
    }

    private static void assertOpens(Activity home, int shortcut, Class<?> screen) {
        home.findViewById(shortcut).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // Compares class names, since the intent carries only the component name and not the class
        // itself.
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    static int count(Activity a, int id) {
        RecyclerView rv = (RecyclerView) a.findViewById(id);
        // Returns 0 while the list is not yet on screen or has no adapter, so polling lambdas can
        // call this before the data arrives without throwing.
        return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }
}
