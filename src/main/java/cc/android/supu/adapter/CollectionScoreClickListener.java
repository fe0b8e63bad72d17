/*
 * Click handler that passes a tap on one score-collection entry, with its position, to the
 * adapter's item listener; nothing happens while the listener is null.
 */
package cc.android.supu.adapter;

import android.view.View;

class CollectionScoreClickListener implements View.OnClickListener {
    final CollectionScoreAdapter adapter;
    final int position;

    CollectionScoreClickListener(CollectionScoreAdapter adapter, int position) {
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
