package cc.android.supu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cc.android.supu.fragment.FragmentOrder_;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab per order filter, with every fragment built up front and kept.
 */
public class OrderPageAdapter extends FragmentPagerAdapter {
	/**
	 * The titles are indexed by the same position as the fragments, and their length sets the page
	 * count. Keep them the same length and order as the orderType values "0" to "3".
	 */
	private final String[] titles = { "全部订单", "待付款", "待发货", "待收货" };
	List<Fragment> fragments=new ArrayList<Fragment>();
	public OrderPageAdapter(FragmentManager fm) {
		super(fm);
		fragments.add(FragmentOrder_.builder().withType("0").create());
		fragments.add(FragmentOrder_.builder().withType("1").create());
		fragments.add(FragmentOrder_.builder().withType("2").create());
		fragments.add(FragmentOrder_.builder().withType("3").create());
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
