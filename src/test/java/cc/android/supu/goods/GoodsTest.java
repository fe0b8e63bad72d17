package cc.android.supu.goods;

import static cc.android.supu.Ui.loginOnScreen;
import static cc.android.supu.Ui.postAs;
import static cc.android.supu.Ui.text;
import static cc.android.supu.Ui.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import cc.android.supu.R;
import cc.android.supu.Ui;
import cc.android.supu.activity.ActGoodsActivity_;
import cc.android.supu.activity.GoodDetailsActivity_;
import cc.android.supu.activity.GoodsCommentActivity_;
import cc.android.supu.activity.GoodsListActivity_;
import cc.android.supu.activity.ImageDetailsActivity_;
import cc.android.supu.activity.LoginActivity_;
import cc.android.supu.activity.SuitListActivity_;
import cc.android.supu.adapter.HeaderFooterAdapter;
import cc.android.supu.testhost.SupuTestRunner;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.view.LoadingView;

/** J30–J36: the goods details page and what it opens. */
@RunWith(SupuTestRunner.class)
public class GoodsTest {

    @Before
    public void fresh() {
        AppPrefs.getInstance().clearAll();
        AppPrefs.getInstance().setFirstLaunchDone();
    }

    /** J30: details by goods id show name, price, brand, country, the dates and the suits row. */
    @Test
    public void detailsShowTheGoods() {
        GoodDetailsActivity_ d = details(GoodDetailsActivity_.intentFor(app()).goodsId("1001").singlePackId("").get());
        assertEquals("贝贝牧场 婴儿配方奶粉 1段 900g", text(d, R.id.tv_title));
        assertTrue(text(d, R.id.tv_price_market).contains("298"));
        assertEquals("贝贝牧场", text(d, R.id.tv_brand_name));
        assertEquals("中国", text(d, R.id.tv_country));
        assertEquals("2025-03-01 730天", text(d, R.id.tv_product_date) + " " + text(d, R.id.tv_save_date));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_suit).getVisibility());
        assertEquals("1", text(d, R.id.tv_suit_num));
    }

    /** J30: the goods' promotions are listed (the first one names the section, each has its label); a promotion opens its goods; no dates, no date row. */
    @Test
    public void detailsListThePromotionsAndOneOpensItsGoods() {
        GoodDetailsActivity_ d = details(GoodDetailsActivity_.intentFor(app()).goodsId("2001").get());
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_activity).getVisibility());
        assertEquals("纸尿裤满199减30", text(d, R.id.tv_activity));
        ViewGroup labels = (ViewGroup) d.findViewById(R.id.tc_activity_label);
        assertEquals(3, labels.getChildCount());
        assertEquals("满减", ((TextView) labels.getChildAt(0)).getText().toString());
        assertEquals("折扣", ((TextView) labels.getChildAt(1)).getText().toString());
        assertEquals(View.GONE, d.findViewById(R.id.ll_date).getVisibility());
        ListView acts = (ListView) d.findViewById(R.id.activityLV);
        assertEquals(2, acts.getAdapter().getCount());
        acts.performItemClick(acts.getAdapter().getView(0, null, acts), 0, 0);
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals("纸尿裤 9折", next.getStringExtra(ActGoodsActivity_.EXTRA_TITLE));
        RecyclerView goods = (RecyclerView) Ui.open(next).findViewById(R.id.rv_goods);
        Ui.until(() -> goods.getAdapter() != null && ((HeaderFooterAdapter) goods.getAdapter()).getBasicItemCount() == 1);
    }

    /** J30 by code and barcode; an unknown goods shows the error state, a sold-out one cannot be added. */
    @Test
    public void detailsByCodeBarcodeAndTheirErrors() {
        GoodDetailsActivity_ byCode = details(GoodDetailsActivity_.intentFor(app()).code("G1003").get());
        assertEquals("北欧之星 婴儿奶粉 2段 800g", text(byCode, R.id.tv_title));
        GoodDetailsActivity_ byBar = details(GoodDetailsActivity_.intentFor(app()).setBarcode("6900000010010").get());
        assertEquals("贝贝牧场 婴儿配方奶粉 1段 900g", text(byBar, R.id.tv_title));

        GoodDetailsActivity_ none = Ui.open(GoodDetailsActivity_.intentFor(app()).code("NOPE").get());
        LoadingView loading = (LoadingView) none.findViewById(R.id.loading);
        Ui.until(() -> loading.getLoadingState() != LoadingView.STATE_LOADING);
        assertEquals(LoadingView.STATE_ERROR, loading.getLoadingState());
        assertEquals(((View) none.findViewById(R.id.sv).getParent()).getHeight(), loading.getHeight()); // the error lies over the page and its bar

        GoodDetailsActivity_ soldOut = details(GoodDetailsActivity_.intentFor(app()).goodsId("2002").get());
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.tv_noStock).getVisibility());
        soldOut.findViewById(R.id.btn_add_cart).performClick();
        Button add = (Button) popup().getContentView().findViewById(R.id.add_cart);
        assertFalse(add.isEnabled());
    }

    /** J30: goods 1001, in a running flash sale, shows on its page the sale price that the goods list shows, its discount and countdown. */
    @Test
    public void detailsShowThePromotionAsTheListDoes() {
        GoodsListActivity_ g = Ui.open(GoodsListActivity_.intent(app()).setSearchKey("1段 900g").setType(3).get());
        RecyclerView rv = (RecyclerView) g.findViewById(R.id.rv_goods_list);
        Ui.until(() -> rv.getAdapter() != null && rv.findViewHolderForAdapterPosition(0) != null);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        String listPrice = ((TextView) row.findViewById(R.id.item_goods_price_shop)).getText().toString();
        assertTrue(listPrice, listPrice.contains("209"));
        row.findViewById(R.id.ll_goods_name).performClick();
        GoodDetailsActivity_ d = details(Ui.nextStarted(g));
        assertEquals(listPrice, text(d, R.id.tv_price));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_promotion).getVisibility());
        assertEquals("7折", text(d, R.id.tv_discount));
        assertTrue(((CountdownView) d.findViewById(R.id.item_time)).getRemainTime() > 0);
    }

    /** J30: goods 2001, not on sale, shows its app price (mobilePrice) with the app-price icon, as the goods lists do. */
    @Test
    public void detailsShowTheAppPrice() {
        GoodDetailsActivity_ d = details(GoodDetailsActivity_.intentFor(app()).goodsId("2001").get());
        assertTrue(text(d, R.id.tv_price), text(d, R.id.tv_price).contains("99"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.img_mobile).getVisibility());
    }

    /** J30: bonded goods (1003) carry the bonded label, others (1001) none, as in the goods lists. */
    @Test
    public void bondedGoodsCarryTheBondedLabel() {
        View label = details(GoodDetailsActivity_.intentFor(app()).goodsId("1003").get()).findViewById(R.id.img_bonded);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertTrue(label.getBackground() != null);
        assertEquals(View.GONE, details(GoodDetailsActivity_.intentFor(app()).goodsId("1001").get()).findViewById(R.id.img_bonded).getVisibility());
    }

    /** J31: spec popup, quantity, add to the cart; the server's cart follows, and stock limits the quantity. */
    @Test
    public void addToCartWithQuantityAndStockLimit() throws Exception {
        String user = loginOnScreen();
        GoodDetailsActivity_ d = details(GoodDetailsActivity_.intentFor(app()).goodsId("1002").get());
        d.findViewById(R.id.btn_add_cart).performClick();
        View pop = popup().getContentView();
        EditText number = (EditText) pop.findViewById(R.id.et_number);
        assertEquals("1", number.getText().toString());
        assertEquals(pop.findViewById(R.id.ll_content), number.getParent().getParent()); // the sheet's scroll, sized to ll_content, holds the quantity
        assertEquals(number.getParent(), pop.findViewById(R.id.btn_reduce).getParent()); // − 1 ＋ on one row
        pop.findViewById(R.id.btn_add).performClick();
        assertEquals("2", number.getText().toString());
        pop.findViewById(R.id.add_cart).performClick();
        Ui.until(() -> postAs(user, "Order/getShopTrolleyCount", "").toString().contains("\"2\""));
        Ui.until(() -> "加入购物车成功".equals(toast()));

        number.setText("29");
        pop.findViewById(R.id.add_cart).performClick();
        Ui.until(() -> toast().endsWith("库存不足"));
        assertTrue(postAs(user, "Order/getShopTrolleyCount", "").toString().contains("\"2\""));
    }

    /** J31: a single pack that is not bought directly, chosen in the spec popup, goes into the cart. */
    @Test
    public void aSinglePackGoesIntoTheCart() throws Exception {
        String user = loginOnScreen();
        GoodDetailsActivity_ d = details(GoodDetailsActivity_.intentFor(app()).goodsId("2001").get());
        d.findViewById(R.id.btn_add_cart).performClick();
        View pop = popup().getContentView();
        RecyclerView packs = (RecyclerView) pop.findViewById(R.id.rv_add_single);
        packs.measure(0, 0);
        packs.layout(0, 0, 480, 200);
        packs.findViewHolderForAdapterPosition(0).itemView.performClick();
        Button add = (Button) pop.findViewById(R.id.add_cart);
        assertEquals("加入购物车", add.getText().toString());
        add.performClick();
        Ui.until(() -> postAs(user, "Order/getShopTrolleyListByUsrId", "").toString().contains("SP1"));
    }

    /** J31: 1001's other spec (400g), chosen in the sheet with a count, reloads the page as 1002 and goes into the cart with that count. */
    @Test
    public void anotherSpecGoesIntoTheCartWithItsCount() throws Exception {
        String user = loginOnScreen();
        GoodDetailsActivity_ d = details(GoodDetailsActivity_.intentFor(app()).goodsId("1001").get());
        d.findViewById(R.id.btn_add_cart).performClick();
        View pop = popup().getContentView();
        ((EditText) pop.findViewById(R.id.et_number)).setText("3");
        ((ViewGroup) pop.findViewById(R.id.tag_attribute)).getChildAt(1).performClick();
        Ui.ticking(() -> text(d, R.id.tv_title).endsWith("1段 400g"));
        int[] layouts = {0, 0};
        pop.getViewTreeObserver().addOnGlobalLayoutListener(() -> layouts[0]++);
        Ui.ticking(() -> ++layouts[1] > 10); // ten frames
        assertTrue("layouts " + layouts[0], layouts[0] < 3); // each layout of the sheet asked for another: a wait on the looper never ended
        pop.findViewById(R.id.add_cart).performClick();
        Ui.until(() -> "加入购物车成功".equals(toast()));
        String cart = postAs(user, "Order/getShopTrolleyListByUsrId", "").toString();
        assertTrue(cart, cart.contains("\"goodsId\":\"1002\"") && cart.contains("\"count\":3") && !cart.contains("\"goodsId\":\"1001\""));
    }

    /** J32: favourites ask for login first, then add and remove. */
    @Test
    public void favouritesNeedLoginThenAddAndRemove() throws Exception {
        GoodDetailsActivity_ out = details(GoodDetailsActivity_.intentFor(app()).goodsId("1003").get());
        out.findViewById(R.id.rl_collection).performClick();
        assertEquals(LoginActivity_.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        String user = loginOnScreen();
        GoodDetailsActivity_ d = details(GoodDetailsActivity_.intentFor(app()).goodsId("1003").get());
        View star = d.findViewById(R.id.img_collection);
        assertFalse(star.isSelected());
        d.findViewById(R.id.rl_collection).performClick();
        Ui.until(star::isSelected);
        assertTrue(postAs(user, "Member/getGoodsFavouriteCollection", "pageIndex=1&pageSize=20").toString().contains("1003"));
        d.findViewById(R.id.rl_collection).performClick();
        Ui.until(() -> !star.isSelected());
        assertFalse(postAs(user, "Member/getGoodsFavouriteCollection", "pageIndex=1&pageSize=20").toString().contains("1003"));
    }

    /** J33: the goods images page in the header, a dot for each, tapping one opens the images full screen. */
    @Test
    public void imagesOpenFullScreen() {
        GoodDetailsActivity_ d = details(GoodDetailsActivity_.intentFor(app()).goodsId("1001").get());
        ViewPager pager = (ViewPager) d.findViewById(R.id.bannerPager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(2, ((android.view.ViewGroup) d.findViewById(R.id.guidance_indicator)).getChildCount()); // a dot per image
        Ui.until(() -> pager.findViewById(R.id.details_banner_image) != null);
        assertEquals(ScalingUtils.ScaleType.FIT_CENTER, ((SimpleDraweeView) pager.findViewById(R.id.details_banner_image)).getHierarchy().getActualImageScaleType()); // the whole goods, not a strip
        pager.findViewById(R.id.details_banner_image).performClick();
        Intent full = shadowOf(d).getNextStartedActivity();
        assertEquals(ImageDetailsActivity_.class.getName(), full.getComponent().getClassName());
        ImageDetailsActivity_ images = Ui.open(full);
        assertEquals("/2", text(images, R.id.tv_total));
        assertEquals(2, ((ViewPager) images.findViewById(R.id.vp_image)).getAdapter().getCount());
        SimpleDraweeView picture = (SimpleDraweeView) images.findViewById(R.id.image_detail);
        assertEquals(ScalingUtils.ScaleType.FIT_CENTER, picture.getHierarchy().getActualImageScaleType()); // the whole picture, uncropped
        assertTrue(picture.getHierarchy().hasPlaceholderImage());
    }

    /** J34: the comments row shows the newest comments and opens the goods' comments, newest first; one with no reply shows no reply block. */
    @Test
    public void commentsListTheGoodsReviews() {
        GoodDetailsActivity_ d = details(GoodDetailsActivity_.intentFor(app()).goodsId("3003").get());
        assertEquals("商品评价(2)", text(d, R.id.tv_comment_title));
        ListView first = (ListView) d.findViewById(R.id.lv_comment); // the newest comments show under the title
        Ui.until(() -> first.getChildCount() == 2);
        assertEquals("第二次回购了，包装完好。", ((TextView) first.getChildAt(0).findViewById(R.id.item_comment_content)).getText().toString());
        Ui.tap(first.getChildAt(1)); // a touch on a listed comment opens the comments, as one on the heading
        Ui.ticking(() -> shadowOf(d).peekNextStartedActivity() != null); // the list acts once the press has shown
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(GoodsCommentActivity_.class.getName(), next.getComponent().getClassName());
        GoodsCommentActivity_ c = Ui.open(next);
        c.onWindowFocusChanged(true);
        RecyclerView list = (RecyclerView) c.findViewById(R.id.rv_comment);
        Ui.until(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(1) != null);
        assertTrue(list.getAdapter().getItemCount() >= 2);
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_res).getVisibility()); // no reply yet
    }

    /** J34 with pictures off (设置: 不显示图片): the goods' comments still name who wrote them. */
    @Test
    public void commentsNameTheirWritersWithPicturesOff() {
        AppPrefs.getInstance().setImgQuality(3);
        GoodsCommentActivity_ c = Ui.open(GoodsCommentActivity_.intent(app()).goodsId("1001").get());
        c.onWindowFocusChanged(true);
        RecyclerView list = (RecyclerView) c.findViewById(R.id.rv_comment);
        Ui.until(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("小布丁妈妈", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_comment_name)).getText().toString());
    }

    /** J35: the suits row lists the goods' suits; a suit goes into the cart with all its goods. */
    @Test
    public void buyASuit() throws Exception {
        String user = loginOnScreen();
        GoodDetailsActivity_ d = details(GoodDetailsActivity_.intentFor(app()).goodsId("3001").get());
        d.findViewById(R.id.ll_suit).performClick();
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(SuitListActivity_.class.getName(), next.getComponent().getClassName());
        SuitListActivity_ suits = Ui.open(next);
        RecyclerView list = (RecyclerView) suits.findViewById(R.id.rv_suit);
        Ui.until(() -> list.findViewHolderForAdapterPosition(0) != null);
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(list.getWidth(), card.getWidth()); // the suit's card spans the screen
        assertEquals("奶粉+米粉 营养套装", ((TextView) card.findViewById(R.id.item_title)).getText().toString());
        card.findViewById(R.id.item_add_cart).performClick();
        Ui.until(() -> postAs(user, "Order/getShopTrolleyListByUsrId", "").toString().contains("S1"));
        String cart = postAs(user, "Order/getShopTrolleyListByUsrId", "").toString();
        assertTrue(cart.contains("3001") && cart.contains("1001"));
    }

    /** J30: the details show the brand's description and the goods' detail text with its pictures, enlarged when 大字体 is set. */
    @Test
    public void detailsShowTheBrandTextAndTheDetailPictures() {
        AppPrefs.getInstance().setBigTxtGoodsDetail(true);
        GoodDetailsActivity_ d = details(GoodDetailsActivity_.intentFor(app()).goodsId("1001").get());
        assertEquals("新西兰牧场奶源，专注婴幼儿营养", text(d, R.id.tv_brand_des));
        String note = shadowOf((android.webkit.WebView) d.findViewById(R.id.goods_detail_note)).getLastLoadDataWithBaseURL().data;
        assertTrue(note, note.contains("img/g1001.png") && note.contains("img/g1001b.png"));
        assertEquals(((android.view.ViewGroup) d.findViewById(R.id.sv)).getChildAt(0), d.findViewById(R.id.goods_detail_note).getParent()); // the description scrolls with the page
        assertEquals(150, ((android.webkit.WebView) d.findViewById(R.id.goods_detail_note)).getSettings().getTextZoom());
    }

    /** J31: the page lists the goods' packs, the one it was opened with chosen; tapping it again in the popup drops it from the cart line. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void thePageListsThePacksAndAChosenOneCanBeDropped() throws Exception {
        String user = loginOnScreen();
        GoodDetailsActivity_ d = details(GoodDetailsActivity_.intentFor(app()).goodsId("2001").singlePackId("SP1").get());
        int[] bar = new int[2];
        d.findViewById(R.id.btn_add_cart).getLocationOnScreen(bar);
        assertTrue("top " + bar[1], bar[1] + d.findViewById(R.id.btn_add_cart).getHeight() <= 470); // 加入购物车 in the bar, on screen from the start
        RecyclerView row = (RecyclerView) d.findViewById(R.id.rv_single);
        row.measure(0, 0);
        row.layout(0, 0, 480, 200);
        View tile = row.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("两包装", ((TextView) tile.findViewById(R.id.item_name)).getText().toString());
        assertEquals("94/件", ((TextView) tile.findViewById(R.id.item_price)).getText().toString()); // ¥188 for two, as the cart charges
        tile.performClick();
        View pop = popup().getContentView();
        View add = pop.findViewById(R.id.add_cart);
        Ui.ticking(() -> pop.findViewById(R.id.sc_content).getHeight() > 0);
        int[] at = new int[2];
        add.getLocationOnScreen(at);
        assertTrue("top " + at[1], add.getHeight() > 0 && at[1] + add.getHeight() <= 470); // 加入购物车 on a 320x470 screen
        assertEquals(pop.getWidth(), add.getWidth()); // 加入购物车 spans the sheet's foot
        assertTrue(pop.findViewById(R.id.view_bottom).getBackground() != null); // the sheet is backed, not bare over the veil
        RecyclerView packs = (RecyclerView) pop.findViewById(R.id.rv_add_single);
        packs.measure(0, 0);
        packs.layout(0, 0, 480, 200);
        packs.findViewHolderForAdapterPosition(0).itemView.performClick();
        pop.findViewById(R.id.add_cart).performClick();
        Ui.until(() -> postAs(user, "Order/getShopTrolleyListByUsrId", "").toString().contains("2001"));
        assertFalse(postAs(user, "Order/getShopTrolleyListByUsrId", "").toString().contains("SP1"));
    }

    /** J35: the page lists the goods' suits, each with its goods, beside the suits row. */
    @Test
    public void thePageListsTheSuits() {
        GoodDetailsActivity_ d = details(GoodDetailsActivity_.intentFor(app()).goodsId("1001").get());
        RecyclerView suits = (RecyclerView) d.findViewById(R.id.rv_package_sale);
        suits.measure(0, 0);
        suits.layout(0, 0, 480, 800);
        View row = suits.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("奶粉+米粉 营养套装", ((TextView) row.findViewById(R.id.item_title)).getText().toString());
        RecyclerView goods = (RecyclerView) row.findViewById(R.id.rv_suit);
        assertEquals(2, goods.getAdapter().getItemCount());
    }

    private static GoodDetailsActivity_ details(Intent intent) {
        GoodDetailsActivity_ d = Ui.open(intent);
        Ui.until(() -> ((LoadingView) d.findViewById(R.id.loading)).getLoadingState() != LoadingView.STATE_LOADING);
        Ui.until(() -> ((ListView) d.findViewById(R.id.lv_comment)).getAdapter() != null); // its last load, the first comments, has answered too
        return d;
    }

    /** The spec popup just shown; its slide-up animation is ended, since the test clock stands still. */
    private static PopupWindow popup() {
        PopupWindow p = shadowOf(app()).getLatestPopupWindow();
        p.getContentView().findViewById(R.id.view_bottom).clearAnimation();
        return p;
    }

    private static android.app.Application app() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
