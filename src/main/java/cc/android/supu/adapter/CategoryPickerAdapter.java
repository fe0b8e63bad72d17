package cc.android.supu.adapter;

import java.util.List;

import cc.android.supu.activity.CategoryActivity;
import cc.android.supu.bean.CategoryBean;
import cc.android.supu.bean.greenbean.CategoryDetailBean;

/**
 * Category list of the category picker screen: the bundled CategoryDetailBean rows (CatalogData).
 */
public class CategoryPickerAdapter extends NameListAdapter<CategoryBean> {

    public CategoryPickerAdapter(CategoryActivity activity, List<CategoryBean> categories) {
        super(activity, categories, "全部分类");
    }

    @Override
    CharSequence nameOf(CategoryBean item) {
        return ((CategoryDetailBean) item).getCategoryName();
    }
}
