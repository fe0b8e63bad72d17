/*
 * Passes a click on a CueAdapter row to the adapter's listener2, together with the clicked view
 * and the row position. It does nothing when listener2 is null.
 */
package cc.android.supu.adapter;

import android.view.View;

class CueItemClickListener implements View.OnClickListener {
    final int position;
    final CueAdapter adapter;

    CueItemClickListener(CueAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener2 != null) {
            adapter.listener2.onItemClick(v, position);
        }
    }
}
