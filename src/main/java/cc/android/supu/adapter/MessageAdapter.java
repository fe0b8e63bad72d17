/*
 * Provides two message tabs, system messages and recommended activities, as fragments built once
 * in the constructor. updateType is handed only to the system-message fragment.
 */
package cc.android.supu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cc.android.supu.fragment.BaseFragment;
import cc.android.supu.fragment.FragmentActivities_;
import cc.android.supu.fragment.FragmentSystemMessage_;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息适配器
 */
public class MessageAdapter extends FragmentPagerAdapter {
    // 页面标题
    private final String[] titles = {"系统消息", "活动推荐"};
    // Fragment
    List<BaseFragment> fragments = new ArrayList<>();

    public MessageAdapter(int updateType,FragmentManager fm) {

        super(fm);
        // 创建消息fragment
        fragments.add(FragmentSystemMessage_.builder().updateType(updateType).build());
        fragments.add(FragmentActivities_.builder().build());
    }

    /*
     * 得到消息中系统消息和活动推荐标题的文本
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /*
     * 获取消息Fragment数目
     */
    @Override
    public int getCount() {
        // Fixed at 2 to match the two titles and the two fragments built in the constructor, so
        // positions 0 and 1 index both.
        return 2;
    }

    /*
     * 得到position+1的消息Fragment
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
