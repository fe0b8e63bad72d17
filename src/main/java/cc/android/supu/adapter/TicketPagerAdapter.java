/*
 * Feeds a fragment pager with three coupon tabs, each a ticket fragment built once in the
 * constructor with status 1, 2 or 3 in tab order. getCount follows the titles array, so titles and
 * fragments must stay equal in length.
 */
package cc.android.supu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cc.android.supu.fragment.FragmentTicket_;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券页面的适配器
 */
public class TicketPagerAdapter extends FragmentPagerAdapter {
    private final String[] titles = {"可使用", "已使用", "已失效"};
    List<Fragment> fragments = new ArrayList<>();
    public TicketPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments.add(FragmentTicket_.builder().ticketStatus(1).build());
        fragments.add(FragmentTicket_.builder().ticketStatus(2).build());
        fragments.add(FragmentTicket_.builder().ticketStatus(3).build());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt fragment, so each tab keeps the same instance.
        return fragments.get(position);
    }
}
