/*
 * Shows the collections under a tab strip bound to a ViewPager, and adds a delete action to the
 * options menu that asks the fragment of the shown tab to delete its selected rows.
 */
package cc.android.supu.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import cc.android.supu.R;
import cc.android.supu.adapter.CollectionPagerAdapter;
import cc.android.supu.fragment.FragmentCollectGoods;
import cc.android.supu.fragment.FragmentCollectScore;

import com.smarttablayout.SmartTabLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Collections: collected goods (FragmentCollectGoods) and collected member-club products
 * (FragmentCollectScore) in two tabs; the delete action removes the ticked rows of the shown tab.
 */
@EActivity(R.layout.activity_collection)
public class CollectionActivity extends BaseActionBarActivity {

    @ViewById(R.id.tabs)
    SmartTabLayout tabLayout;

    @ViewById(R.id.pager)
    ViewPager viewPager;

    CollectionPagerAdapter pagerAdapter;

    @AfterViews
    void initViews() {
        pagerAdapter = new CollectionPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The strip is bound after the pager has its adapter, since it builds its tabs from that
        // adapter.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_collection, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.menu_collection_delete) {
            return super.onOptionsItemSelected(item);
        }
        // The page is taken from the adapter at the pager's current index. Any page that is not
        // FragmentCollectGoods is cast to FragmentCollectScore.
        Fragment page = pagerAdapter.getItem(viewPager.getCurrentItem());
        if (page instanceof FragmentCollectGoods) {
            ((FragmentCollectGoods) page).deleteSelected();
        } else {
            ((FragmentCollectScore) page).deleteSelected();
        }
        // Returning true marks the delete item as handled.
        return true;
    }
}
