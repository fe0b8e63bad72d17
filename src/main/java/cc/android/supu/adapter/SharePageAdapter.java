/*
 * Feeds a fragment pager with two tabs, a money page and an invite-code input page, whose
 * fragments are built once in the constructor and then returned by position. The tab count comes
 * from titles, so titles and fragments must grow together, and refreshMoney depends on the money
 * fragment staying at index 0.
 */
package cc.android.supu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cc.android.supu.fragment.BaseFragment;
import cc.android.supu.fragment.FragmentInput_;
import cc.android.supu.fragment.FragmentMoney;
import cc.android.supu.fragment.FragmentMoney_;

import java.util.ArrayList;
import java.util.List;

/**
 * 领钱页面的适配器
 */
public class SharePageAdapter extends FragmentPagerAdapter {
    private final String[] titles = {"领钱", "输入邀请码"};
    List<BaseFragment> fragments = new ArrayList<BaseFragment>();
    public SharePageAdapter(FragmentManager fm) {
        super(fm);
        fragments.add(FragmentMoney_.builder().build());
        fragments.add(FragmentInput_.builder().build());
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt instance instead of creating a new fragment on each call.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    /**
     * 刷新领钱页面
     */
    public void refreshMoney() {
        ((FragmentMoney)(fragments.get(0))).refreshData();
    }
}
