package cc.android.supu.adapter;

import android.content.Context;

import java.util.List;

import cc.android.supu.bean.greenbean.CategoryDetailBean;

/**
 * Category grid of the older home's search header (MenuFragment): category names, the chosen one
 * selected.
 */
public class CategoryGridAdapter extends NameListAdapter<CategoryDetailBean> {

    public CategoryGridAdapter(Context context, List<CategoryDetailBean> categories, String title) {
        super(context, categories, title);
    }

    public void setSelectedCategory(CategoryDetailBean selectedCategory) {
        selected = selectedCategory;
    }

    @Override
    CharSequence nameOf(CategoryDetailBean item) {
        return item.getCategoryName();
    }
}
