package cc.android.supu.adapter;

import java.util.List;

import cc.android.supu.activity.CategoryActivity;
import cc.android.supu.bean.CategoryBean;

/**
 * Category list of the category picker screen.
 */
public class CategoryAdapter2 extends NameListAdapter<CategoryBean> {

    public CategoryAdapter2(CategoryActivity activity, List<CategoryBean> categories) {
        super(activity, categories, "全部分类");
    }

    @Override
    CharSequence nameOf(CategoryBean item) {
        return item.getName();
    }
}
