/*
 * Supplies the pages of a forgot-password pager: a phone recovery fragment built once in the
 * constructor, with tab titles read from a fixed array by the same position.
 */
package cc.android.supu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cc.android.supu.fragment.FragmentFindByPhone_;

import java.util.ArrayList;
import java.util.List;

public class ForgetPWDPageAdapter extends FragmentPagerAdapter {
    private final String[] titles = {"手机找回 ", "邮箱找回"};
    /**
     * The page count comes from this list's size, so every page needs an entry here, and
     * getPageTitle reads titles by the same index.
     */
    List<Fragment> fragments = new ArrayList<>();

    public ForgetPWDPageAdapter(FragmentManager fm) {
        super(fm);
        fragments.add(FragmentFindByPhone_.builder().build());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }
}
