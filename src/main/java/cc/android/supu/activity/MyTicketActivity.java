/*
 * Shows ticket pages in a swipeable pager with tabs, opening on the page given by the pageIndex
 * extra. The title bar's right button shows the coupon usage rules in a popup.
 */
package cc.android.supu.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import cc.android.supu.R;
import cc.android.supu.adapter.TicketPagerAdapter;
import cc.android.supu.view.CouponRulePopup;

import com.smarttablayout.SmartTabLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_my_ticket)
public class MyTicketActivity extends BaseActivity {

    @ViewById
    SmartTabLayout tabLayout;
    @ViewById
    ViewPager viewPager;

    /**
     * Stays 0 when the extra is absent, so the first page opens.
     */
    @Extra
    int pageIndex;

    private TicketPagerAdapter pagerAdapter;
    private CouponRulePopup couponRulePopup;

    @AfterViews
    void init() {
        setupPager();
    }

    /**
     * The adapter is set before the tab layout is tied to the pager, so the tabs have pages to
     * build from. Up to 4 pages on each side of the current one stay alive. ViewPager clamps
     * pageIndex to the last page if it is past the end.
     */
    private void setupPager() {
        pagerAdapter = new TicketPagerAdapter(getSupportFragmentManager());
        viewPager.setPageMargin(20);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(pageIndex);
        couponRulePopup = new CouponRulePopup(getActivity());
    }

    @Click({R.id.rl_back, R.id.rl_right})
    void onTitleBarClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_right:
                // The popup is built in setupPager, so it exists by the time this click runs.
                couponRulePopup.setTitle("优惠券使用说明");
                couponRulePopup.setUrl("http://m.store.example/activity/couponknow");
                couponRulePopup.show(findViewById(R.id.view_main));
                break;
        }
    }
}
