package cc.android.supu.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.lee.pullrefresh.ui.PullToRefreshStickyListView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cc.android.supu.R;
import cc.android.supu.Ui;
import cc.android.supu.activity.BrandActivity_;
import cc.android.supu.activity.CategoryActivity_;
import cc.android.supu.activity.GoodDetailsActivity_;
import cc.android.supu.activity.GoodsCommentActivity_;
import cc.android.supu.activity.GoodsCommentsActivity_;
import cc.android.supu.activity.ImageDetailsActivity_;
import cc.android.supu.activity.LinkSearchActivity_;
import cc.android.supu.activity.MenuActivity;
import cc.android.supu.activity.MoreBrandsActivity_;
import cc.android.supu.activity.SearchActivity_;
import cc.android.supu.adapter.CommentPageAdapter;
import cc.android.supu.adapter.GoodsDetailImageAdapter;
import cc.android.supu.bean.BannerBean;
import cc.android.supu.bean.GoodsDetailBean;
import cc.android.supu.bean.GoodsImageBean;
import cc.android.supu.bean.ImageListBean;
import cc.android.supu.bean.greenbean.CategoryDetailBean;
import cc.android.supu.fragment.BannerFragment_;
import cc.android.supu.fragment.FragmentSubCategory_;
import cc.android.supu.testhost.SupuTestRunner;
import cc.android.supu.util.AppPrefs;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** J29/J36: the older catalog and goods-image screens run from their intents. */
@RunWith(SupuTestRunner.class)
public class LegacyCatalogTest {

    @Before
    public void fresh() {
        AppPrefs.getInstance().clearAll();
        AppPrefs.getInstance().setFirstLaunchDone();
        cc.android.supu.database.DatabaseHelper.copyDbFromRaw(); // the bundled catalogue, as WelcomeActivity ships it at start
    }

    /** J29: the search screen pages categories and brands; the brand pages bind their lists from the local catalog; a brand opens its goods list, named in the bar. */
    @Test
    public void searchAndBrandScreensOpen() {
        SearchActivity_ search = Ui.open(new Intent(RuntimeEnvironment.application, SearchActivity_.class));
        ViewPager pager = (ViewPager) search.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("品牌", pager.getAdapter().getPageTitle(1).toString());
        ((android.widget.EditText) search.findViewById(R.id.et_search)).setText("奶粉");
        Ui.tap(search.findViewById(R.id.ib_search));
        assertEquals("奶粉", ((cc.android.supu.activity.GoodsListActivity_) Ui.open(Ui.nextStarted(search))).searchText.getText().toString()); // the results' bar shows the keyword

        BrandActivity_ brand = Ui.open(new Intent(RuntimeEnvironment.application, BrandActivity_.class));
        assertEquals(4, ((StickyListHeadersListView) brand.findViewById(R.id.brand_list)).getAdapter().getCount());

        MoreBrandsActivity_ more = Ui.open(new Intent(RuntimeEnvironment.application, MoreBrandsActivity_.class));
        RecyclerView brands = (RecyclerView) more.findViewById(R.id.recycler_brand);
        assertEquals(4, brands.getAdapter().getItemCount());
        Ui.until(() -> brands.getChildCount() == 4); // the list has the screen beside its letter bar
        Ui.tap(brands.getChildAt(1));
        assertEquals("北欧之星", ((cc.android.supu.activity.GoodsListActivity_) Ui.open(Ui.nextStarted(more))).searchText.getText().toString()); // a brand's list names the brand, as the category tab's brand tile opens it; was blank
    }

    /** J29: turned (recreated, its pages restored), the search screen still searches a keyword; it searched nothing. */
    @Test
    public void aTurnedSearchScreenStillSearches() {
        SearchActivity_ search = Robolectric.buildActivity(SearchActivity_.class).setup().recreate().get();
        ((android.widget.EditText) search.findViewById(R.id.et_search)).setText("奶粉");
        Ui.tap(search.findViewById(R.id.ib_search));
        assertEquals("奶粉", Ui.nextStarted(search).getStringExtra(cc.android.supu.activity.GoodsListActivity_.EXTRA_SEARCH_KEY));
    }

    /** J29: a top category of the search screen's 分类 page (奶粉) lists its goods; a sub-category chosen in the filter drawer (1段) narrows them, and turned off lists 奶粉 again. */
    @Test
    public void aTopCategorysListNarrowsToAChosenSubCategory() {
        SearchActivity_ search = Ui.open(new Intent(RuntimeEnvironment.application, SearchActivity_.class));
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        search.findViewById(android.R.id.content).findViewsWithText(found, "奶粉", View.FIND_VIEWS_WITH_TEXT);
        Ui.tap(found.get(0));
        cc.android.supu.activity.GoodsListActivity_ g = Ui.open(Ui.nextStarted(search));
        RecyclerView rv = (RecyclerView) g.findViewById(R.id.rv_goods_list);
        Ui.until(() -> rv.getAdapter() != null);
        assertEquals(6, rv.getAdapter().getItemCount());
        CatalogTest.openDrawer(g);
        Ui.tap(((RecyclerView) ((RecyclerView) g.findViewById(R.id.rv_screen_category)).getChildAt(0).findViewById(R.id.rv_screen_child)).getChildAt(0)); // 1段
        RecyclerView.Adapter before = rv.getAdapter();
        Ui.tap(g.findViewById(R.id.btn_screen_confirm));
        Ui.ticking(() -> rv.getAdapter() != before); // was a crash as the drawer was rebuilt (IndexOutOfBoundsException), categoryId 1|111
        assertEquals(2, rv.getAdapter().getItemCount());
        CatalogTest.openDrawer(g);
        Ui.tap(((RecyclerView) ((RecyclerView) g.findViewById(R.id.rv_screen_category)).getChildAt(0).findViewById(R.id.rv_screen_child)).getChildAt(0)); // 1段 off
        RecyclerView.Adapter narrowed = rv.getAdapter();
        Ui.tap(g.findViewById(R.id.btn_screen_confirm));
        Ui.ticking(() -> rv.getAdapter() != narrowed);
        assertEquals(6, rv.getAdapter().getItemCount()); // 奶粉 again, not the whole shop (12)
    }

    /** J36: a page of the older goods image pager opens the full-screen viewer on the goods' images at its position. */
    @Test
    public void goodsDetailImageOpensViewer() {
        GoodsDetailBean detail = new GoodsDetailBean();
        detail.setGoodsImages(Arrays.asList(image("http://127.0.0.1/1.jpg"), image("http://127.0.0.1/2.jpg")));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GoodsDetailImageAdapter adapter = new GoodsDetailImageAdapter(detail.getGoodsImages(), detail, host.getSupportFragmentManager());
        assertEquals(4, adapter.getCount());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, adapter.getItem(2)).commitNow();
        host.findViewById(R.id.simple_view_image).performClick();
        Intent next = Ui.nextStarted(host);
        assertEquals(ImageDetailsActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("position", -1));
        assertEquals(2, ((ImageListBean) next.getSerializableExtra("data")).getImages().size());
    }

    /** J36: the older comments screen lists the goods' comments from product/GetGoodsComment. */
    @Test
    public void goodsCommentsListComments() {
        Intent intent = new Intent(RuntimeEnvironment.application, GoodsCommentsActivity_.class)
                .putExtra("goodsSN", "3003").putExtra("GoodCommentState", "0");
        GoodsCommentsActivity_ comments = Ui.open(intent);
        ListView list = ((PullToRefreshListView) comments.findViewById(R.id.goods_comment_list)).getRefreshableView();
        Ui.ticking(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.GONE, comments.findViewById(R.id.goods_comment_errV).getVisibility());
    }

    /** J21/J29: the older home lists its top goods and opens one; a keyword back from the search screen lists the matching goods, a key of two words those holding both. */
    @Test
    public void menuHomeListsTopGoodsAndSearches() {
        MenuActivity home = Ui.open(new Intent(RuntimeEnvironment.application, MenuActivity.class));
        StickyListHeadersListView top = ((PullToRefreshStickyListView) home.findViewById(R.id.menu_fragment_toplist)).getRefreshableView();
        Ui.ticking(() -> top.getAdapter() != null);
        assertEquals(2, top.getAdapter().getCount());
        Ui.ticking(() -> top.getWrappedList().getChildCount() == 2); // a goods row on screen under the banner: the title bar (分类, name, 我的) is one row
        top.getWrappedList().performItemClick(null, 1, 0);
        assertEquals(GoodDetailsActivity_.class.getName(), Ui.nextStarted(home).getComponent().getClassName());

        Ui.tap(home.findViewById(R.id.menu_fragment_search_btn)); // 搜索 stands under the list, in reach
        Intent search = Ui.nextStarted(home);
        assertEquals(SearchActivity_.class.getName(), search.getComponent().getClassName());
        shadowOf(home).receiveResult(search, android.app.Activity.RESULT_OK, new Intent().putExtra("search", "贝贝牧场"));
        StickyListHeadersListView goods = ((PullToRefreshStickyListView) home.findViewById(R.id.menu_fragment_categorylist)).getRefreshableView();
        Ui.ticking(() -> goods.getAdapter() != null);
        assertEquals(5, goods.getAdapter().getCount());
        Ui.tap(home.findViewById(R.id.menu_fragment_search_btn));
        shadowOf(home).receiveResult(Ui.nextStarted(home), android.app.Activity.RESULT_OK, new Intent().putExtra("search", "奶粉 北欧之星"));
        Ui.ticking(() -> goods.getAdapter().getCount() == 1); // was none: the words apart, as the current search finds them
    }

    /** J29: the older home's left menu lists the bundled categories and brands; a tapped brand lists its goods. */
    @Test
    public void menuLeftListsCategoriesAndBrandsAndABrandFiltersTheGoods() {
        MenuActivity home = Ui.open(new Intent(RuntimeEnvironment.application, MenuActivity.class));
        StickyListHeadersListView left = (StickyListHeadersListView) home.findViewById(R.id.menu_left_fragment_list);
        assertEquals(3, left.getAdapter().getCount());
        home.findViewById(R.id.menu_left_fragment_brand).performClick();
        assertEquals(4, left.getAdapter().getCount());
        int row = 0;
        while (!"云朵宝宝".equals(((cc.android.supu.bean.greenbean.BrandDetailBean) left.getAdapter().getItem(row)).getBrandName())) row++;
        left.getWrappedList().performItemClick(null, row, 0);
        StickyListHeadersListView goods = ((PullToRefreshStickyListView) home.findViewById(R.id.menu_fragment_categorylist)).getRefreshableView();
        Ui.ticking(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 3);
    }

    /** J21/J29 rule: the older home's search header reloads the goods only for a valid price range (from not above to). */
    @Test
    public void menuSearchPriceRange() {
        MenuActivity home = Ui.open(new Intent(RuntimeEnvironment.application, MenuActivity.class));
        home.findViewById(R.id.menu_fragment_search_btn).performClick();
        shadowOf(home).receiveResult(Ui.nextStarted(home), android.app.Activity.RESULT_OK, new Intent().putExtra("search", "贝贝牧场"));
        StickyListHeadersListView goods = ((PullToRefreshStickyListView) home.findViewById(R.id.menu_fragment_categorylist)).getRefreshableView();
        Ui.ticking(() -> goods.getAdapter() != null);
        searchPrice(home, "200", "100");
        assertEquals("请输入正确的价格区间！", Ui.toast());
        searchPrice(home, "100", "200");
        Ui.ticking(() -> goods.getAdapter().getCount() == 2);
    }

    private static void searchPrice(MenuActivity home, String from, String to) {
        ((android.widget.EditText) home.findViewById(R.id.banner_search_fromPrice)).setText(from);
        ((android.widget.EditText) home.findViewById(R.id.banner_search_toPrice)).setText(to);
        home.findViewById(R.id.banner_search_search).performClick();
    }

    /** J29: the category/brand goods list lists the category's goods from product/GetGoodsList; a row opens its details. */
    @Test
    public void linkSearchListsCategoryGoods() {
        LinkSearchActivity_ search = Ui.open(new Intent(RuntimeEnvironment.application, LinkSearchActivity_.class).putExtra("categoryId", "11"));
        ListView list = ((PullToRefreshListView) search.findViewById(R.id.link_serach_list)).getRefreshableView();
        Ui.ticking(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(3, list.getAdapter().getCount());
        Ui.until(() -> list.getChildCount() == 3); // each row's name and price beside its picture: the three fit
        assertEquals("¥298.00", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.goods_market_price)).getText().toString()); // no blank spot beside the price
        list.performItemClick(null, 0, 0);
        Intent next = Ui.nextStarted(search);
        assertEquals(GoodDetailsActivity_.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("code").startsWith("G"));
    }

    /** J21: a banner opens the screen of its link type: "List" the category-brand goods list, "Search" the keyword list. */
    @Test
    public void bannerOpensItsLink() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, BannerFragment_.createBuilder()
                .setBean(banner("List", "11-5")).build()).commitNow();
        host.findViewById(R.id.banner_item_img).performClick();
        Intent next = Ui.nextStarted(host);
        assertEquals(LinkSearchActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("11", next.getStringExtra("categoryId"));
        assertEquals("5", next.getStringExtra("brandId"));

        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, BannerFragment_.createBuilder()
                .setBean(banner("Search", "奶粉")).build()).commitNow();
        host.findViewById(R.id.banner_item_img).performClick();
        assertEquals("奶粉", Ui.nextStarted(host).getStringExtra("search_content"));
    }

    /** J34: the comment tabs of CommentPageAdapter, in the comment screen, list the goods' comments: all of them, then those with pictures. */
    @Test
    public void commentTabsListComments() {
        GoodsCommentActivity_ screen = Ui.open(new Intent(RuntimeEnvironment.application, GoodsCommentActivity_.class).putExtra("goodsID", "3003"));
        CommentPageAdapter tabs = new CommentPageAdapter(screen.getSupportFragmentManager(), "3003");
        screen.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, tabs.getItem(0)).commitNow();
        RecyclerView all = (RecyclerView) tabs.getItem(0).getView().findViewById(R.id.rv_comment);
        Ui.until(() -> all.getAdapter() != null);
        assertEquals(2, ((cc.android.supu.adapter.CommentAdapter) all.getAdapter()).getBasicItemCount());

        // the pictures tab: none of these comments has pictures
        screen.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, tabs.getItem(1)).commitNow();
        RecyclerView pics = (RecyclerView) tabs.getItem(1).getView().findViewById(R.id.rv_comment);
        Ui.until(() -> pics.getAdapter() != null);
        assertEquals(0, ((cc.android.supu.adapter.CommentAdapter) pics.getAdapter()).getBasicItemCount());
    }

    /** J29: the older home's "more categories" opens CategoryActivity on the bundled categories; the tapped one comes back as the home's filter. FragmentSubCategory sets up its two lists. */
    @Test
    public void categoryScreenPicksTheFilter() {
        MenuActivity home = Ui.open(new Intent(RuntimeEnvironment.application, MenuActivity.class));
        home.findViewById(R.id.menu_fragment_search_btn).performClick();
        shadowOf(home).receiveResult(Ui.nextStarted(home), android.app.Activity.RESULT_OK, new Intent().putExtra("search", "贝贝牧场"));
        home.findViewById(R.id.banner_search_pinleiMore).performClick();
        Intent open = Ui.nextStarted(home);
        CategoryActivity_ categories = Ui.open(open);
        StickyListHeadersListView list = (StickyListHeadersListView) categories.findViewById(R.id.category_list);
        assertEquals(3, list.getAdapter().getCount());
        String name = ((CategoryDetailBean) list.getAdapter().getItem(1)).getCategoryName();
        list.getWrappedList().performItemClick(null, 1, 0);
        assertTrue(categories.isFinishing());
        shadowOf(home).receiveResult(open, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
        assertEquals(name, ((android.widget.TextView) home.findViewById(R.id.banner_search_pinleiSel)).getText().toString());

        FragmentActivity host = Ui.host(new FragmentSubCategory_());
        assertTrue(((RecyclerView) host.findViewById(R.id.rv_category)).getLayoutManager() instanceof android.support.v7.widget.LinearLayoutManager);
        assertTrue(((RecyclerView) host.findViewById(R.id.rv_brand)).getLayoutManager() instanceof android.support.v7.widget.LinearLayoutManager);
    }

    private static BannerBean banner(String linkType, String linkData) {
        return new Gson().fromJson("{\"picUrl\":\"http://127.0.0.1/b.jpg\",\"linkType\":\"" + linkType + "\",\"linkData\":\"" + linkData + "\"}", BannerBean.class);
    }

    private static GoodsImageBean image(String url) {
        return new Gson().fromJson("{\"imgFile\":\"" + url + "\"}", GoodsImageBean.class);
    }
}
