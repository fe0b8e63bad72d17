/*
 * Shows a fixed list of fragments in a ViewPager by adding each fragment to the FragmentManager
 * without a container and placing its view in the pager itself. The constructor registers this
 * adapter as the pager's adapter and as its page change listener, so building it wires the pager.
 * On a page change it calls onPause on the old fragment and onResume on the new one directly,
 * records the current position, and forwards all three pager events to an optional
 * PageChangeListener.
 */
package cc.android.supu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.fragment.BaseFragment;

import java.util.List;

public class BasePageAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    private PageChangeListener pageListener;

    private List<String> titles;
    private List<BaseFragment> fragments;
    /**
     * Starts at 0 and changes only in onPageSelected, so it reads 0 until the first page change.
     */
    private int currentPosition = 0;

    private FragmentManager fragmentManager;
    private ViewPager viewPager;


    public BasePageAdapter(FragmentManager fm, ViewPager viewPager,
                           List<BaseFragment> fragments, List<String> titles) {
        this.fragments = fragments;
        this.fragmentManager = fm;
        this.viewPager = viewPager;
        this.viewPager.setAdapter(this);
        this.viewPager.setOnPageChangeListener(this);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is removed; the fragment stays added, so instantiateItem later reuses it
        // without another transaction or setup call.
        container.removeView(fragments.get(position).getView());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        Fragment f = fragments.get(position);

        // Attach the fragment on first use so that it has a view to show
        if (!f.isAdded()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(f, f.getClass().getSimpleName());
            ft.commitAllowingStateLoss();
            // Runs the add at once so that getView below is not null, and setup runs on a fragment
            // already in the manager.
            fragmentManager.executePendingTransactions();
            fragments.get(position).setup();
        }

        // A view kept from earlier may still be in the container, and adding a view that already
        // has a parent throws.
        if (f.getView().getParent() == null) {
            container.addView(f.getView());
        }

        // The view is the page key, which is why isViewFromObject compares the view and the object
        // directly.
        return f.getView();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public PageChangeListener getPageListener() {
        return pageListener;
    }

    public void setPageListener(PageChangeListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
        if (pageListener != null) {
            pageListener.onPageScrolled2(i, v, i2);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Pauses the page recorded before this change, which is page 0 on the first selection.
        fragments.get(currentPosition).onPause();
        if (fragments.get(position).isAdded()) {
            fragments.get(position).onResume();
        }
        currentPosition = position;
        if (pageListener != null) {
            pageListener.onPageSelected2(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        if (pageListener != null) {
            pageListener.onPageScrollStateChanged2(i);
        }
    }

    /**
     * Calls setup on every fragment, including those instantiateItem has already set up.
     */
    public void loadFragments() {
        for (int i = 0; i < fragments.size(); i++) {
            fragments.get(i).setup();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Its methods do nothing; callers subclass it and override only the events they need.
     */
    static class PageChangeListener {

        public void onPageScrolled2(int i, float v, int i2) {
        }

        public void onPageSelected2(int position) {

        }

        public void onPageScrollStateChanged2(int i) {

        }
    }
}
