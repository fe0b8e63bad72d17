/*
 * Drives the older goods page, GoodsDetailActivity_, by opening it with a goods SN or barcode
 * extra through details(), which returns only once the loading layout is gone. Most tests then
 * click views, read texts and toasts, and check the server's cart or favourites through Ui.post or
 * Ui.postAs. Preferences are wiped and set again before every test. The image test builds
 * GoodsImageBean values from JSON with image() and hosts the fragments directly through Ui.host
 * instead of opening the page.
 */
package cc.android.supu.goods;

import static cc.android.supu.Ui.login;
import static cc.android.supu.Ui.post;
import static cc.android.supu.Ui.text;
import static cc.android.supu.Ui.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;


import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.lee.pullrefresh.ui.PullToRefreshListView;

import com.google.gson.Gson;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import cc.android.supu.R;
import cc.android.supu.Ui;
import cc.android.supu.activity.GoodsDetailActivity_;
import cc.android.supu.activity.GoodsImagesDetailActivity_;
import cc.android.supu.activity.GoodDetailsActivity_;
import cc.android.supu.activity.LoginActivity_;
import cc.android.supu.activity.MyCollectionActivity_;
import cc.android.supu.bean.GoodsDetailBean;
import cc.android.supu.bean.GoodsImageBean;
import cc.android.supu.fragment.FragmentImageDetail_;
import cc.android.supu.fragment.GoodsDetailImageFragment_;
import cc.android.supu.fragment.GoodsImageFragment_;
import cc.android.supu.testhost.SupuTestRunner;
import cc.android.supu.util.AppPrefs;

/** J36: the older goods page runs from its intent (goodsSN / barcode). */
@RunWith(SupuTestRunner.class)
public class LegacyGoodsTest {

    /**
     * Runs before every test: clearAll drops whatever an earlier test left in the preferences, and
     * the first-launch flag is set again straight after, so each test starts from the same
     * preferences.
     */
    @Before
    public void fresh() {
        AppPrefs.getInstance().clearAll();
        AppPrefs.getInstance().setFirstLaunchDone();
    }

    /** J36: opened with a goods SN the goods shows; the chosen quantity reaches the stand-in's cart. */
    @Test
    public void goodsBySnAddsToCart() throws Exception {
        // Logging in before opening the page means the add-to-cart click goes to the server at
        // once instead of to the login screen.
        login();
        GoodsDetailActivity_ d = details(GoodsDetailActivity_.EXTRA_GOODS_SN, "G2001");
        assertEquals("云朵宝宝 纸尿裤 M码 60片", text(d, R.id.goods_name));
        assertTrue(text(d, R.id.goods_price).contains("99.00"));
        assertEquals(1, ((android.view.ViewGroup) d.findViewById(R.id.goods_cycle_indicator)).getChildCount()); // a dot per image
        // The quantity starts at 1, so two increases give 3.
        d.findViewById(R.id.button_increase).performClick();
        d.findViewById(R.id.button_increase).performClick();
        assertEquals("3", text(d, R.id.edit_buy_num));
        d.findViewById(R.id.goods_button_add_to_cart).performClick();
        Ui.until(() -> "加入购物车成功".equals(toast()));
        // The cart count comes back as a quoted string, hence the match on "3" with its quotes.
        assertTrue(post("Order/getShopTrolleyCount", "").toString().contains("\"3\""));
    }

    /** J36: logged out, the favourite asks for login first and is added when the login comes back. */
    @Test
    public void favouriteAsksForLoginFirst() throws Exception {
        // Opened by barcode; this barcode resolves to goods 3003, which the favourites check below
        // looks for.
        GoodsDetailActivity_ d = details(GoodsDetailActivity_.EXTRA_BARCODE, "6900000030032");
        assertEquals("绿谷田园 胡萝卜果泥 100g", text(d, R.id.goods_name));
        d.findViewById(R.id.goods_favorite).performClick();
        Intent login = Ui.nextStarted(d);
        assertEquals(LoginActivity_.class.getName(), login.getComponent().getClassName());
        // The login has to be done before the result is delivered, so that when the page handles
        // RESULT_OK it finds a member and completes the favourite it was asked for.
        login();
        shadowOf(d).receiveResult(login, Activity.RESULT_OK, null);
        Ui.until(() -> d.findViewById(R.id.goods_favorite).isSelected());
        assertTrue(post("Member/getGoodsFavouriteCollection", "pageIndex=1&pageSize=20").toString().contains("3003"));
    }

    /** J36: viewed as a guest, 加入购物车 asks for login; back as a member who has the goods in favourites, the star shows it. */
    @Test
    public void aGuestsPageShowsTheMembersFavouriteAfterLogin() throws Exception {
        // No login here, so the page is loaded as a guest with an empty star.
        GoodsDetailActivity_ d = details(GoodsDetailActivity_.EXTRA_GOODS_SN, "G1001");
        d.findViewById(R.id.goods_button_add_to_cart).performClick();
        Intent login = Ui.nextStarted(d);
        // Ui.loginOnScreen logs in through the login intent the page started; the favourite is
        // then added on the server behind the page's back, so the star can only turn on if the
        // page reloads the member's state when the result arrives.
        Ui.postAs(Ui.loginOnScreen(login), "Member/addGoodsFavouriteCollection", "goodsIds=1001");
        shadowOf(d).receiveResult(login, Activity.RESULT_OK, null);
        Ui.until(() -> "加入购物车成功".equals(toast()));
        Ui.until(() -> d.findViewById(R.id.goods_favorite).isSelected()); // it kept the guest's empty star
    }

    /** J36 then J64: a goods favourited on the older page lists in the older collections; un-favourited on the page that list opens, it is gone back on the list. */
    @Test
    public void aFavouriteRemovedOnItsPageLeavesTheOlderListOnReturn() throws Exception {
        login();
        GoodsDetailActivity_ d = details(GoodsDetailActivity_.EXTRA_GOODS_SN, "G1001");
        d.findViewById(R.id.goods_favorite).performClick();
        Ui.until(() -> d.findViewById(R.id.goods_favorite).isSelected());
        // An ActivityController is kept, not a plain open, so the list can later be paused,
        // stopped, restarted and resumed as if the user left it and came back.
        ActivityController<MyCollectionActivity_> shown = Robolectric.buildActivity(MyCollectionActivity_.class,
                MyCollectionActivity_.intentBuilder(RuntimeEnvironment.getApplication()).get()).setup();
        // The first pager page holds the goods favourites; getRefreshableView gives the ListView
        // inside the pull-to-refresh wrapper.
        ListView list = ((PullToRefreshListView) ((ViewPager) shown.get().findViewById(R.id.mycollection_pager)).getChildAt(0)
                .findViewById(R.id.mycollection_fragment_listview)).getRefreshableView();
        Ui.ticking(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        GoodDetailsActivity_ page = Ui.open(Ui.nextStarted(shown.get()));
        // The list is stopped before the newer page drops the favourite, so the row can only
        // vanish through what the list does on restart and resume.
        shown.pause().stop();
        Ui.until(() -> page.findViewById(R.id.img_collection).isSelected());
        page.findViewById(R.id.rl_collection).performClick();
        Ui.until(() -> !page.findViewById(R.id.img_collection).isSelected());
        page.finish();
        shown.restart().resume(); // the row stayed listed
        // Exactly one row was listed before; after the return it must be zero.
        Ui.ticking(() -> list.getAdapter().getCount() == 0);
    }

    /** J36: stock limits the page: a sold-out goods, an out-of-stock spec, a quantity beyond stock. */
    @Test
    public void stockLimitsSpecAndQuantity() throws Exception {
        login();
        GoodsDetailActivity_ soldOut = details(GoodsDetailActivity_.EXTRA_GOODS_SN, "G2002");
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.goods_product_stock_no).getVisibility());
        soldOut.findViewById(R.id.goods_button_add_to_cart).performClick();
        assertEquals("商品已售罄", toast());
        // A sold-out goods shows only the toast: no spec screen or login is started.
        assertNull(shadowOf(soldOut).getNextStartedActivity());

        GoodsDetailActivity_ d = details(GoodsDetailActivity_.EXTRA_GOODS_SN, "G2001");
        d.findViewById(R.id.goods_selected_attrbute).performClick();
        AlertDialog specs = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, specs.getListView().getAdapter().getCount());
        // The second spec is the one without stock, and choosing it is refused with the bare
        // message.
        shadowOf(specs).clickOnItem(1);
        assertEquals("库存不足", toast());

        // G2003 has too little stock for 26 pieces.
        GoodsDetailActivity_ few = details(GoodsDetailActivity_.EXTRA_GOODS_SN, "G2003");
        ((TextView) few.findViewById(R.id.edit_buy_num)).setText("26");
        few.findViewById(R.id.goods_button_add_to_cart).performClick();
        // Here the toast carries more text before 库存不足, which tells it apart from the spec message
        // above.
        Ui.until(() -> toast().endsWith("库存不足") && !toast().equals("库存不足"));
        // The refused add leaves the cart empty.
        assertTrue(post("Order/getShopTrolleyCount", "").toString().contains("\"0\""));
    }

    /** J36: goods 1001, in a running flash sale, shows its sale price beside the shop price; goods without one show none. */
    @Test
    public void theRunningPromotionShowsItsPrice() {
        GoodsDetailActivity_ d = details(GoodsDetailActivity_.EXTRA_GOODS_SN, "G1001");
        assertEquals(View.VISIBLE, d.findViewById(R.id.goods_promotion_price).getVisibility());
        assertTrue(text(d, R.id.goods_promotion_price).contains("209"));
        GoodsDetailActivity_ plain = details(GoodsDetailActivity_.EXTRA_GOODS_SN, "G2001");
        assertEquals(View.GONE, plain.findViewById(R.id.goods_promotion_price).getVisibility());
        assertEquals("¥155.00", text(details(GoodsDetailActivity_.EXTRA_GOODS_SN, "G1006"), R.id.goods_price)); // the app price (its cart line is isMainPrice false); its bargain price shows beside it, as a sale's does
    }

    /** J36: the goods' images in GoodsDetailImageFragment; a tap pages them in GoodsImagesDetailActivity (GoodsImageFragment); FragmentImageDetail shows one. */
    @Test
    public void goodsImagesPageInTheViewer() {
        // Three images, with the fragment built at position 1, so the viewer must open on index 1
        // and one fling moves it to 2, the last page.
        GoodsDetailBean goods = new GoodsDetailBean();
        goods.setGoodsImages(Arrays.asList(image("1"), image("2"), image("3")));
        FragmentActivity host = Ui.host(GoodsDetailImageFragment_.createBuilder()
                .setImage(goods.getGoodsImages().get(1)).setGoodsDetail(goods).setPosition(1).build());
        host.findViewById(R.id.banner_item_img).performClick();
        GoodsImagesDetailActivity_ viewer = Ui.open(Ui.nextStarted(host));
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.imgVP);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        viewer.onFlingNext();
        assertEquals(2, pager.getCurrentItem());
        // Each of the three images must be attached as a GoodsImageFragment_ whose view holds the
        // image.
        long pages = viewer.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GoodsImageFragment_ && f.getView().findViewById(R.id.details_item_img) != null).count();
        assertEquals(3, pages);

        // FragmentImageDetail_ gets one image bean under KEY_BEAN; the check reads the image URL
        // from the drawee controller's text.
        FragmentActivity one = Ui.host(FragmentImageDetail_.builder().arg(FragmentImageDetail_.KEY_BEAN, image("4")).build());
        com.facebook.drawee.view.SimpleDraweeView shown = (com.facebook.drawee.view.SimpleDraweeView) one.findViewById(R.id.simple_view_image_2);
        assertTrue(shown.getController().toString().contains("4.jpg"));
    }

    private static GoodsImageBean image(String n) {
        return new Gson().fromJson("{\"imgFile\":\"http://127.0.0.1/" + n + ".jpg\",\"smallImgFile\":\"http://127.0.0.1/s" + n + ".jpg\"}", GoodsImageBean.class);
    }

    /**
     * Opens the older page with a single string extra (EXTRA_GOODS_SN or EXTRA_BARCODE) and waits
     * until layout_loading is GONE, so callers read views only after the goods has loaded or
     * failed.
     */
    private static GoodsDetailActivity_ details(String extra, String value) {
        GoodsDetailActivity_ d = Ui.open(GoodsDetailActivity_.intent(RuntimeEnvironment.getApplication()).extra(extra, value).get());
        Ui.until(() -> d.findViewById(R.id.layout_loading).getVisibility() == View.GONE);
        return d;
    }
}
