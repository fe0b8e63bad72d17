/*
 * Click handler that forwards a tap on one collection entry to the adapter's item listener, doing
 * nothing while no listener is set.
 */
package cc.android.supu.adapter;

import android.view.View;

class CollectionClickListener implements View.OnClickListener {
    final CollectionAdapter adapter;
    final int position;

    CollectionClickListener(CollectionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(view, position);
        }
    }
}
