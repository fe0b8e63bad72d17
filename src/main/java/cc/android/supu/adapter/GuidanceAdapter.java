/*
 * Serves a fixed set of five onboarding pages, each a guidance fragment told its zero-based
 * position and whether it is the final page.
 */
package cc.android.supu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cc.android.supu.fragment.FragmentGuidance_;

/**
 * 首页引导页适配器
 */
public class GuidanceAdapter extends FragmentPagerAdapter {
    // 页面数目
    private int pageCount = 5;

    /**
     * 引导页适配器构造方法
     */
    public GuidanceAdapter(FragmentManager fm) {
        super(fm);
    }

    /*
     * 根据position获得第position+1个引导页Fragment
     */
    @Override
    public Fragment getItem(int position) {
        // isLast is true only at pageCount - 1, which is page 4 of 0 to 4, so changing pageCount
        // moves this flag and the page count together.
        return FragmentGuidance_.builder()
                .position(position)	// 传递页码
                .isLast(position == pageCount - 1)	//判断页数是否为最后一页
                .build();
    }

    /*
     * 获得页面数目
     */
    @Override
    public int getCount() {
        return pageCount;
    }


}
