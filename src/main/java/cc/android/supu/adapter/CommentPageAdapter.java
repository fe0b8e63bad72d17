/*
 * A two-tab fragment pager for one good's comments. Both tabs are FragmentComment_ instances built
 * once in the constructor for the same goodsId, with commentType 0 and 1. Each title adds a count
 * in parentheses: goodCount for tab 0, picCount for the other tab.
 */
package cc.android.supu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cc.android.supu.fragment.FragmentComment_;

import java.util.ArrayList;
import java.util.List;

public class CommentPageAdapter extends FragmentPagerAdapter {

    /**
     * The length of this array fixes getCount at 2, matching the two fragments added in the
     * constructor.
     */
    private final String[] titles = {"全部评论", "晒单评论"};

    List<Fragment> fragments = new ArrayList<>();

    private int goodCount = 0;
    private int picCount = 0;

    public CommentPageAdapter(FragmentManager fm, String goodsId) {
        super(fm);
        fragments.add(FragmentComment_.builder().goodsId(goodsId).commentType(0).build());
        fragments.add(FragmentComment_.builder().goodsId(goodsId).commentType(1).build());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // For example, with goodCount 12, tab 0 reads "全部评论(12)". Every position other than 0 uses
        // picCount.
        return titles[position] + (position == 0 ? ("(" + goodCount + ")") : ("(" + picCount + ")"));
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * These setters only store the counts; a new value appears once getPageTitle is called again.
     */
    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }

    public void setPicCount(int picCount) {
        this.picCount = picCount;
    }
}
