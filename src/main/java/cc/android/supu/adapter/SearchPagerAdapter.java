/*
 * Supplies the two pages of the search screen to a ViewPager, each titled from TITLES at the same
 * index. It also opens a keyword goods search from whichever page is attached. pages[] starts with
 * new fragments and is kept pointing at the ones the FragmentManager really shows.
 */
package cc.android.supu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import cc.android.supu.activity.GoodsListActivity_;
import cc.android.supu.fragment.FragmentSearchBrand_;
import cc.android.supu.fragment.FragmentSearchSorting_;

/**
 * Pages of the search screen: categories, then brands. filter searches the goods by the typed
 * keyword (goods list type 3, keyword search).
 */
public class SearchPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"分类", "品牌"};
    private final Fragment[] pages = {new FragmentSearchSorting_(), new FragmentSearchBrand_()};

    public SearchPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return pages[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // FragmentPagerAdapter can return a fragment it already holds under its tag, such as one
        // re-created after a restore, so the array is updated to that instance.
        pages[position] = fragment;
        return fragment;
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    public void filter(String keyword) {
        for (Fragment page : pages) {
            // filter needs an Activity to start from. It uses the first page that is attached and
            // does nothing if none is.
            if (page.getActivity() != null) {
                GoodsListActivity_.intent(page.getActivity()).withSearchKey(keyword).withType(3).start();
                return;
            }
        }
    }
}
