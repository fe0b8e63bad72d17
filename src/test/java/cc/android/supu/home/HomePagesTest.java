/*
 * Opens home pages directly, building each one from a plain intent or a fragment placed in a bare
 * host activity, with stored preferences cleared before each test. Each test waits with Ui.until
 * or Ui.ticking for a web view to load or for list rows to be bound, then checks the loaded
 * address, the layout, styled text or the screen that a tap starts. The category goods page is
 * opened with a category name, id and parent id.
 */
package cc.android.supu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cc.android.supu.R;
import cc.android.supu.Ui;
import cc.android.supu.activity.BoutiqueSaleGoodsActivity_;
import cc.android.supu.activity.CategoryGoodsActivity_;
import cc.android.supu.activity.GoodDetailsActivity_;
import cc.android.supu.fragment.FragmentHome_;
import cc.android.supu.testhost.SupuTestRunner;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.view.LoadingView;

/** J21 the home pages nothing starts, each from what Android would hand it. */
@RunWith(SupuTestRunner.class)
public class HomePagesTest {

    @Before
    public void fresh() {
        // Clears stored preferences, so no member is logged in during these tests.
        AppPrefs.getInstance().clearAll();
    }

    @Test
    public void webHomeLoadsItsPageFromThisMachine() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its web view can be found on the very next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, FragmentHome_.builder().build()).commitNow();
        WebView web = (WebView) host.findViewById(R.id.webView);
        Ui.until(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        // With no member logged in, the address must begin with the backend's home index path
        // followed by a userId segment.
        assertTrue(url, url.startsWith(SupuTestRunner.backend().mobileBaseUrl() + "app/home/index/userId/"));
    }

    /** A home category's goods page (as HomeCateAdapter opens it): its banner over the goods, whose rows a finger reaches. */
    @Test
    public void categoryGoodsPageShowsItsBannerAndGoods() {
        CategoryGoodsActivity_ page = Ui.open(CategoryGoodsActivity_.intent(RuntimeEnvironment.getApplication()).categoryName("奶粉").categoryId("11").pid("11").get());
        RecyclerView grid = (RecyclerView) page.findViewById(R.id.rv_goods_list);
        // Waits until the row at position 1 is bound, since that row is both the one tapped and
        // the one whose layout is read.
        Ui.ticking(() -> grid.findViewHolderForAdapterPosition(1) != null);
        assertEquals(View.VISIBLE, page.findViewById(R.id.banner_view).getVisibility());
        // Ui.tap on that row must start the goods details screen.
        Ui.tap(grid.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(GoodDetailsActivity_.class.getName(), Ui.nextStarted(page).getComponent().getClassName());
    }

    /** A sold-out goods with an activity (云朵宝宝 L码 in 纸尿裤满199减30) shows its activity label greyed on the category goods page. */
    @Test
    public void categoryGoodsPageGreysASoldOutGoodsActivityLabel() {
        CategoryGoodsActivity_ page = Ui.open(CategoryGoodsActivity_.intent(RuntimeEnvironment.getApplication()).categoryName("纸尿裤").categoryId("21").pid("21").get());
        RecyclerView grid = (RecyclerView) page.findViewById(R.id.rv_goods_list);
        Ui.ticking(() -> grid.findViewHolderForAdapterPosition(2) != null);
        CharSequence title = null;
        // Only rows 1 and 2 are checked, so the L-size goods has to be one of them.
        for (int i = 1; i <= 2; i++) {
            CharSequence t = ((android.widget.TextView) grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_goods_title)).getText();
            if (t.toString().contains("L码")) title = t;
        }
        assertTrue(String.valueOf(title), title.toString().startsWith("纸尿裤满199减30/"));
        assertTrue("was plain text", title instanceof android.text.Spanned);
        // Reads the color spans that cover the title's first character, which falls inside the
        // activity label that starts the title.
        android.text.style.ForegroundColorSpan[] spans = ((android.text.Spanned) title).getSpans(0, 1, android.text.style.ForegroundColorSpan.class);
        // The first such span must paint the label #666666 grey.
        assertEquals(android.graphics.Color.parseColor("#666666"), spans[0].getForegroundColor());
    }

    @Test
    public void saleGoodsScreenRunsFromItsIntentAndWithoutASaleShowsTheError() {
        // Started with no extras at all.
        BoutiqueSaleGoodsActivity_ screen = Ui.open(new Intent(RuntimeEnvironment.getApplication(), BoutiqueSaleGoodsActivity_.class));
        LoadingView loading = (LoadingView) screen.findViewById(R.id.loading);
        // its _ class reads no extras, so no sale id goes out and the request fails: the error state with retry
        Ui.until(() -> loading.getLoadingState() == 1);
        // Same top edge means both sort tabs sit in one row even on the error screen.
        assertEquals(screen.findViewById(R.id.rl_sales).getTop(), screen.findViewById(R.id.rl_discount).getTop()); // the sort tabs in one row
    }
}
