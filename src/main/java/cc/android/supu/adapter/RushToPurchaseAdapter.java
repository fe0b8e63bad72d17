/*
 * Builds ten rush-purchase tabs: a yesterday tab, eight timed slots and a tomorrow tab. Slots
 * before the given index are marked ended and the slot at the index is marked running. Titles are
 * rewritten in the constructor before any fragment exists, and each FragmentOpenPurchaseTab_ is
 * created with its final title. The pager's page count and fragment list therefore both follow
 * tabTitles.
 */
package cc.android.supu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cc.android.supu.fragment.BaseFragment;
import cc.android.supu.fragment.FragmentOpenPurchaseTab_;

import java.util.ArrayList;
import java.util.List;

public class RushToPurchaseAdapter extends FragmentPagerAdapter {

    /**
     * An instance field, so each adapter rewrites its own array. The "\n" splits each title into a
     * time line and a status line.
     */
    public String[] tabTitles = new String[]{"昨日\n 抢购爆品", "08:00\n 即将开场", "10:00 \n即将开场", "12:00\n 即将开场", "14:00 \n即将开场",
            "16:00\n 即将开场", "18:00 \n即将开场", "20:00\n 即将开场", "22:00 \n即将开场", "明日\n 抢购预告"};
    List<BaseFragment> fragments = new ArrayList<>();

    public RushToPurchaseAdapter(FragmentManager fm, int index) {
        super(fm);
        // getCount already works here because field initializers run before the constructor body,
        // giving 10. For example, with index 2, tab 0 has no status text and stays unchanged, tab
        // 1 becomes "08:00\n 已结束", tab 2 becomes "10:00 \n抢购中", and tabs 3 to 9 keep "即将开场". An
        // index of 10 or more marks every timed slot ended, and a negative index marks none.
        for (int i = 0; i < getCount(); i++) {
            if (i < index) {
                tabTitles[i] = tabTitles[i].replace("即将开场","已结束");
                tabTitles[i] = tabTitles[i].replace("抢购中","已结束");

            } else if (i == index) {
                tabTitles[i] = tabTitles[i].replace("已结束","抢购中");
                tabTitles[i] = tabTitles[i].replace("抢购中","抢购中");
                tabTitles[i] = tabTitles[i].replace("即将开场","抢购中");

            }
        }
        for (String tabTitle : tabTitles) {
            fragments.add(FragmentOpenPurchaseTab_.builder().title(tabTitle).build());
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt fragment for that tab, so position must be 0 to 9.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }
}
