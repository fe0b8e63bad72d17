/*
 * Shows the three member-club pages in a ClubViewPager under a SmartTabLayout, and lets other
 * classes reach each page by its index. dispatchParams, reloadFragment and closeDrawerIfOpen all
 * get the page through pagerAdapter.getItem(type), cast it to the fragment class fixed for that
 * index and call it. Any type other than 0, 1 or 2 is ignored. The two page listeners, and other
 * classes through getCurrentIndex and setDrawerClosed, share the currentIndex and drawerClosed
 * state.
 */
package cc.android.supu.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cc.android.supu.R;
import cc.android.supu.adapter.MemberClubPageAdapter;
import cc.android.supu.fragment.FragmentGoodsCoupons;
import cc.android.supu.fragment.FragmentIntegralEX;
import cc.android.supu.fragment.FragmentParenting;

import com.smarttablayout.SmartTabLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.HashMap;

/**
 * Member club: parenting services (FragmentParenting), goods coupons (FragmentGoodsCoupons) and
 * points exchange (FragmentIntegralEX) in three tabs. Each page has a filter drawer; while it is
 * open, swiping between pages is off. FragmentScreenProduct hands the chosen filters to the page
 * of its type (0, 1, 2) through dispatchParams, reloadFragment and closeDrawerIfOpen.
 */
@EActivity(R.layout.activity_member_club)
public class MemberClubActivity extends BaseActionBarActivity {

    @ViewById(R.id.tabs)
    SmartTabLayout tabLayout;

    @ViewById(R.id.pager)
    public ClubViewPager viewPager;

    MemberClubPageAdapter pagerAdapter;

    /**
     * Starts at 0; getCurrentIndex returns it to other classes.
     */
    int currentIndex;

    /**
     * Starts true and changes only through setDrawerClosed.
     */
    boolean drawerClosed = true;

    @AfterViews
    void initViews() {
        pagerAdapter = new MemberClubPageAdapter(getSupportFragmentManager());
        // With three pages, a limit of 2 keeps every page attached, whichever page is current.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnPageChangeListener(new MemberClubPageChangeListener(this));
        viewPager.addOnPageChangeListener(new MemberClubScrollStateListener(this));
        // The title starts at page 0's title, since the pager opens on the first page.
        setTitle(pagerAdapter.getPageTitle(0));
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setDrawerClosed(boolean drawerClosed) {
        this.drawerClosed = drawerClosed;
    }

    /**
     * Hands the filters chosen in the screen panel to the page of that type.
     */
    public void dispatchParams(int type, HashMap<String, String> params) {
        // The types follow the page order in the adapter, so type 1 always means the coupons page;
        // the cast would fail if that order changed.
        switch (type) {
            case 0:
                ((FragmentParenting) pagerAdapter.getItem(0)).setExtraParams(params);
                break;
            case 1:
                ((FragmentGoodsCoupons) pagerAdapter.getItem(1)).setFilterParams(params);
                break;
            case 2:
                ((FragmentIntegralEX) pagerAdapter.getItem(2)).setParams(params);
                break;
        }
    }

    public void reloadFragment(int type) {
        switch (type) {
            case 0:
                ((FragmentParenting) pagerAdapter.getItem(0)).refresh();
                break;
            case 1:
                ((FragmentGoodsCoupons) pagerAdapter.getItem(1)).refreshProducts();
                break;
            case 2:
                ((FragmentIntegralEX) pagerAdapter.getItem(2)).refresh();
                break;
        }
    }

    public void closeDrawerIfOpen(int type) {
        switch (type) {
            case 0:
                // Checks first so that closeDrawer is called only when the panel is actually open.
                FragmentParenting parenting = (FragmentParenting) pagerAdapter.getItem(0);
                if (parenting.drawerLayout.isDrawerOpen(parenting.rightPanel)) {
                    parenting.drawerLayout.closeDrawer(parenting.rightPanel);
                }
                break;
            case 1:
                FragmentGoodsCoupons coupons = (FragmentGoodsCoupons) pagerAdapter.getItem(1);
                if (coupons.drawerLayout.isDrawerOpen(coupons.rightLayout)) {
                    coupons.drawerLayout.closeDrawer(coupons.rightLayout);
                }
                break;
            case 2:
                FragmentIntegralEX integral = (FragmentIntegralEX) pagerAdapter.getItem(2);
                if (integral.drawerLayout.isDrawerOpen(integral.rightLayout)) {
                    integral.drawerLayout.closeDrawer(integral.rightLayout);
                }
                break;
        }
    }

    /**
     * ViewPager whose swiping can be turned off per page (setScanScroll), used while that page's
     * filter drawer is open.
     */
    public static class ClubViewPager extends ViewPager {

        /**
         * One flag per page, where true means swiping is blocked; all start false, so every page
         * can swipe.
         */
        private final boolean[] scrollOff = new boolean[3];

        public ClubViewPager(Context context) {
            super(context);
        }

        public ClubViewPager(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * An index outside 0..2 is ignored; for example, setScanScroll(false, 1) blocks only page
         * 1 and leaves pages 0 and 2 swipeable.
         */
        public void setScanScroll(boolean scroll, int page) {
            if (page >= 0 && page < scrollOff.length) {
                scrollOff[page] = !scroll;
            }
        }

        private boolean canScroll() {
            int page = getCurrentItem();
            // Pages outside the flag array are always allowed to scroll.
            return page < 0 || page >= scrollOff.length || !scrollOff[page];
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // When blocked, both methods return false without calling the parent, so the pager
            // neither takes over a swipe nor moves with it.
            return canScroll() && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return canScroll() && super.onTouchEvent(ev);
        }
    }
}
