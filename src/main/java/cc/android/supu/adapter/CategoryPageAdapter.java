/*
 * Splits a category list into pages of eight in a fragment pager; each page is a FragmentCategory_
 * built from the shared CategoryBaseBean and its page index.
 */
package cc.android.supu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cc.android.supu.bean.CategoryBaseBean;
import cc.android.supu.fragment.FragmentCategory_;

public class CategoryPageAdapter extends FragmentStatePagerAdapter {

    private CategoryBaseBean categoryBase;

    public CategoryPageAdapter(FragmentManager fragmentManager, CategoryBaseBean categoryBase) {
        super(fragmentManager);
        this.categoryBase = categoryBase;
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentCategory_.builder().categoryBase(categoryBase).page(position).build();
    }

    @Override
    public int getCount() {
        // Ceiling of size / 8: 17 categories give 2 + 1 = 3 pages, 16 give exactly 2, and an empty
        // list gives 0.
        return categoryBase.getCategoryList().size() / 8 + (categoryBase.getCategoryList().size() % 8 == 0 ?  0 : 1);
    }


}
