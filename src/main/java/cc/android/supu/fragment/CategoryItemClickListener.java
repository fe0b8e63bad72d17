/*
 * Turns a category list tap into the GoodsBaseBean held by the list's own adapter and passes it to
 * MenuFragment_.
 */
package cc.android.supu.fragment;

import android.view.View;
import android.widget.AdapterView;

import cc.android.supu.bean.GoodsBaseBean;

/**
 * Hands the tapped category goods to MenuFragment.onCategoryGoodsClick.
 */
class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final MenuFragment_ fragment;

    CategoryItemClickListener(MenuFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter must hold GoodsBaseBean items at each position, or the cast throws
        // ClassCastException.
        fragment.onCategoryGoodsClick((GoodsBaseBean) parent.getAdapter().getItem(position));
    }
}
