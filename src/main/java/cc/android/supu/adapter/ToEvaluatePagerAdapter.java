/*
 * Supplies the two tabs of the to-evaluate screen: a goods fragment and a score fragment. Both are
 * built once in the constructor, and the same instances are returned on every getItem. The titles
 * array, the fragment list and getCount each hold exactly two entries in the same order.
 */
package cc.android.supu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cc.android.supu.fragment.FragmentToEvaluateGoods_;
import cc.android.supu.fragment.FragmentToEvaluateScore_;

import java.util.ArrayList;
import java.util.List;

/**
 * 待评价的Pager适配器
 */
public class ToEvaluatePagerAdapter extends FragmentPagerAdapter {
    private final String []titles= {"商品","积分活动"};

    List<Fragment> fragments = new ArrayList<>();

    public ToEvaluatePagerAdapter(FragmentManager fm) {
        super(fm);
        fragments.add(FragmentToEvaluateGoods_.builder().build());
        fragments.add(FragmentToEvaluateScore_.builder().build());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Fixed at 2 to match titles and fragments, so adding a tab means changing all three.
        return 2;
    }
}
