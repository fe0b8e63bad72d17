package cc.android.supu.activity;

import android.support.v4.view.ViewPager;

import cc.android.supu.R;
import cc.android.supu.adapter.OrderPageAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * My orders: one FragmentOrder page per order filter (all, to pay, to ship, to receive). The page
 * shown first is the orderType extra; the title follows the page.
 */
@EActivity(R.layout.activity_order)
public class OrderActivity extends BaseActionBarActivity {

    @Extra
    int orderType;

    @ViewById(R.id.pager)
    ViewPager viewPager;

    @AfterViews
    void init() {
        OrderPageAdapter adapter = new OrderPageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.addOnPageChangeListener(new OrderPageChangeListener(this));
        viewPager.setCurrentItem(orderType);
        setTitle(adapter.getPageTitle(orderType));
    }
}
