/*
 * Supplies four tabs of service orders. Each tab is a FragmentServiceOrder_ built once, up front,
 * with a fixed order status and pay state filter. Tab i uses titles[i] and the fragment at index
 * i, and the tab count comes from titles, so both must keep the same order and length.
 */
package cc.android.supu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cc.android.supu.fragment.FragmentServiceOrder_;

import java.util.ArrayList;
import java.util.List;

public class OrderServicePageAdapter extends FragmentPagerAdapter
{
    private final String[] titles = {"待付款", "已购买", "已退订", "已取消"};
    List<Fragment> fragments = new ArrayList<>();

    public OrderServicePageAdapter(FragmentManager fm)
    {
        super(fm);

        fragments.add(FragmentServiceOrder_.builder().orderStatus("1").payState("0").build());
        fragments.add(FragmentServiceOrder_.builder().orderStatus("4").payState("1").build());
        // Two status codes are passed together as one comma-separated string.
        fragments.add(FragmentServiceOrder_.builder().orderStatus("6,7").payState("1").build());
        fragments.add(FragmentServiceOrder_.builder().orderStatus("3").payState("0").build());
    }

    @Override
    public Fragment getItem(int position)
    {
        return fragments.get(position);
    }

    @Override
    public int getCount()
    {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return titles[position];
    }
}
