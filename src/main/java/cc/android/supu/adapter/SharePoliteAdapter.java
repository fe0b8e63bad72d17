/*
 * Backs a two-page pager that pairs the titles "邀请好友" and "邀请码兑换" with two fragments created once
 * in the constructor. Titles and fragments are matched by index, and getCount follows the titles
 * array, so both must grow together.
 */
package cc.android.supu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cc.android.supu.fragment.BaseFragment;
import cc.android.supu.fragment.FragmentInviteCodeConversion_;
import cc.android.supu.fragment.FragmentInvitingFriends_;

import java.util.ArrayList;
import java.util.List;

public class SharePoliteAdapter extends FragmentPagerAdapter {

    private final String[] titles = { "邀请好友", "邀请码兑换"};
    List<BaseFragment> fragments = new ArrayList<>();

    public SharePoliteAdapter(FragmentManager fm) {
        super(fm);
        fragments.add(FragmentInvitingFriends_.builder().build());
        fragments.add(FragmentInviteCodeConversion_.builder().build());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
