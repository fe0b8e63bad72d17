/*
 * Serves the five home tabs from fragments created once in the constructor, pairing each position
 * with the title at the same index. instantiateItem returns the fragment without adding any view
 * to the container, and destroyItem removes the fragment's view, so attaching the fragments is
 * left to other code. getItemPosition returns POSITION_NONE, which makes ViewPager treat every
 * page as changed on notifyDataSetChanged.
 */
package cc.android.supu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cc.android.supu.fragment.FragmentBondedArea_;
import cc.android.supu.fragment.FragmentBoutiqueSales_;
import cc.android.supu.fragment.FragmentRecommend_;
import cc.android.supu.fragment.FragmentSeaWashes_;
import cc.android.supu.fragment.FragmentSpecialToday_;

import java.util.ArrayList;
import java.util.List;

public class HomePagersAdapter extends PagerAdapter {
	/**
	 * Titles and fragments share indexes and getCount uses the title count, so both must keep the
	 * same length.
	 */
	private final String[] titles = { "首页", "精品特卖", "今日特价", "海外直邮", "保税区" };

	private List<Fragment> fragments;

	public HomePagersAdapter() {
		fragments = new ArrayList<Fragment>();
		fragments.add(FragmentRecommend_.builder().build());
		fragments.add(FragmentBoutiqueSales_.builder().build());
		fragments.add(FragmentSpecialToday_.builder().build());
		fragments.add(FragmentSeaWashes_.builder().build());
		fragments.add(FragmentBondedArea_.builder().build());
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// A page matches only its fragment's current view, which is null until the fragment has
		// created it.
		return view == ((Fragment) object).getView();
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return fragments.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(((Fragment) object).getView());
	}

}
