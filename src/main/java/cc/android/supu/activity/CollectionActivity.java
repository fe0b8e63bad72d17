package cc.android.supu.activity;

import android.support.v4.view.ViewPager;

import cc.android.supu.R;
import cc.android.supu.adapter.CollectionPagerAdapter;

import com.smarttablayout.SmartTabLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Collections: collected goods (FragmentCollectGoods) and collected member-club products
 * (FragmentCollectScore) in two tabs.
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
        tabLayout.setViewPager(viewPager);
    }
}
