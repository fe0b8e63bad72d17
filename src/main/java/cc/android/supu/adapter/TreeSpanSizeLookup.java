/*
 * Span rule for a grid fed by a tree adapter. The span count is read from the manager on every
 * call, so a changed column count is picked up. Every other view type takes one column, e.g. 1 of
 * 3 in a three-column grid.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.GridLayoutManager;

class TreeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final BaseTreeAdapter adapter;
    final GridLayoutManager layoutManager;

    TreeSpanSizeLookup(BaseTreeAdapter adapter, GridLayoutManager manager) {
        this.adapter = adapter;
        this.layoutManager = manager;
    }

    @Override
    public int getSpanSize(int position) {
        // Items of the two extreme view types take the whole row
        switch (adapter.getItemViewType(position)) {
            case Integer.MIN_VALUE: {
                return layoutManager.getSpanCount();
            }
            case Integer.MAX_VALUE: {
                return layoutManager.getSpanCount();
            }
        }
        return 1;
    }
}
