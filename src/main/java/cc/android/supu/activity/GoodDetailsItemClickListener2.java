/*
 * Same behaviour as GoodDetailsItemClickListener: an item click calls selectItem on the detail
 * activity with the clicked position, and the parent view is ignored.
 */
package cc.android.supu.activity;

import android.view.View;

import cc.android.supu.view.OnItemViewClickListener;

/**
 * GoodDetailsActivity
 */
class GoodDetailsItemClickListener2 implements OnItemViewClickListener {
    final GoodDetailsActivity activity;

    GoodDetailsItemClickListener2(GoodDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View parent, int position) {
        activity.selectItem(position);
    }
}
