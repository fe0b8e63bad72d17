/*
 * Feeds a view pager with one country page per bean: the constructor builds every page fragment up
 * front from the bean list, getItem hands them back by index, and getCount reports the bean count.
 */
package cc.android.supu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.CountryBean;
import cc.android.supu.fragment.BaseFragment;
import cc.android.supu.fragment.FragmentCountry_;

import java.util.ArrayList;
import java.util.List;

public class CountryAdapter extends FragmentStatePagerAdapter {

    private List<BaseFragment> fragments;
    private List<BaseBean> beans;

    public CountryAdapter(FragmentManager fm,List<BaseBean> b){
        super(fm);
        this.beans=b;
        fragments=new ArrayList<>();
        for(int i=0;i<this.beans.size();i++){
            // Each element is cast to CountryBean, so a bean of any other type throws
            // ClassCastException while the adapter is being built.
            fragments.add(FragmentCountry_.builder().countryBean((CountryBean) this.beans.get(i)).build());
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return beans==null?0:beans.size();
    }

}
