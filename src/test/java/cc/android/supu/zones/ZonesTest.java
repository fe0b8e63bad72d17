package cc.android.supu.zones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import cc.android.supu.R;
import cc.android.supu.Ui;
import cc.android.supu.activity.BondedAreaActivity_;
import cc.android.supu.activity.BondedAreaHomeActivity_;
import cc.android.supu.activity.HomeActivity_;
import cc.android.supu.activity.NYuanChooseActivity_;
import cc.android.supu.activity.OverseasDirectPurchaseActivity_;
import cc.android.supu.activity.OverseasHomeActivity_;
import cc.android.supu.activity.OverseasPavilionActivity_;
import cc.android.supu.adapter.HeaderFooterAdapter;
import cc.android.supu.testhost.SupuTestRunner;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.view.LoadingView;

/** J22–J24: the cross-border zones, opened from the home tab. */
@RunWith(SupuTestRunner.class)
public class ZonesTest {

    @Before
    public void fresh() {
        AppPrefs.getInstance().clearAll();
        AppPrefs.getInstance().setFirstLaunchDone();
    }

    private static HomeActivity_ home() {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        Ui.until(() -> home.findViewById(R.id.ll_bonded_enter) != null);
        return home;
    }

    private static int items(RecyclerView list) {
        RecyclerView.Adapter a = list.getAdapter();
        return a == null ? -1 : a instanceof HeaderFooterAdapter ? ((HeaderFooterAdapter) a).getBasicItemCount() : a.getItemCount();
    }

    /** J22: home tab → bonded area home (banners, categories, topics) → a category's goods with the filter drawer. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void bondedAreaFromHomeShowsItsSectionsAndAFilteredGoodsList() {
        HomeActivity_ home = home();
        home.findViewById(R.id.ll_bonded_enter).performClick();
        Intent i = Ui.nextStarted(home);
        assertEquals(BondedAreaHomeActivity_.class.getName(), i.getComponent().getClassName());
        BondedAreaHomeActivity_ bonded = Ui.open(i);
        RecyclerView categories = (RecyclerView) bonded.findViewById(R.id.rv_category);
        RecyclerView topics = (RecyclerView) bonded.findViewById(R.id.rv_nyuan);
        ListView boutique = (ListView) bonded.findViewById(R.id.lv_boutique);
        Ui.until(() -> items(topics) >= 0);
        assertTrue(items(categories) > 1);
        assertTrue(items(topics) > 1);
        assertTrue(boutique.getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, bonded.findViewById(R.id.banner_view).getVisibility());
        assertEquals(bonded.findViewById(R.id.banner_view), bonded.findViewById(R.id.bannerPager).getParent()); // the area the code shows and sizes holds the banners
        assertEquals(bonded.findViewById(R.id.banner_view).getHeight(), bonded.findViewById(R.id.bannerPager).getHeight()); // no blank band under the banner

        View dots = bonded.findViewById(R.id.guidance_indicator);
        assertEquals(bonded.findViewById(R.id.bannerPager).getBottom(), dots.getBottom() + Math.round(8 * bonded.getResources().getDisplayMetrics().density)); // the dots sit at the banner's foot
        categories.measure(0, 0);
        categories.layout(0, 0, 1000, 2000);
        assertTrue(categories.getChildAt(0).findViewById(R.id.item_category_img).getWidth() > categories.getChildAt(0).getWidth() / 2); // the category picture spans its cell
        categories.getChildAt(0).performClick();
        Intent list = Ui.nextStarted(bonded);
        assertEquals(BondedAreaActivity_.class.getName(), list.getComponent().getClassName());
        BondedAreaActivity_ goods = Ui.open(list);
        RecyclerView rv = (RecyclerView) goods.findViewById(R.id.rv_bonded_list);
        Ui.until(() -> items(rv) >= 0);
        assertTrue(items(rv) > 1);
        goods.findViewById(R.id.rl_screen).performClick();
        // The drawer slides in on draw, which Robolectric does not run; the screen tab turns red as it opens.
        assertEquals(goods.getResources().getColor(R.color.textColor_red), ((TextView) goods.findViewById(R.id.tv_screen)).getCurrentTextColor());
        View filters = goods.getSupportFragmentManager().findFragmentById(R.id.fragment_screening).getView();
        assertEquals(View.VISIBLE, filters.findViewById(R.id.rl_screen_brand).getVisibility());
        assertTrue(((RecyclerView) filters.findViewById(R.id.rv_screen_brand)).getAdapter().getItemCount() > 0);
    }

    /** J22: 重置 in the bonded list's filter drawer drops an attribute chosen and confirmed before: all the bonded goods again. */
    @Test
    public void bondedFilterResetDropsAConfirmedAttribute() {
        BondedAreaActivity_ g = Ui.open(BondedAreaActivity_.builder(RuntimeEnvironment.getApplication()).get());
        RecyclerView rv = (RecyclerView) g.findViewById(R.id.rv_bonded_list);
        Ui.ticking(() -> rv.getAdapter() != null);
        for (int id : new int[] {R.id.btn_screen_confirm, R.id.btn_screen_reset}) {
            cc.android.supu.catalog.CatalogTest.openDrawer(g);
            if (id == R.id.btn_screen_confirm) // 段位：2段
                Ui.tap(((RecyclerView) ((RecyclerView) g.findViewById(R.id.rv_screen_dyn)).getChildAt(0).findViewById(R.id.rv_screen_child)).getChildAt(0));
            RecyclerView.Adapter before = rv.getAdapter();
            Ui.tap(g.findViewById(id));
            Ui.ticking(() -> rv.getAdapter() != before);
        }
        assertEquals(3, rv.getAdapter().getItemCount()); // was 1, the 2段 goods
    }

    /** J22: 重置 in the drawer of a bonded search that found nothing (so no categories) reloads the list. */
    @Test
    public void bondedFilterResetWithoutCategories() {
        BondedAreaActivity_ g = Ui.open(BondedAreaActivity_.builder(RuntimeEnvironment.getApplication()).withSearchKey("没有这种商品").get());
        RecyclerView rv = (RecyclerView) g.findViewById(R.id.rv_bonded_list);
        Ui.ticking(() -> rv.getAdapter() != null);
        cc.android.supu.catalog.CatalogTest.openDrawer(g);
        RecyclerView.Adapter before = rv.getAdapter();
        Ui.tap(g.findViewById(R.id.btn_screen_reset));
        Ui.ticking(() -> rv.getAdapter() != before);
        assertEquals(0, items(rv));
    }

    /** J20: a bonded-area topic opens its N-yuan choice with the topic's title and goods; a sold-out one is marked. */
    @Test
    public void bondedAreaTopicOpensItsGoods() {
        BondedAreaHomeActivity_ bonded = Ui.open(BondedAreaHomeActivity_.builder(RuntimeEnvironment.getApplication()).get());
        RecyclerView topics = (RecyclerView) bonded.findViewById(R.id.rv_nyuan);
        Ui.until(() -> items(topics) > 1);
        topics.measure(0, 0);
        topics.layout(0, 0, 1000, 2000);
        topics.getChildAt(1).performClick();
        NYuanChooseActivity_ choice = Ui.open(Ui.nextStarted(bonded));
        assertEquals("纸尿裤满199减30", choice.getTitle().toString());
        RecyclerView goods = (RecyclerView) choice.findViewById(R.id.rv_nyuan);
        Ui.until(() -> items(goods) == 3);
        assertEquals(3, items(goods));
        goods.measure(0, 0);
        goods.layout(0, 0, 1000, 4000);
        assertEquals(View.VISIBLE, goods.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_label5).getVisibility()); // 2002, sold out
    }

    /** J23: home tab → overseas home (banners, sales) → a country pavilion's goods. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void overseasHomeLeadsToCountryPavilions() {
        HomeActivity_ home = home();
        home.findViewById(R.id.ll_overseas_enter).performClick();
        Intent i = Ui.nextStarted(home);
        assertEquals(OverseasHomeActivity_.class.getName(), i.getComponent().getClassName());
        OverseasHomeActivity_ overseas = Ui.open(i);
        ListView boutique = (ListView) overseas.findViewById(R.id.lv_boutique);
        Ui.until(() -> boutique.getAdapter() != null);
        assertTrue(boutique.getAdapter().getCount() > 0);
        assertEquals(LoadingView.STATE_GONE, ((LoadingView) overseas.findViewById(R.id.loading)).getLoadingState());
        assertEquals(overseas.findViewById(R.id.banner_view).getHeight(), overseas.findViewById(R.id.bannerPager).getHeight()); // no blank band under the banner

        Ui.tap(overseas.findViewById(R.id.img_country_2)); // 澳洲馆, in the pavilions' row under the banner
        Intent p = Ui.nextStarted(overseas);
        assertEquals(OverseasPavilionActivity_.class.getName(), p.getComponent().getClassName());
        OverseasPavilionActivity_ pavilion = Ui.open(p);
        RecyclerView rv = (RecyclerView) pavilion.findViewById(R.id.rv_goods_list);
        Ui.until(() -> items(rv) >= 0);
        assertTrue(items(rv) > 1);
    }

    /** J24: overseas direct purchase, which nothing starts, runs from the intent Android sends it: banners and the direct-mail goods. */
    @Test
    public void overseasDirectPurchaseRunsFromItsIntent() {
        OverseasDirectPurchaseActivity_ direct = Ui.open(new Intent(RuntimeEnvironment.getApplication(), OverseasDirectPurchaseActivity_.class));
        RecyclerView rv = (RecyclerView) direct.findViewById(R.id.rv_goods_list);
        Ui.until(() -> items(rv) >= 0);
        assertTrue(items(rv) > 1);
        assertEquals(LoadingView.STATE_GONE, ((LoadingView) direct.findViewById(R.id.loading)).getLoadingState());
    }
}
