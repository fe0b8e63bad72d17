/*
 * Feeds five fixed fragments to a ViewPager with matching tab titles. All fragments are built once
 * in the constructor, and a position indexes both the titles and the fragments, so the two must
 * stay in the same order.
 */
package cc.android.supu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cc.android.supu.fragment.BaseFragment;
import cc.android.supu.fragment.FragmentBSHistory_;
import cc.android.supu.fragment.FragmentBSHome_;
import cc.android.supu.fragment.FragmentBSIntroduction_;
import cc.android.supu.fragment.FragmentBSSign_;
import cc.android.supu.fragment.FragmentBSVote_;

import java.util.ArrayList;
import java.util.List;

public class BSPagerAdapter extends FragmentPagerAdapter {

    /**
     * Index i titles the fragment added i-th in the constructor.
     */
    private final String[] titles = {"活动首页", "活动介绍", "投票", "报名", "往期投票"};

    List<BaseFragment> fragments;

    public BSPagerAdapter(FragmentManager fm) {
        super(fm);

        fragments = new ArrayList<BaseFragment>();
        fragments.add(FragmentBSHome_.builder().build());
        fragments.add(FragmentBSIntroduction_.builder().build());
        fragments.add(FragmentBSVote_.builder().build());
        fragments.add(FragmentBSSign_.builder().build());
        fragments.add(FragmentBSHistory_.builder().build());


    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        // Fixed at 5, matching both the titles array and the fragment list; adding a page means
        // changing all three.
        return 5;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
