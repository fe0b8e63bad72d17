package cc.android.supu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import cc.android.supu.bean.greenbean.CategoryDetailBean;

/**
 * Category grid of the older home's search header (MenuFragment): category names, the chosen one
 * selected.
 */
public class CategoryGridAdapter extends NameListAdapter<CategoryDetailBean> {

    private CategoryDetailBean selectedCategory;

    public CategoryGridAdapter(Context context, List<CategoryDetailBean> categories, String title) {
        super(context, categories, title);
    }

    public void setSelectedCategory(CategoryDetailBean selectedCategory) {
        this.selectedCategory = selectedCategory;
    }

    @Override
    CharSequence nameOf(CategoryDetailBean item) {
        return item.getCategoryName();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        view.setSelected(getItem(position) == selectedCategory);
        return view;
    }
}
