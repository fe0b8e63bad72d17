/*
 * Supplies the fragments for the registration pager. The page count comes from the fragments list,
 * and each page title is read from titles at the same index.
 */
package cc.android.supu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cc.android.supu.fragment.FragmentRegisterByPhone_;

import java.util.ArrayList;
import java.util.List;

public class RegisterPageAdapter extends FragmentPagerAdapter {

    private final String[] titles = {"手机注册", "邮箱注册"};

    List<Fragment> fragments = new ArrayList<Fragment>();

    public RegisterPageAdapter(FragmentManager fm) {
        super(fm);
        // The fragment is built once here, and getItem returns this same instance for its
        // position.
        fragments.add(FragmentRegisterByPhone_.builder().build());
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
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
