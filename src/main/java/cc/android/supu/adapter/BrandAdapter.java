/*
 * Splits a brand list into pages of six in a fragment pager; each page is a FragmentBrand_ built
 * from the shared BrandBaseBean and its page index.
 */
package cc.android.supu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cc.android.supu.bean.BrandBaseBean;
import cc.android.supu.fragment.FragmentBrand_;

public class BrandAdapter extends FragmentStatePagerAdapter {

    private BrandBaseBean brandBase;

    public BrandAdapter(FragmentManager fragmentManager, BrandBaseBean brandBase) {
        super(fragmentManager);
        this.brandBase = brandBase;
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentBrand_.builder().brandBase(brandBase).page(position).build();
    }

    @Override
    public int getCount() {
        // Ceiling of size / 6: 13 brands give 2 + 1 = 3 pages, 12 give 2, and an empty list gives
        // 0.
        return brandBase.getBrandInfoList().size() / 6 + (brandBase.getBrandInfoList().size() % 6 == 0 ?  0 : 1);
    }


}
