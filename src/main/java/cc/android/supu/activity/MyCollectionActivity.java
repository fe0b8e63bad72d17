/*
 * Shows the user's collections as swipeable tabs, with one pager page for each entry of the
 * mycollection_tab string array. Each page is a MyCollectionFragment whose collection type is the
 * page index, as a string.
 */
package cc.android.supu.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import cc.android.supu.fragment.MyCollectionFragment_;
import cc.android.supu.R;

import com.viewpagerindicator.TabPageIndicator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringArrayRes;
import org.androidannotations.annotations.res.StringRes;

@EActivity(R.layout.my_collection)
public class MyCollectionActivity extends TitleActivity {
	@StringRes(R.string.title_my_collcetion)
	String titleText;
	@StringArrayRes(R.array.mycollection_tab)
	String[] tabTitles;
	@ViewById(R.id.mycollection_pager)
	ViewPager pager;
	@ViewById(R.id.mycollection_indicator)
	TabPageIndicator tabIndicator;
	
	@AfterViews
	void initFlingView(){
		
		rightButton.setVisibility(View.INVISIBLE);
		centerTitleText.setText(titleText);
		MyCollectionPagerAdapter mPagerAdapter = new MyCollectionPagerAdapter(
				getSupportFragmentManager());
		pager.setAdapter(mPagerAdapter);
		// Keeps two pages alive on each side of the current one, so moving between nearby tabs
		// doesn't recreate their fragments.
		pager.setOffscreenPageLimit(2);
		tabIndicator.setViewPager(pager);
	}
	class MyCollectionPagerAdapter extends FragmentPagerAdapter {
		public MyCollectionPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Position 0 becomes type "0", position 1 becomes "1" and so on, so the tab order must
			// match the type values the fragment expects.
			return MyCollectionFragment_.builder().collectionType(String.valueOf(position)).build();
		}
		@Override
		public CharSequence getPageTitle(int position) {
			 return tabTitles[position];
		}
		
		@Override
		public int getCount() {
			// The page count follows the title array length, so getPageTitle can index that array
			// for every position.
			return tabTitles.length;
		}
	}
	/**
	 * With an empty body, a fling toward the previous screen does nothing here.
	 */
	@Override
	public void onFlingPrevious() {
		
	}
}
