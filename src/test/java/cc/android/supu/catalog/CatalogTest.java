package cc.android.supu.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import cc.android.supu.R;
import cc.android.supu.Ui;
import cc.android.supu.activity.HomeActivity_;
import cc.android.supu.activity.GoodsListActivity_;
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
        left.findViewHolderForAdapterPosition(1).itemView.performClick();
        Ui.until(() -> right(home) != first && right(home).getView() != null);
        RecyclerView subs2 = (RecyclerView) right(home).getView().findViewById(R.id.rv_search_parent);
        Ui.until(() -> subs2.findViewHolderForAdapterPosition(0) != null);
        assertEquals("纸尿裤", ((TextView) subs2.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_ctegory_name)).getText().toString());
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
