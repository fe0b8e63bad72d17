/*
 * Supplies three order-status tabs to a ViewPager from a caller-supplied fragment list, each
 * titled from the fixed array at the same index. getCount uses the title count, so the list passed
 * in must hold at least three fragments.
 */
package cc.android.supu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class OrderPagerAdapter extends FragmentPagerAdapter{
	private final String[] titles = { "全部", "待付款", "待收货" };
	List<Fragment> fragments;
	
	public OrderPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}


	@Override
	public int getCount(){
		return titles.length;
	}
	
	@Override 
	public CharSequence getPageTitle(int position) {
		return titles[position];  

	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

}
