/*
 * Feeds a looping banner carousel: for n banners it builds n + 2 FragmentBanner pages in the
 * constructor, with one extra page at each end. There are no pages when the banner list is null or
 * empty.
 */
package cc.android.supu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cc.android.supu.bean.BannerBean;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.fragment.BaseFragment;
import cc.android.supu.fragment.FragmentBanner_;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends FragmentStatePagerAdapter {


    private List<BaseBean> banners;


    private List<BaseFragment> fragments;

    public BannerAdapter(List<BaseBean> banners, FragmentManager fm) {
        super(fm);
        this.banners = banners;

        fragments = new ArrayList<BaseFragment>();

        // The first page repeats the last banner and the last page repeats the first one
        for (int i = 0; i < getCount(); i++) {
            int index = i;

            // With 3 banners the count is 5: page 0 gets index 3, page 4 gets index 1, the rest
            // keep i, and after subtracting one the pages hold banners 2, 0, 1, 2, 0.
            if (i == 0)
                index = getCount() - 2;
            else if (i == getCount() - 1)
                index = 1;

            index = index - 1;
            fragments.add(FragmentBanner_.builder().bannerBean(getBanner(index)).build());
        }
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }


    /**
     * Returns the fragment built in the constructor; the fragments are not rebuilt if the banner
     * list changes later.
     */
    public BaseFragment getFragment(int position) {

        return fragments.get(position);
    }

    @Override
    public int getCount() {
        if (banners != null && banners.size() > 0)
            return banners.size() + 2;
        else
            return 0;
    }


    private BannerBean getBanner(int position) {

        if (banners != null)
            return (BannerBean) banners.get(position);
        else
            return null;

    }
}
