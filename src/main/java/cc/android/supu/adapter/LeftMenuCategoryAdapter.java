/*
 * Feeds category beans to NameListAdapter, which draws one text row per item under a single header
 * titled "分类". nameOf casts each item to CategoryDetailBean to read its name.
 */
package cc.android.supu.adapter;

import android.content.Context;

import java.util.List;

import cc.android.supu.bean.CategoryBean;
import cc.android.supu.bean.greenbean.CategoryDetailBean;

/**
 * Category list of the left menu: the bundled CategoryDetailBean rows (CatalogData).
 */
public class LeftMenuCategoryAdapter extends NameListAdapter<CategoryBean> {

    public LeftMenuCategoryAdapter(Context context, List<CategoryBean> categories) {
        super(context, categories, "分类");
    }

    @Override
    CharSequence nameOf(CategoryBean item) {
        return ((CategoryDetailBean) item).getCategoryName();
    }
}
