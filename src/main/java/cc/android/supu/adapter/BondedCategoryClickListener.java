/*
 * Click handler for one list position that passes the clicked view and its position to the
 * adapter's item listener, and does nothing when no listener is set.
 */
package cc.android.supu.adapter;

import android.view.View;

class BondedCategoryClickListener implements View.OnClickListener {

    final BondedCategoryAdapter adapter;
    final int position;

    BondedCategoryClickListener(BondedCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(v, position);
        }
    }
}
