package cc.android.supu.zones;

import static cc.android.supu.Ui.host;
import static cc.android.supu.Ui.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import cc.android.supu.R;
import cc.android.supu.Ui;
import cc.android.supu.activity.GlobalActivity_;
import cc.android.supu.adapter.FooterAdapter;
import cc.android.supu.adapter.GlobalGoodsAdapter;
import cc.android.supu.adapter.HeaderFooterAdapter;
import cc.android.supu.bean.CountryBean;
import cc.android.supu.fragment.FragmentCountry_;
import cc.android.supu.fragment.FragmentGlobal;
import cc.android.supu.fragment.FragmentGlobal_;
import cc.android.supu.fragment.FragmentSeaWashes;
import cc.android.supu.fragment.FragmentSeaWashes_;
import cc.android.supu.testhost.SupuTestRunner;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.view.LoadingView;

/** J24: the older zone pages that nothing starts, run from the intents their callers build. */
@RunWith(SupuTestRunner.class)
public class LegacyZonesTest {

    @Before
    public void fresh() {
        AppPrefs.getInstance().clearAll();
        AppPrefs.getInstance().setFirstLaunchDone();
        cc.android.supu.database.DatabaseHelper.copyDbFromRaw(); // the bundled catalogue, as WelcomeActivity ships it at start
    }

    private static int items(RecyclerView list) {
        RecyclerView.Adapter a = list.getAdapter();
        return a == null ? -1 : ((HeaderFooterAdapter) a).getBasicItemCount();
    }

    /** J24: the global-goods page of a category (as the global tab's category grid opens it) lists its cross-border goods only. */
    @Test
    public void globalActivityListsACategorysGoods() {
        GlobalActivity_ global = Ui.open(GlobalActivity_.intent(Robolectric.setupActivity(FragmentActivity.class))
                .categoryId("11").categoryName("奶粉").firstShow("1").get());
        RecyclerView rv = (RecyclerView) global.findViewById(R.id.rv_goods_list);
        Ui.until(() -> items(rv) >= 0);
        assertEquals(1, items(rv)); // the cross-border one of the category's three goods
        assertEquals(LoadingView.STATE_GONE, ((LoadingView) global.findViewById(R.id.loading)).getLoadingState());
        assertEquals("奶粉专区", global.getTitle().toString());
        assertEquals(View.VISIBLE, global.findViewById(R.id.banner_view).getVisibility());
        Ui.ticking(() -> rv.findViewHolderForAdapterPosition(1) != null);
        Ui.tap(rv.findViewHolderForAdapterPosition(1).itemView); // the goods row has room beside the banner and filters
        assertTrue(Ui.nextStarted(global).getComponent().getClassName().endsWith("GoodDetailsActivity_"));
    }

    /** J24: the global-goods page of a category with no cross-border goods (brand tabs, firstShow 0) opens empty (it crashed on the missing brands). */
    @Test
    public void globalActivityOfACategoryWithoutCrossBorderGoodsOpensEmpty() {
        GlobalActivity_ global = Ui.open(GlobalActivity_.intent(Robolectric.setupActivity(FragmentActivity.class))
                .categoryId("31").categoryName("米粉").firstShow("0").get());
        RecyclerView rv = (RecyclerView) global.findViewById(R.id.rv_goods_list);
        Ui.until(() -> items(rv) >= 0);
        assertEquals(0, items(rv));
    }

    /** J24: a country pavilion's page (as FragmentCountry opens it) lists only that country's goods. */
    @Test
    public void globalActivityOfACountryListsOnlyItsGoods() {
        CountryBean country = new Gson().fromJson("{\"id\":\"澳大利亚\",\"name\":\"澳大利亚\"}", CountryBean.class);
        Intent i = GlobalActivity_.intent(Robolectric.setupActivity(FragmentActivity.class)).country(country).get();
        GlobalActivity_ global = Ui.open(i);
        RecyclerView rv = (RecyclerView) global.findViewById(R.id.rv_goods_list);
        Ui.until(() -> items(rv) >= 0);
        GlobalGoodsAdapter adapter = (GlobalGoodsAdapter) rv.getAdapter();
        assertEquals(2, adapter.getBasicItemCount());
        for (int k = 0; k < 2; k++) assertTrue(adapter.getGoods(k).getGoodsName(), "1005 1006".contains(adapter.getGoods(k).getGoodsId()));
        assertEquals("澳大利亚专区", global.getTitle().toString());
    }

    /** J24: a touch on a country pavilion's picture (FragmentCountry in the zone header) opens that country's page. */
    @Test
    public void aTouchOnACountryPictureOpensItsPage() {
        CountryBean country = new Gson().fromJson("{\"id\":\"澳大利亚\",\"name\":\"澳大利亚\"}", CountryBean.class);
        FragmentActivity host = host(FragmentCountry_.builder().countryBean(country).build());
        View picture = host.findViewById(R.id.image_detail);
        Ui.ticking(() -> picture.getHeight() > 0);
        Ui.tap(picture);
        Intent page = Ui.nextStarted(host);
        assertEquals(GlobalActivity_.class.getName(), page.getComponent().getClassName());
        assertEquals("澳大利亚", ((CountryBean) page.getSerializableExtra(GlobalActivity_.BEAN)).getName());
    }

    /** J24: the global tab, loaded when its pager first shows it: banners, categories, country pavilions and the running sales. */
    @Test
    public void globalTabLoadsItsChainOnFirstShow() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentGlobal tab = FragmentGlobal_.builder().build();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.lazyLoad();
        RecyclerView rv = (RecyclerView) host.findViewById(R.id.rv_bonded);
        Ui.until(() -> items(rv) >= 0);
        assertTrue(items(rv) > 1);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 8000);
        ViewPager countries = (ViewPager) rv.getChildAt(0).findViewById(R.id.vp_country);
        assertEquals(4, countries.getAdapter().getCount());
        assertTrue(((RecyclerView) rv.getChildAt(0).findViewById(R.id.rv_category)).getAdapter().getItemCount() > 1);
        assertEquals(LoadingView.STATE_GONE, ((LoadingView) host.findViewById(R.id.loading)).getLoadingState());
    }

    /** J24: the sea-washes tab lists the cross-border goods; a price range narrows it, tapping a row opens its goods. */
    @Test
    public void seaWashesListsCrossBorderGoodsAndFiltersByPrice() {
        FragmentActivity host = host(FragmentSeaWashes_.builder().build());
        RecyclerView rv = (RecyclerView) host.findViewById(R.id.rcv_commodity);
        Ui.until(() -> rv.getAdapter() != null);
        assertEquals(5, ((FooterAdapter) rv.getAdapter()).getDataCount());
        assertEquals(5, ((RecyclerView) host.findViewById(R.id.rcv_filter_country_list)).getAdapter().getItemCount()); // the bundled countries
        for (int id : new int[] {R.id.llayout_mmf_sort_sales, R.id.llayout_mmf_sort_new, R.id.llayout_mmf_show_line_img, R.id.img_btn_filter})
            assertEquals(host.findViewById(R.id.llayout_mmf_filter_sort_0).getTop(), host.findViewById(id).getTop()); // one sort row

        ((EditText) host.findViewById(R.id.edt_mmf_min_price)).setText("150");
        ((EditText) host.findViewById(R.id.edt_mmf_max_price)).setText("300");
        FooterAdapter before = (FooterAdapter) rv.getAdapter();
        host.findViewById(R.id.btn_mmf_confirm).performClick();
        Ui.until(() -> rv.getAdapter() != before);
        assertEquals(3, ((FooterAdapter) rv.getAdapter()).getDataCount());

        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        int[] picture = new int[2], name = new int[2];
        rv.getChildAt(0).findViewById(R.id.goods_image).getLocationOnScreen(picture);
        rv.getChildAt(0).findViewById(R.id.goods_name).getLocationOnScreen(name);
        assertTrue(name[0] > picture[0] && name[1] == picture[1]); // the name beside the picture, not under it
        rv.getChildAt(0).performClick();
        Intent detail = Ui.nextStarted(host);
        assertTrue(detail.getComponent().getClassName().endsWith("GoodDetailsActivity_"));
    }

    /** J24: the filter is refused without a condition and with a reversed price range; nothing is reloaded, and a pull then sends no refused range. */
    @Test
    public void seaWashesFilterRulesRefuseEmptyAndReversedRanges() {
        FragmentSeaWashes washes = FragmentSeaWashes_.builder().build();
        FragmentActivity host = host(washes);
        RecyclerView rv = (RecyclerView) host.findViewById(R.id.rcv_commodity);
        Ui.until(() -> rv.getAdapter() != null);
        RecyclerView.Adapter shown = rv.getAdapter();
        host.findViewById(R.id.btn_mmf_confirm).performClick();
        assertEquals("请选择筛选条件", toast());
        ((EditText) host.findViewById(R.id.edt_mmf_min_price)).setText("300");
        ((EditText) host.findViewById(R.id.edt_mmf_max_price)).setText("100");
        host.findViewById(R.id.btn_mmf_confirm).performClick();
        assertEquals("价格区间输入有误！", toast());
        Ui.until(() -> true);
        assertTrue(shown == rv.getAdapter());
        washes.onRefresh();
        Ui.until(() -> rv.getAdapter() != shown);
        assertEquals(5, ((FooterAdapter) rv.getAdapter()).getDataCount()); // all of them, as before the refused range
    }
}
