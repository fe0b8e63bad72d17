/*
 * Provides the three tabs of the member-club pager: parenting services, goods coupons and points
 * exchange. The fragments are built once in the constructor and returned by position, alongside
 * matching titles.
 */
package cc.android.supu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cc.android.supu.fragment.BaseFragment;
import cc.android.supu.fragment.FragmentGoodsCoupons_;
import cc.android.supu.fragment.FragmentIntegralEX_;
import cc.android.supu.fragment.FragmentParenting_;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员会适配器
 */
public class MemberClubPageAdapter extends FragmentPagerAdapter {
    // 页面标题
    private final String[] titles = {" 育儿服务 ", " 商品优惠券 ", " 积分换购 "};
    // Fragment
    List<BaseFragment> fragments = new ArrayList<>();

    public MemberClubPageAdapter(FragmentManager fm) {
        super(fm);

        fragments.add(FragmentParenting_.builder().build());
        fragments.add(FragmentGoodsCoupons_.builder().build());
        fragments.add(FragmentIntegralEX_.builder().build());
    }

    /*
     * 得到页面标题
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /*
     * 获得会员会页面数目
     */
    @Override
    public int getCount() {
        // Fixed at 3 to match the three titles and three fragments, so adding a tab means updating
        // all three together.
        return 3;
    }

    /*
     * 得到position+1的会员会的Fragment
     */
    @Override
    public Fragment getItem(int position) {
        // Returns the same prebuilt instance each time. FragmentPagerAdapter calls getItem only
        // when that page's fragment is not already held by the manager.
        return fragments.get(position);
    }
}
