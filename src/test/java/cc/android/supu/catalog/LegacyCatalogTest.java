package cc.android.supu.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cc.android.supu.R;
import cc.android.supu.Ui;
import cc.android.supu.activity.BrandActivity_;
import cc.android.supu.activity.GoodsCommentsActivity_;
import cc.android.supu.activity.ImageDetailsActivity_;
import cc.android.supu.activity.MoreBrandsActivity_;
import cc.android.supu.activity.SearchActivity_;
import cc.android.supu.adapter.GoodsDetailImageAdapter;
import cc.android.supu.bean.GoodsDetailBean;
import cc.android.supu.bean.GoodsImageBean;
import cc.android.supu.bean.ImageListBean;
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

    /** J29: the search screen pages categories and brands; the brand pages bind their lists from the local catalog. */
    @Test
    public void searchAndBrandScreensOpen() {
        SearchActivity_ search = Ui.open(new Intent(RuntimeEnvironment.application, SearchActivity_.class));
        ViewPager pager = (ViewPager) search.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("品牌", pager.getAdapter().getPageTitle(1).toString());

        BrandActivity_ brand = Ui.open(new Intent(RuntimeEnvironment.application, BrandActivity_.class));
        assertEquals(4, ((StickyListHeadersListView) brand.findViewById(R.id.brand_list)).getAdapter().getCount());

        MoreBrandsActivity_ more = Ui.open(new Intent(RuntimeEnvironment.application, MoreBrandsActivity_.class));
        assertEquals(4, ((RecyclerView) more.findViewById(R.id.recycler_brand)).getAdapter().getItemCount());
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
    }

    private static GoodsImageBean image(String url) {
        return new Gson().fromJson("{\"imgFile\":\"" + url + "\"}", GoodsImageBean.class);
    }
}
