package cc.android.supu.zones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import com.facebook.drawee.view.SimpleDraweeView;

import cc.android.supu.R;
import cc.android.supu.Ui;
import cc.android.supu.adapter.FooterAdapter;
import cc.android.supu.fragment.FragmentBondedArea_;
import cc.android.supu.testhost.SupuTestRunner;
import cc.android.supu.util.AppPrefs;

/**
 * J24 FragmentBondedArea: its only builder (HomePagersAdapter's bonded tab) is not in the build, so
 * it runs in a plain FragmentActivity, built as that adapter builds it.
 */
@RunWith(SupuTestRunner.class)
public class BondedAreaFragmentTest {

    @Before
    public void setUp() {
        AppPrefs.getInstance().clearAll();
    }

    @Test
    public void bondedAreaListsBondedGoodsAndOpensOne() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView rv = bondedList(host);
        assertTrue(((FooterAdapter) rv.getAdapter()).getDataCount() > 1);
        int[] tabs = new int[2], list = new int[2];
        host.findViewById(R.id.screen).getLocationOnScreen(tabs);
        rv.getLocationOnScreen(list);
        assertEquals(tabs[1] + host.findViewById(R.id.screen).getHeight(), list[1]); // the list right under the sort row, no blank strip between

        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        rv.getChildAt(0).performClick();
        Intent detail = Ui.nextStarted(host);
        assertTrue(detail.getComponent().getClassName().endsWith("GoodDetailsActivity_"));

        host.findViewById(R.id.filter).performClick(); // the grid: a cell starts with its picture, no blank strip above it
        Ui.until(() -> true);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        int[] cell = new int[2], picture = new int[2];
        rv.getChildAt(0).getLocationOnScreen(cell);
        rv.getChildAt(0).findViewById(R.id.goods_image).getLocationOnScreen(picture);
        assertEquals(Math.round(8 * host.getResources().getDisplayMetrics().density), picture[1] - cell[1]);
    }

    /** J20: a finger on the price tab sorts the bonded goods by price, the cheapest first; on the new tab, the newest first. */
    @Test
    public void thePriceTabSortsTheGoods() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView rv = bondedList(host);
        for (int id : new int[] {R.id.new_sort_text, R.id.sales_sort_text, R.id.filter, R.id.screen}) // 新品, 销量, the layout toggle, 筛选
            assertEquals(host.findViewById(R.id.price_sort_text).getTop(), host.findViewById(id).getTop()); // on the price tab's row
        Ui.tap(host.findViewById(R.id.price_sort_label));
        Ui.until(() -> firstRowText(rv, R.id.item_price_shop).equals("¥35.00"));
        Ui.tap(host.findViewById(R.id.new_sort_label)); // 新品: the goods added last first
        Ui.until(() -> firstRowText(rv, R.id.goods_name).contains("孕妇配方奶粉"));
    }

    /** J24 with pictures turned off (设置: 不显示图片) while the goods are shown: a row bound anew, in the list and in the grid, shows no picture, not the one it held. */
    @Test
    public void aRowBoundAnewWithPicturesOffShowsNoPicture() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView rv = bondedList(host);
        reboundWithPicturesOff(rv);
        AppPrefs.getInstance().setImgQuality(2);
        host.findViewById(R.id.filter).performClick(); // the grid
        Ui.until(() -> true);
        reboundWithPicturesOff(rv);
    }

    /** Binds the first row, which shows its goods' picture, to the second goods once pictures are off. */
    private static void reboundWithPicturesOff(RecyclerView rv) {
        firstRowText(rv, R.id.goods_name);
        RecyclerView.ViewHolder row = rv.getChildViewHolder(rv.getChildAt(0));
        SimpleDraweeView picture = (SimpleDraweeView) row.itemView.findViewById(R.id.goods_image);
        assertTrue(picture.getController().toString().contains("uri=g"));
        AppPrefs.getInstance().setImgQuality(3);
        rv.getAdapter().bindViewHolder(row, 1);
        assertFalse(picture.getController().toString().contains("uri=g"));
    }

    /** FragmentBondedArea_ in the host, once its goods list has its adapter. */
    private static RecyclerView bondedList(FragmentActivity host) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, FragmentBondedArea_.builder().build()).commitNow();
        RecyclerView rv = (RecyclerView) host.findViewById(R.id.recycler_view_2);
        Ui.until(() -> rv.getAdapter() != null);
        return rv;
    }

    /** The text of a view of the list's first row, once laid out ("" while the list is empty). */
    private static String firstRowText(RecyclerView rv, int id) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        return rv.getChildCount() > 0 ? ((TextView) rv.getChildAt(0).findViewById(id)).getText().toString() : "";
    }
}
