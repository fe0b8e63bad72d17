/*
 * Supplies a two-page ViewPager with a goods-collection fragment and a score-collection fragment,
 * both built once in the constructor. Each page's title comes from a fixed two-entry array at the
 * same index.
 */
package cc.android.supu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cc.android.supu.fragment.FragmentCollectGoods_;
import cc.android.supu.fragment.FragmentCollectScore_;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏界面ViewPager的Adapter
 */
public class CollectionPagerAdapter extends FragmentPagerAdapter {
    /**
     * Entry i titles fragment i; getPageTitle indexes the array directly, so any position above 1
     * throws.
     */
    private final String[] titles = {"\u5546\u54c1\u6536\u85cf", "\u79ef\u5206\u6536\u85cf"};
    List<Fragment> fragments = new ArrayList<Fragment>();

    public CollectionPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments.add(FragmentCollectGoods_.builder().build());
        fragments.add(FragmentCollectScore_.builder().build());
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    /**
     * Replaces the whole list, but getCount stays 2, so any replacement needs at least two
     * fragments for getItem to work.
     */
    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        // Fixed at 2, matching the titles array and the two fragments added in the constructor.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
