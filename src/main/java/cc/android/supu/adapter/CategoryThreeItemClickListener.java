/*
 * Click handler that opens the goods list for one category, passing the category's numeric id as a
 * string, its name and type 1.
 */
package cc.android.supu.adapter;

import android.view.View;

import cc.android.supu.activity.GoodsListActivity_;

class CategoryThreeItemClickListener implements View.OnClickListener {
    final CategortThreeAdapter adapter;
    final int position;

    CategoryThreeItemClickListener(CategortThreeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The id and name are read through getCategory at click time, so they reflect the
        // adapter's data then, not when the listener was made.
        GoodsListActivity_.intent(adapter.activity)
                .categoryId(String.valueOf(adapter.getCategory(position).getId()))
                .categoryName(adapter.getCategory(position).getName())
                .type(1).start();
    }
}
