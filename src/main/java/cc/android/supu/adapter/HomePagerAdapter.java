/*
 * Supplies home tab pages: a recommended page, a global page, and then one page per category. The
 * two parallel lists, fragments and fragmentLoaded, share the same indexes. loadFragment uses them
 * to call lazyLoad at most once per page.
 */
package cc.android.supu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.CateBean;
import cc.android.supu.fragment.BaseFragment;
import cc.android.supu.fragment.FragmentGlobal_;
import cc.android.supu.fragment.FragmentHomePage_;
import cc.android.supu.fragment.FragmentHome_;

import java.util.ArrayList;
import java.util.List;

public class HomePagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * The entry at a given index is true once that page's fragment has been loaded. The first page
     * starts as true, so lazyLoad is never called on it.
     */
    private List<Boolean> fragmentLoaded = new ArrayList<Boolean>();

    private List<BaseBean> cates;

    public HomePagerAdapter(FragmentManager fm, List<BaseBean> cates) {
        super(fm);
        fragments.add(FragmentHome_.builder().build());
        fragments.add(FragmentGlobal_.builder().build());
        fragmentLoaded.add(true);
        fragmentLoaded.add(false);
        this.cates = cates;
        if (cates != null) {
            for (int i=0; i<cates.size(); i++) {
                fragments.add(FragmentHomePage_.builder()
                        .cate((CateBean) cates.get(i))
                        .build());
                fragmentLoaded.add(false);
            }
        }
    }

    @Override
    public CharSequence getPageTitle(int iPosition) {
        String title;
        if (iPosition == 0) {
            title = "推荐";
        } else if (iPosition == 1) {
            title = "全球购";
        } else {
            // Pages after the first two map to categories shifted by two; for example, page 4 uses
            // cates.get(2).
            title = ((CateBean) cates.get(iPosition-2)).getName();
        }
        return title;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // After recreation the FragmentManager may hand back a restored fragment instead of ours.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Stores the instance actually attached, so that loadFragment calls lazyLoad on the
        // visible fragment.
        fragments.set(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        int count = cates == null ? 0 : cates.size();
        // For example, 3 categories give 5 pages; null categories give 2.
        return count + 2;
    }

    public void loadFragment(int position) {
        // Fragments must extend BaseFragment. Marking the page loaded after the call stops later
        // selections from loading it again.
        if (!fragmentLoaded.get(position)) {
            ((BaseFragment) getItem(position)).lazyLoad();
            fragmentLoaded.set(position, true);
        }
    }
}
