/*
 * Turns an item click reported through OnItemViewClickListener into a selectItem call on the
 * detail activity, passing only the position; the parent view goes unused.
 */
package cc.android.supu.activity;

import android.view.View;

import cc.android.supu.view.OnItemViewClickListener;

/**
 * GoodDetailsActivity
 */
class GoodDetailsItemClickListener implements OnItemViewClickListener {
    final GoodDetailsActivity activity;

    GoodDetailsItemClickListener(GoodDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View parent, int position) {
        activity.selectItem(position);
    }
}
