package cc.android.supu.activity;

import android.view.View;
import android.widget.AdapterView;

import cc.android.supu.bean.greenbean.CategoryDetailBean;

/**
 * Item click of the category list (R.id.category_list). Forwards the clicked row's item to CategoryActivity.onCategoryClick.
 */
class CategoryItemClickListener implements AdapterView.OnItemClickListener {

    final CategoryActivity activity;

    CategoryItemClickListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onCategoryClick((CategoryDetailBean) parent.getAdapter().getItem(position));
    }
}
