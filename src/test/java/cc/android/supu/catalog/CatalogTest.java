package cc.android.supu.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cc.android.supu.R;
import cc.android.supu.Ui;
import cc.android.supu.activity.HomeActivity_;
import cc.android.supu.activity.CaptureActivity;
import cc.android.supu.activity.GoodDetailsActivity_;
import cc.android.supu.activity.GoodsListActivity_;
import cc.android.supu.activity.SearchHistoryActivity_;
import com.dtr.zxing.utils.CaptureActivityHandler;
import cc.android.supu.common.CustomToast;
import cc.android.supu.fragment.FragmentSearch;
import cc.android.supu.fragment.FragmentSearchRight_;
import cc.android.supu.testhost.SupuTestRunner;
import cc.android.supu.util.AppPrefs;

@RunWith(SupuTestRunner.class)
public class CatalogTest {

    @Before
    public void fresh() {
        AppPrefs.getInstance().clearAll();
        AppPrefs.getInstance().setFirstLaunchDone();
    }

    /** J25: the search tab lists the top categories; choosing one shows its sub-categories and brands; a sub-category opens its goods list. */
    @Test
    public void searchTabBrowsesCategoriesAndBrands() {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        home.findViewById(R.id.rr_tab_search).performClick();
        Ui.until(() -> list(home, R.id.rv_category_list) != null && list(home, R.id.rv_category_list).getAdapter() != null
                && right(home) != null && right(home).getView() != null);
        RecyclerView left = list(home, R.id.rv_category_list);
        assertEquals(3, left.getAdapter().getItemCount());
        RecyclerView subs = (RecyclerView) right(home).getView().findViewById(R.id.rv_search_parent);
        assertEquals(2, subs.getAdapter().getItemCount());
        Fragment first = right(home);
        cc.android.supu.fragment.FragmentSearch.loadingView.setLoadingState(0); // a pane still loading: its notice lies over the pane only
        Ui.tap(left.findViewHolderForAdapterPosition(1).itemView); // the pane stands beside the list, not over it
        Ui.until(() -> right(home) != first && right(home).getView() != null);
        RecyclerView subs2 = (RecyclerView) right(home).getView().findViewById(R.id.rv_search_parent);
        Ui.until(() -> subs2.findViewHolderForAdapterPosition(0) != null);
        View group = subs2.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("纸尿裤", ((TextView) group.findViewById(R.id.tv_ctegory_name)).getText().toString());
        RecyclerView brands = (RecyclerView) right(home).getView().findViewById(R.id.rv_brand_group);
        assertEquals(1, brands.getAdapter().getItemCount());
        RecyclerView third = (RecyclerView) group.findViewById(R.id.rv_three_group);
        Ui.until(() -> third.findViewHolderForAdapterPosition(1) != null);
        Ui.tap(third.findViewHolderForAdapterPosition(1).itemView);
        GoodsListActivity_ goods = Ui.open(Ui.nextStarted(home));
        RecyclerView rv = (RecyclerView) goods.findViewById(R.id.rv_goods_list);
        Ui.until(() -> rv.getAdapter() != null && rv.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(firstPrice(rv), firstPrice(rv).contains("L码 52片"));
        RecyclerView brandRow = (RecyclerView) brands.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_three_group);
        Ui.until(() -> brandRow.findViewHolderForAdapterPosition(0) != null);
        brandRow.findViewHolderForAdapterPosition(0).itemView.performClick();
        GoodsListActivity_ brand = Ui.open(Ui.nextStarted(home));
        assertEquals("云朵宝宝", brand.searchText.getText().toString()); // a brand's list names the brand in its search box
        home.findViewById(R.id.rr_tab_mc).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(right(home).getView().isShown()); // the pane leaves with its tab
    }

    /** A search tab request that fails after Home has closed is dropped; the tab's shared loading view is let go. */
    @Test
    public void aSearchRequestFailingAfterHomeClosesIsDropped() {
        ActivityController<HomeActivity_> c = Robolectric.buildActivity(HomeActivity_.class).setup();
        HomeActivity_ home = c.get();
        home.findViewById(R.id.rr_tab_search).performClick();
        Ui.until(() -> right(home) != null && right(home).getView() != null);
        FragmentSearch search = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentSearch) search = (FragmentSearch) f;
        }
        c.pause().stop().destroy();
        assertNull(FragmentSearch.loadingView); // kept neither the view nor Home
        CustomToast.clearToast(); // as Home's back does
        search.onError("网络不给力", 0);
        search.onError("网络不给力", 1);
    }

    /** J26: hot words and hints come from the server; a search opens the goods list and is kept in the history, which can be cleared. */
    @Test
    public void keywordSearchWithHotWordsHintsAndHistory() {
        SearchHistoryActivity_ s = Ui.open(SearchHistoryActivity_.intent(app()).get());
        Ui.until(() -> s.findViewById(R.id.ll_hot).getVisibility() == View.VISIBLE);
        ((EditText) s.findViewById(R.id.et_search)).setText("果泥");
        RecyclerView cues = (RecyclerView) s.findViewById(R.id.rv_search_cue);
        Ui.until(() -> cues.getAdapter() != null && cues.getAdapter().getItemCount() >= 3);
        s.findViewById(R.id.btn_search).performClick();
        Intent list = shadowOf(s).getNextStartedActivity();
        assertEquals(GoodsListActivity_.class.getName(), list.getComponent().getClassName());
        assertEquals("果泥", list.getStringExtra("searchKey"));
        assertTrue(AppPrefs.getInstance().getSearchHistory().contains("果泥"));

        SearchHistoryActivity_ again = Ui.open(SearchHistoryActivity_.intent(app()).get());
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_history).getVisibility());
        assertFalse(again.findViewById(R.id.rv_search_history).isShown()); // the history reads once, as ll_history's tags
        again.findViewById(R.id.btn_clear).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.ll_history).getVisibility());
        assertFalse(String.valueOf(AppPrefs.getInstance().getSearchHistory()).contains("果泥"));
    }

    /** J26: a word typed and cleared again leaves the history tags working: a tag opens its keyword's goods list. */
    @Test
    public void aHistoryTagAfterTheSearchBoxWasCleared() {
        for (String word : new String[] {"奶粉", "果泥"}) {
            SearchHistoryActivity_ s = Ui.open(SearchHistoryActivity_.intent(app()).get());
            ((EditText) s.findViewById(R.id.et_search)).setText(word);
            s.findViewById(R.id.btn_search).performClick();
        }
        SearchHistoryActivity_ s = Ui.open(SearchHistoryActivity_.intent(app()).get());
        ((EditText) s.findViewById(R.id.et_search)).setText("米");
        Ui.until(() -> ((RecyclerView) s.findViewById(R.id.rv_search_cue)).getAdapter() != null);
        s.findViewById(R.id.img_cancel).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Ui.tap(((android.view.ViewGroup) s.findViewById(R.id.tag_history)).getChildAt(1)); // 奶粉, the older one
        assertEquals("奶粉", Ui.nextStarted(s).getStringExtra("searchKey"));
    }

    /** J26: with a full history (20 goods names) the hints of a typed word lie over it: the last of 奶's hints takes a touch on 320x470. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h470dp")
    public void hintsShowOverAFullHistory() {
        StringBuilder history = new StringBuilder();
        for (int k = 0; k < 20; k++) {
            history.append(k == 0 ? "[" : ",").append("{\"searchkey\":\"云朵宝宝 纸尿裤 M码 60片 ").append(k).append("\"}");
        }
        AppPrefs.getInstance().setSearchHistory(history + "]");
        SearchHistoryActivity_ s = Ui.open(SearchHistoryActivity_.intent(app()).get());
        ((EditText) s.findViewById(R.id.et_search)).setText("奶");
        RecyclerView cues = (RecyclerView) s.findViewById(R.id.rv_search_cue);
        Ui.until(() -> cues.getAdapter() != null);
        assertEquals(7, cues.getChildCount()); // was 0: the list was 0 px high under the tags
        Ui.tap(cues.getChildAt(6));
        assertEquals("贝贝牧场 全脂成人奶粉 澳洲版 1kg", Ui.nextStarted(s).getStringExtra("searchKey"));
    }

    /** J26/J27: a search of two words (a kind of goods and a brand) lists the goods that hold both, in any order. */
    @Test
    public void aSearchOfTwoWordsListsTheGoodsHoldingBoth() {
        GoodsListActivity_ g = Ui.open(GoodsListActivity_.intent(app()).setSearchKey("奶粉 北欧之星").setType(3).get());
        RecyclerView rv = (RecyclerView) g.findViewById(R.id.rv_goods_list);
        Ui.until(() -> rv.getAdapter() != null && rv.findViewHolderForAdapterPosition(0) != null); // was an empty list
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(firstPrice(rv), firstPrice(rv).contains("北欧之星 婴儿奶粉 2段 800g"));
    }

    /** J27: a keyword's goods list, sorted by price by the price tab; the filter drawer offers the brands found. */
    @Test
    public void goodsListSortsByPriceAndOffersFilters() {
        GoodsListActivity_ g = Ui.open(GoodsListActivity_.intent(app()).setSearchKey("奶粉").setType(3).get());
        RecyclerView rv = (RecyclerView) g.findViewById(R.id.rv_goods_list);
        Ui.until(() -> rv.getAdapter() != null && rv.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.Adapter first = rv.getAdapter();
        g.findViewById(R.id.rl_price).performClick();
        Ui.ticking(() -> rv.getAdapter() != first && rv.findViewHolderForAdapterPosition(0) != null);
        assertTrue(firstPrice(rv), firstPrice(rv).contains("中老年高钙奶粉"));
        g.findViewById(R.id.rl_screen).performClick();
        RecyclerView brands = (RecyclerView) g.findViewById(R.id.rv_screen_brand);
        Ui.ticking(() -> brands.getAdapter() != null && brands.getAdapter().getItemCount() > 0);
        Ui.ticking(() -> brands.getChildCount() > 0 && ((RecyclerView) brands.getChildAt(0).findViewById(R.id.rv_screen_child)).getHeight() > 0); // the brands show in the drawer
    }

    /** J27: the filter drawer's chips lie inside the drawer: a finger on the third category (中老年奶粉) chooses it. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h470dp")
    public void theDrawersThirdChipTakesATouch() {
        GoodsListActivity_ g = Ui.open(GoodsListActivity_.intent(app()).setSearchKey("奶粉").setType(3).get());
        Ui.until(() -> ((RecyclerView) g.findViewById(R.id.rv_goods_list)).getAdapter() != null);
        g.findViewById(R.id.rl_screen).performClick();
        android.support.v4.widget.DrawerLayout drawer = (android.support.v4.widget.DrawerLayout) g.findViewById(R.id.drawer_layout);
        Ui.ticking(() -> {
            drawer.computeScroll(); // slid in frame by frame, as drawing would
            return drawer.isDrawerOpen(g.findViewById(R.id.view_right));
        });
        RecyclerView chips = (RecyclerView) ((RecyclerView) g.findViewById(R.id.rv_screen_category)).getChildAt(0).findViewById(R.id.rv_screen_child);
        assertEquals("中老年奶粉|", texts(chips.getChildAt(2)));
        Ui.tap(chips.getChildAt(2));
        assertEquals("[121]", g.getCategoryIds().toString());
    }

    /** J25/J27: a brand's goods list (a brand tile of the category tab) offers in its drawer that brand's categories and attributes, not the shop's others, which listed nothing. */
    @Test
    public void aBrandsListOffersItsOwnCategories() {
        GoodsListActivity_ g = Ui.open(GoodsListActivity_.intent(app()).brandNames("云朵宝宝").type(2).get());
        Ui.until(() -> ((RecyclerView) g.findViewById(R.id.rv_goods_list)).getAdapter() != null);
        openDrawer(g);
        assertEquals("M码|L码|XL码|", texts(((RecyclerView) g.findViewById(R.id.rv_screen_category)).getChildAt(0).findViewById(R.id.rv_screen_child))); // was 11 chips, 1段 to 全脂奶粉
        assertEquals("尺码：||M|L|XL|", texts(g.findViewById(R.id.rv_screen_dyn))); // was 段位, 尺码 and 口味
    }

    /** J27: 重置 in the filter drawer drops an attribute chosen and confirmed before: the list shows all the keyword's goods again. */
    @Test
    public void theDrawersResetDropsAConfirmedAttribute() {
        GoodsListActivity_ g = Ui.open(GoodsListActivity_.intent(app()).setSearchKey("奶粉").setType(3).get());
        RecyclerView rv = (RecyclerView) g.findViewById(R.id.rv_goods_list);
        Ui.until(() -> rv.getAdapter() != null);
        for (int id : new int[] {R.id.btn_screen_confirm, R.id.btn_screen_reset}) {
            openDrawer(g);
            if (id == R.id.btn_screen_confirm) {
                RecyclerView chips = (RecyclerView) ((RecyclerView) g.findViewById(R.id.rv_screen_dyn)).getChildAt(0).findViewById(R.id.rv_screen_child);
                assertEquals("1段|", texts(chips.getChildAt(0)));
                Ui.tap(chips.getChildAt(0));
            }
            RecyclerView.Adapter before = rv.getAdapter();
            Ui.tap(g.findViewById(id));
            Ui.ticking(() -> rv.getAdapter() != before);
        }
        assertEquals(6, rv.getAdapter().getItemCount()); // was 2, the 1段 goods
    }

    /** J27: an attribute confirmed shows once in the drawer opened again, ticked, and a tap turns it off: all the keyword's goods again. */
    @Test
    public void aConfirmedAttributeShowsOnceInTheDrawer() {
        GoodsListActivity_ g = Ui.open(GoodsListActivity_.intent(app()).setSearchKey("奶粉").setType(3).get());
        RecyclerView rv = (RecyclerView) g.findViewById(R.id.rv_goods_list);
        Ui.until(() -> rv.getAdapter() != null);
        for (int round = 0; round < 2; round++) {
            openDrawer(g);
            RecyclerView groups = (RecyclerView) g.findViewById(R.id.rv_screen_dyn);
            assertEquals(1, groups.getAdapter().getItemCount()); // was 2 after 段位：1段, the whole 段位 group again over the chosen one
            Ui.tap(((RecyclerView) groups.getChildAt(0).findViewById(R.id.rv_screen_child)).getChildAt(0)); // 1段 on, then off
            RecyclerView.Adapter before = rv.getAdapter();
            Ui.tap(g.findViewById(R.id.btn_screen_confirm));
            Ui.ticking(() -> rv.getAdapter() != before);
            assertEquals(round == 0 ? 2 : 6, rv.getAdapter().getItemCount());
        }
    }

    /** J27: the goods list's search box opens the search for a result; the new keyword comes back to that list. */
    @Test
    public void goodsListSearchComesBackToTheList() {
        GoodsListActivity_ g = Ui.open(GoodsListActivity_.intent(app()).setSearchKey("奶粉").setType(3).get());
        assertTrue(g.searchText.isShown()); // the search box is the title bar
        g.searchText.performClick();
        Intent search = Ui.nextStarted(g);
        SearchHistoryActivity_ s = Ui.open(search);
        ((EditText) s.findViewById(R.id.et_search)).setText("果泥");
        s.findViewById(R.id.btn_search).performClick();
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(s).getResultCode());
        shadowOf(g).receiveResult(search, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        assertEquals("果泥", g.searchText.getText().toString());
    }

    /** J27/J30: a finger on a goods row's name (the row's click target holds it) or picture opens that goods' details. */
    @Test
    public void aTapOnAGoodsRowOpensItsDetails() {
        GoodsListActivity_ g = Ui.open(GoodsListActivity_.intent(app()).setSearchKey("奶粉").setType(3).get());
        RecyclerView rv = (RecyclerView) g.findViewById(R.id.rv_goods_list);
        Ui.until(() -> rv.getAdapter() != null && rv.findViewHolderForAdapterPosition(0) != null);
        View name = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_goods_title);
        Ui.tap(name);
        Intent details = Ui.nextStarted(g);
        assertEquals(GoodDetailsActivity_.class.getName(), details.getComponent().getClassName());
        Ui.tap(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_goods_img));
        assertEquals(details.getStringExtra("goodsID"), Ui.nextStarted(g).getStringExtra("goodsID"));
    }

    /** J28: the scanner hands CaptureActivity a decoded code, a goods code (QR) or the barcode on the goods, which opens that goods' details. */
    @Test
    public void scanOpensTheGoods() {
        for (String code : new String[] {"G1001", "6900000010010"}) {
            CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class).setup().get();
            scan.findViewById(R.id.capture_scan_line).clearAnimation();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            scan.surfaceCreated(((SurfaceView) scan.findViewById(R.id.capture_preview)).getHolder());
            ((CaptureActivityHandler) scan.getHandler()).decodeSucceeded(code);
            Intent details = Ui.nextStarted(scan);
            assertEquals(GoodDetailsActivity_.class.getName(), details.getComponent().getClassName());
            assertTrue(scan.isFinishing());
            GoodDetailsActivity_ d = Ui.open(details);
            Ui.until(() -> ((cc.android.supu.view.LoadingView) d.findViewById(R.id.loading)).getLoadingState() != 0);
            assertEquals("贝贝牧场 婴儿配方奶粉 1段 900g", ((TextView) d.findViewById(R.id.tv_title)).getText().toString()); // the barcode's was the error notice
            Ui.until(() -> ((android.widget.ListView) d.findViewById(R.id.lv_comment)).getAdapter() != null); // the page's last load (its comments, asked once the goods show) has answered, so none lands in the next test
        }
    }

    /** J27: a goods list marks only the goods without stock as sold out, and shows the goods' activities (icon word, topics), which open the activity's goods. */
    @Test
    public void goodsListMarksOnlySoldOutGoods() {
        GoodsListActivity_ g = Ui.open(GoodsListActivity_.intent(app()).setSearchKey("纸尿裤").setType(3).get());
        RecyclerView rv = (RecyclerView) g.findViewById(R.id.rv_goods_list);
        Ui.until(() -> rv.getAdapter() != null && rv.findViewHolderForAdapterPosition(1) != null);
        assertEquals(View.GONE, rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_label5).getVisibility());
        assertEquals(View.VISIBLE, rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_label5).getVisibility());
        assertEquals("满减", ((TextView) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_goods_label)).getText().toString());
        assertEquals("纸尿裤 9折", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_act_slogon2)).getText().toString());
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_act_sample1).performClick();
        android.app.Activity act = Ui.open(Ui.nextStarted(g));
        RecyclerView goods = (RecyclerView) act.findViewById(R.id.rv_goods);
        Ui.until(() -> goods.getAdapter() != null && goods.findViewHolderForAdapterPosition(1) != null);
        TextView label = (TextView) goods.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_goods_label);
        assertTrue(label.getText() + " " + label.getHeight(), label.getHeight() > label.getTotalPaddingTop() + label.getTotalPaddingBottom()); // the activity's goods rows show their mark
    }

    /** Opens the filter drawer, slid in frame by frame as drawing would, once a drawer closed before has settled. */
    public static void openDrawer(android.app.Activity g) {
        android.support.v4.widget.DrawerLayout drawer = (android.support.v4.widget.DrawerLayout) g.findViewById(R.id.drawer_layout);
        View right = g.findViewById(R.id.view_right);
        Ui.ticking(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerOpen(right) && !drawer.isDrawerVisible(right);
        });
        g.findViewById(R.id.rl_screen).performClick();
        Ui.ticking(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(right);
        });
    }

    private static String firstPrice(RecyclerView rv) {
        View item = rv.findViewHolderForAdapterPosition(0).itemView;
        StringBuilder all = new StringBuilder();
        collect(item, all);
        return all.toString();
    }

    private static String texts(View v) {
        StringBuilder all = new StringBuilder();
        collect(v, all);
        return all.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('|');
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static android.app.Application app() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    private static RecyclerView list(HomeActivity_ home, int id) {
        return (RecyclerView) home.findViewById(id);
    }

    private static Fragment right(HomeActivity_ home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentSearchRight_ && f.isAdded()) {
                return f;
            }
        }
        return null;
    }
}
