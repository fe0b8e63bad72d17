/*
 * Click handler for a category row: it stores its position as the adapter's selected index before
 * calling the adapter's listener, which must not be null.
 */
package cc.android.supu.adapter;

import android.view.View;

class CategoryClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    final int position;

    CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.selectedIndex = position;
        adapter.listener.onItemClick(view, position);
    }
}
